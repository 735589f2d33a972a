package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.common.bisns.mobidriver.MobiDriverFragment;
import com.common.bisns.mobidriver.PrivateFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/** The MobiDrive tab's private drive, tried as a new user would, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MobiDriveTest {
    private BackendServer backend;
    private androidx.appcompat.app.AppCompatActivity main;
    private java.io.File storage;

    @Before
    public void setUp() throws Exception {
        com.common.utils.file.FileUtility.mAllFiles.clear();
        backend = AppHost.start();
        // The app keeps the storage root in static fields; the test's storage is that folder.
        storage = com.common.utils.file.FileUtility.mDir;
        deleteTree(storage);
        storage.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(storage.getAbsolutePath());
        android.app.Application app = RuntimeEnvironment.getApplication();
        onNetwork(android.net.NetworkCapabilities.TRANSPORT_WIFI);
        app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        // A device where the user has granted the reader all-files access and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signInShowsUserCapacityAndCategoryFoldersThenLogsOut() throws Exception {
        PrivateFragment drive = signIn();
        assertEquals("Test User", drive.nicknameText.getText().toString());
        // a new user: not VIP, nothing used of the free 30 MB
        assertEquals(false, com.common.utils.PreferencesUtil.getBoolean(main, "user_is_vip", true));
        assertEquals(com.common.utils.file.FileUtility.convertFileSize(0) + "/" + com.common.utils.file.FileUtility.convertFileSize(30L << 20),
                drive.memorySizeText.getText().toString());
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        assertEquals(4, drive.allFilesAdapter.getItemCount());

        drive.logoutButton.performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_logout).performClick();
        assertTrue(until(() -> drive.loginLayout.getVisibility() == View.VISIBLE, 5));
        assertEquals(null, GoogleSignIn.getLastSignedInAccount(main));
    }

    @Test
    public void uploadedFilesAreBrowsedSortedRenamedSearchedAndDownloadedBackWithTheSameBytes() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        java.io.File pdf = write("Docs/annual report.pdf", 200_000), txt = write("Docs/notes.txt", 3_000);
        uploadFromChooser(drive, pdf, txt);

        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue("listed", until(() -> names(files).size() == 2, 20));
        assertEquals(java.util.Arrays.asList("annual report.pdf", "notes.txt"), names(files));
        files.findViewById(R.id.tv_file_name_order).performClick();
        assertTrue("sorted by name, descending", until(() -> names(files).equals(java.util.Arrays.asList("notes.txt", "annual report.pdf")), 20));

        // rename through the row's menu and UpdateFileDialog
        menuAction(files, "annual report.pdf", R.id.mn_rename);
        android.app.Dialog rename = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) rename.findViewById(R.id.edt_input)).setText("budget 2026.pdf");
        rename.findViewById(R.id.tv_rename).performClick();
        assertTrue("renamed", until(() -> names(files).contains("budget 2026.pdf"), 20));

        // search
        android.widget.EditText search = files.findViewById(R.id.et_search);
        search.setText("budget");
        search.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        assertTrue("found", until(() -> names(files).equals(java.util.Collections.singletonList("budget 2026.pdf")), 20));

        // download it back to the storage root: the same bytes
        clickInRow(files, "budget 2026.pdf", R.id.iv_file_download);
        java.io.File back = new java.io.File(storage, "budget 2026.pdf");
        assertTrue("downloaded", until(() -> back.length() == pdf.length(), 30));
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.file.Files.readAllBytes(back.toPath()));
    }

    /** A folder's worth: the chooser's folder picker (MyPsdFilesDialogFragment) makes a drive folder, and the files go into it. */
    @Test
    public void filesUploadedIntoAFolderMadeInThePickerLandInThatFolder() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        java.util.List<java.io.File> receipts = java.util.Arrays.asList(write("Receipts/march.pdf", 4_000),
                write("Receipts/april.pdf", 5_000), write("Receipts/may.txt", 600));
        androidx.fragment.app.FragmentActivity chooser = (androidx.fragment.app.FragmentActivity) openChooser(drive);
        NovelScreens.tap(chooser.findViewById(R.id.rl_choose_files));
        com.common.bisns.mobidriver.MyPsdFilesDialogFragment picker = (com.common.bisns.mobidriver.MyPsdFilesDialogFragment)
                chooser.getSupportFragmentManager().getFragments().stream()
                        .filter(f -> f instanceof com.common.bisns.mobidriver.MyPsdFilesDialogFragment).findFirst().get();
        picker.viewPager.setCurrentItem(1); // Document: folders are made in the document folder
        idle();
        picker.rootView.findViewById(R.id.tv_create_folder).performClick();
        idle();
        android.app.Dialog create = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) create.findViewById(R.id.edt_input)).setText("Receipts");
        create.findViewById(R.id.tv_save_folder).performClick();
        View documents = ((androidx.fragment.app.Fragment) picker.fragments.get(1)).getView();
        assertTrue("folder listed in the picker", until(() -> NovelScreens.rowNamed(documents.findViewById(R.id.rv_file_list), "Receipts") != null, 20));
        NovelScreens.rowNamed(documents.findViewById(R.id.rv_file_list), "Receipts").performClick();
        idle();
        assertEquals("Receipts", ((android.widget.TextView) chooser.findViewById(R.id.rl_choose_files).findViewById(R.id.tv_file_name)).getText().toString());

        com.common.bisns.mobidriver.BaseChooseLocalFileReaderFragment page = allPage(chooser);
        assertTrue(until(() -> page.getQuickAdapter().getData().size() == 3, 20));
        page.getQuickAdapter().getData().forEach(i -> i.isSelected = true);
        chooser.findViewById(R.id.tv_files_upload).performClick();
        assertNotNull(nextScreen(chooser, 20));
        for (java.io.File f : receipts) {
            assertTrue("uploaded " + f, until(() -> {
                com.common.bisns.mobidriver.database.UploadFileInfo u = com.common.bisns.mobidriver.database.DBUtil.getUploadInfo(f.getPath());
                return u != null && u.uploadStatus == 2;
            }, 30));
        }
        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue(until(() -> names(files).equals(java.util.Collections.singletonList("Receipts")), 20));
        clickInRow(files, "Receipts", R.id.root_file);
        assertTrue("the folder holds the three files", until(() -> names(files).size() == 3
                && names(files).containsAll(java.util.Arrays.asList("march.pdf", "april.pdf", "may.txt")), 20));
    }

    /** Signed in, a cloud video saved "to private" (SelectFolderDownloadActivity, channel 1) lands in the drive's video folder. */
    @Test
    public void deletedFileGoesToTheBinIsRestoredThenTheBinIsCleared() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        java.io.File pdf = write("Docs/annual report.pdf", 50_000), txt = write("Docs/notes.txt", 2_000);
        uploadFromChooser(drive, pdf, txt);
        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue(until(() -> names(files).size() == 2, 20));
        menuAction(files, "annual report.pdf", R.id.mn_delete);
        menuAction(files, "notes.txt", R.id.mn_delete);
        assertTrue(names(files).isEmpty());

        com.common.bisns.mobidriver.recycle.RecycleActivity bin = openBin(drive);
        assertTrue("both in the bin", until(() -> binItems(bin).size() == 2, 20));
        clickInRow(bin, "annual report.pdf", R.id.history_choose);
        bin.findViewById(R.id.recycle_reduction).performClick();
        assertTrue("restored", until(() -> binItems(bin).size() == 1, 20));
        assertEquals("Recovery completed", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        com.common.bisns.mobidriver.FilesActivity again = openCategory(drive, 0);
        assertTrue("back in its folder", until(() -> names(again).equals(java.util.Collections.singletonList("annual report.pdf")), 20));

        // clear: everything left in the bin, deleted for good
        clickInRow(bin, "notes.txt", R.id.history_choose);
        bin.findViewById(R.id.recycle_delete).performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.tv_Left).performClick();
        assertTrue("cleared", until(() -> binItems(bin).isEmpty(), 20));
        com.common.bisns.mobidriver.recycle.RecycleActivity reopened = openBin(drive);
        until(() -> false, 3);
        assertTrue(binItems(reopened).isEmpty());
    }

    @Test
    public void uploadPastCapacityIsRefused() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        java.io.File big = write("Movies/holiday.pdf", 31 * 1024 * 1024); // a new user has 30 MB
        android.app.Activity chooser = openChooser(drive);
        com.common.bisns.mobidriver.BaseChooseLocalFileReaderFragment page = allPage(chooser);
        assertTrue(until(() -> page.getQuickAdapter().getData().size() == 1, 20));
        page.getQuickAdapter().getData().get(0).isSelected = true;
        chooser.findViewById(R.id.tv_files_upload).performClick();
        assertTrue(until(() -> "The files exceeds capacity".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 20));
        assertEquals(null, nextScreen(chooser, 2));
        assertEquals(null, com.common.bisns.mobidriver.database.DBUtil.getUploadInfo(big.getPath()));
    }

    @Test
    public void restorePastCapacityOffersBuyNowWhichEndsUnpaid() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        java.io.File first = write("Docs/first.pdf", 16 * 1024 * 1024);
        uploadFromChooser(drive, first);
        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue(until(() -> names(files).size() == 1, 20));
        menuAction(files, "first.pdf", R.id.mn_delete);
        uploadFromChooser(drive, write("Docs/second.pdf", 16 * 1024 * 1024));

        com.common.bisns.mobidriver.recycle.RecycleActivity bin = openBin(drive);
        assertTrue(until(() -> bin.capacity > 0 && bin.used > 0 && binItems(bin).size() == 1, 20));
        clickInRow(bin, "first.pdf", R.id.history_choose);
        bin.findViewById(R.id.recycle_reduction).performClick();
        idle();
        android.app.Dialog reminder = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertEquals("Expiration Reminder", ((android.widget.TextView) reminder.findViewById(R.id.tv_title)).getText().toString());
        reminder.findViewById(R.id.tv_rigth).performClick();
        Intent next = nextScreen(bin, 5);
        assertEquals(com.common.bisns.googlepay.GooglePayActivity.class.getName(), next.getComponent().getClassName());
        com.common.bisns.googlepay.GooglePayActivity pay = AppHost.show(next);
        until(() -> false, 2);
        pay.subscribe("vip_monthly"); // the plans page's Subscribe button (its JavaScript bridge)
        assertTrue(until(() -> "The payment was not completed".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()), 10));
        drive.loadUserInfo();
        assertTrue(until(() -> !drive.loadingProgress.isShown(), 10));
        assertEquals(false, com.common.utils.PreferencesUtil.getBoolean(main, "user_is_vip", true));
        assertEquals(1, binItems(bin).size());
    }

    @Test
    public void backupUploadsTheLocalFilesNotYetInTheDrive() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        write("Download/contract.pdf", 40_000);
        write("Download/todo.txt", 1_000);
        NovelScreens.tap(drive.backupLayout);
        idle();
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d instanceof com.common.bisns.mobidriver.backup.BackupNoWifiDialog && d.isShowing()) {
            d.findViewById(R.id.tv_ok).performClick(); // back up over mobile data too
        }
        assertTrue("backed up: state " + com.common.utils.PreferencesUtil.getString(main, "back_up_state") + ", toast "
                + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + ", dialog " + org.robolectric.shadows.ShadowDialog.getLatestDialog()
                + ", progress " + drive.backupText.getText(), until(() -> "NONE".equals(com.common.utils.PreferencesUtil.getString(main, "back_up_state"))
                && drive.backupText.getVisibility() != View.VISIBLE, 30));
        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue(until(() -> names(files).equals(java.util.Arrays.asList("contract.pdf", "todo.txt")), 20));
    }

    /** Two local files that don't both fit in the free 30 MB: the backup sends one, stops, and shows the upgrade tip. */
    @Test
    public void backupStopsAtCapacity() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        write("Download/atlas.pdf", 20 * 1024 * 1024);
        write("Download/maps.pdf", 15 * 1024 * 1024);
        NovelScreens.tap(drive.backupLayout);
        idle();
        assertTrue("stopped", until(() -> "STOP".equals(com.common.utils.PreferencesUtil.getString(main, "back_up_state")), 60));
        assertTrue("upgrade tip", until(() -> drive.upgradeRequired, 5));
        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue("one of the two backed up", until(() -> names(files).size() == 1, 20));
    }

    @Test
    public void filesScreenCreatesAFolderAndOpensAndSharesAFileAfterDownloadingIt() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        java.io.File pdf = write("Docs/manual.pdf", 30_000);
        uploadFromChooser(drive, pdf);
        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue(until(() -> names(files).size() == 1, 20));

        NovelScreens.tap(files.findViewById(R.id.ll_folder));
        android.app.Dialog create = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) create.findViewById(R.id.edt_input)).setText("Taxes");
        create.findViewById(R.id.tv_save_folder).performClick();
        assertTrue("folder created", until(() -> names(files).contains("Taxes"), 20));
        clickInRow(files, "Taxes", R.id.root_file);
        assertTrue("inside the new folder", until(() -> names(files).isEmpty() && files.titleView.getText().toString().endsWith(">Taxes"), 20));
        files.onBackPressed();
        assertTrue(until(() -> names(files).contains("manual.pdf"), 20));

        // open: downloaded to the storage root first, then its reader opens
        clickInRow(files, "manual.pdf", R.id.root_file);
        Intent reader = nextScreen(files, 30);
        assertNotNull("reader opened", reader);
        java.io.File local = new java.io.File(storage, "manual.pdf");
        org.junit.Assert.assertArrayEquals(java.nio.file.Files.readAllBytes(pdf.toPath()), java.nio.file.Files.readAllBytes(local.toPath()));

        // share: the same file goes to the share sheet
        menuAction(files, "manual.pdf", R.id.mn_share);
        Intent share = nextStarted(files, 30, true);
        assertNotNull("share sheet", share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    }

    @Test
    public void transferListsShowTheDoneUploadsAndTheDoneAndFailedDownloads() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        java.util.List<String> sent = java.util.Arrays.asList(write("Docs/a.pdf", 10_000).getPath(), write("Docs/b.txt", 500).getPath());
        uploadFromChooser(drive, new java.io.File(sent.get(0)), new java.io.File(sent.get(1)));
        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue(until(() -> names(files).size() == 2, 20));
        clickInRow(files, "a.pdf", R.id.iv_file_download);
        String fileId = files.fileAdapter.getData().stream().filter(f -> "a.pdf".equals(f.getName())).findFirst().get().getFileId();
        assertTrue(until(() -> {
            com.common.bisns.mobidriver.database.DownloadInfo d = com.common.bisns.mobidriver.database.DBUtil.getDownloadInfo(fileId);
            return d != null && d.downloadStatus == 2;
        }, 30));
        assertEquals(10_000, new java.io.File(storage, "a.pdf").length());
        // b.txt's bytes are gone from the drive's storage: its download fails
        String lostId = files.fileAdapter.getData().stream().filter(f -> "b.txt".equals(f.getName())).findFirst().get().getFileId();
        assertTrue(new java.io.File(backend.dataDir(), "drive/" + lostId).delete());
        clickInRow(files, "b.txt", R.id.iv_file_download);
        assertTrue("failed", until(() -> {
            com.common.bisns.mobidriver.database.DownloadInfo d = com.common.bisns.mobidriver.database.DBUtil.getDownloadInfo(lostId);
            return d != null && d.downloadStatus == 3;
        }, 30));

        drive.moreText.performClick();
        Intent next = nextScreen(main, 5);
        com.common.bisns.mobidriver.FileOperateActivity lists = AppHost.show(next);
        com.common.bisns.mobidriver.FileDownloadFragment downloads = (com.common.bisns.mobidriver.FileDownloadFragment) lists.fragments.get(0);
        com.common.bisns.mobidriver.FileUploadFragment uploads = (com.common.bisns.mobidriver.FileUploadFragment) lists.fragments.get(1);
        // the drive's database lives as long as the process, so earlier tests' records may be listed too
        assertTrue("download listed as done", until(() -> downloads.adapter != null && downloads.adapter.getData().stream()
                .anyMatch(d -> "a.pdf".equals(d.fileName) && d.downloadStatus == 2), 20));
        assertTrue("failed download listed", downloads.adapter.getData().stream().anyMatch(d -> "b.txt".equals(d.fileName) && d.downloadStatus == 3));
        assertTrue("uploads listed as done", until(() -> uploads.adapter != null && uploads.adapter.getData().stream()
                .filter(u -> sent.contains(u.filePath) && u.uploadStatus == 2).count() == 2, 20));
    }

    /** A video uploaded to the public cloud is listed there under its name and saved to private under that name. */
    @Test
    public void aVideoUploadedToTheCloudIsListedThereAndSavedToPrivateUnderItsName() throws Exception {
        PrivateFragment drive = signIn();
        byte[] movie = "a-small-movie".getBytes();
        java.io.File video = write("Movies/kayak trip.mp4", movie.length);
        java.nio.file.Files.write(video.toPath(), movie);
        drive.uploadImage.performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_cloud).performClick();
        Intent next = nextScreen(main, 5);
        assertEquals(com.common.bisns.mobidriver.ChooseLocalFiles2CloudActivity.class.getName(), next.getComponent().getClassName());
        com.common.bisns.mobidriver.ChooseLocalFiles2CloudActivity chooser = AppHost.show(next);
        assertTrue("cloud drive granted", until(() -> !com.common.utils.PreferencesUtil.getString(chooser,
                com.common.utils.PreferencesUtil.CLOUD_DRIVE_ID).isEmpty(), 20));
        com.common.bisns.mobidriver.BaseChooseLocalFilesFragment videoPage = chooser.fragments.get(2);
        chooser.viewPager.setCurrentItem(2); // the Video tab
        assertTrue("videos listed", until(() -> videoPage.getQuickAdapter().getData().stream().anyMatch(i -> video.equals(i.file)), 20));
        videoPage.getQuickAdapter().getData().stream().filter(i -> video.equals(i.file)).forEach(i -> i.isSelected = true);
        chooser.findViewById(R.id.tv_files_upload).performClick();
        Intent lists = nextScreen(chooser, 10);
        assertEquals(3, lists.getIntExtra("channelType", 0));
        com.common.bisns.mobidriver.FileOperateActivity transfers = AppHost.show(lists);
        com.common.bisns.mobidriver.FileCloudUploadFragment uploads = (com.common.bisns.mobidriver.FileCloudUploadFragment) transfers.fragments.get(1);
        assertTrue("uploaded to the cloud", until(() -> {
            com.common.bisns.mobidriver.database.UploadFileInfo u = com.common.bisns.mobidriver.database.DBUtil.getUploadInfo(video.getPath());
            return u != null && u.uploadStatus == 2;
        }, 30));
        assertTrue("listed", until(() -> uploads.adapter != null && uploads.adapter.getData().stream().anyMatch(u -> video.getPath().equals(u.filePath)), 20));

        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        main.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof MobiDriverFragment)
                .map(f -> (MobiDriverFragment) f).findFirst().get().viewPager.setCurrentItem(1); // Cloud
        idle();
        NovelScreens.find(main, com.common.bisns.mobidriver.CloudVideoListFragment.class).onRefresh(); // the user's pull
        View row = NovelScreens.rowShowing(CloudVideoListTest.videoRows(main), "kayak trip.mp4");
        row.findViewById(R.id.iv_download).performClick();
        assertTrue("resolutions", until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() instanceof com.common.bisns.mobidriver.dialog.SharpnessDownloadDialog, 20));
        android.app.Dialog sharpness = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        androidx.recyclerview.widget.RecyclerView choices = sharpness.findViewById(R.id.sharpness_layout);
        assertTrue(until(() -> NovelScreens.laidOut(choices) && choices.getChildCount() == 1, 10));
        choices.getChildAt(0).performClick();
        sharpness.findViewById(R.id.tv_download).performClick();
        assertTrue("after the reward ad's wait", until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(R.id.ll_private) != null, 20));
        NovelScreens.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_private));
        Intent pick = nextScreen(main, 5);
        assertEquals(com.common.bisns.mobidriver.SelectFolderDownloadActivity.class.getName(), pick.getComponent().getClassName());
        android.app.Activity picker = AppHost.show(pick);
        picker.findViewById(R.id.tv_save_file).performClick();
        assertNotNull("transfer list", nextScreen(picker, 20));
        // the app names a video's local copy "<name>.<format>"
        java.io.File local = new java.io.File(com.common.bisns.mobidriver.VideoHelper.videoDir, "kayak trip.mp4.mp4");
        assertTrue("local copy", until(() -> local.length() == movie.length, 30));

        com.common.bisns.mobidriver.FilesActivity videos = openCategory(drive, 1);
        assertTrue("in the drive", until(() -> names(videos).equals(java.util.Collections.singletonList("kayak trip.mp4")), 20));
    }

    @Test
    public void wifiOnlyBackupWaitsOffWifiAndStartsWhenWifiComesBack() throws Exception {
        PrivateFragment drive = signIn();
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        write("Download/contract.pdf", 40_000);
        networkChanges(onNetwork(android.net.NetworkCapabilities.TRANSPORT_CELLULAR));
        NovelScreens.tap(drive.backupLayout);
        idle();
        android.app.Dialog choice = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(choice instanceof com.common.bisns.mobidriver.backup.BackupNoWifiDialog);
        choice.findViewById(R.id.tv_cancel).performClick(); // Wi-Fi only
        until(() -> false, 3);
        assertEquals("", com.common.utils.PreferencesUtil.getString(main, "back_up_state"));

        networkChanges(onNetwork(android.net.NetworkCapabilities.TRANSPORT_WIFI));
        assertTrue("backed up on Wi-Fi", until(() -> "NONE".equals(com.common.utils.PreferencesUtil.getString(main, "back_up_state")), 30));
        com.common.bisns.mobidriver.FilesActivity files = openCategory(drive, 0);
        assertTrue(until(() -> names(files).equals(java.util.Collections.singletonList("contract.pdf")), 20));
    }

    // ---- helpers ----

    /** What the system tells the app's network callbacks when the active network changes. */
    private static void networkChanges(android.net.NetworkCapabilities caps) {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        for (android.net.ConnectivityManager.NetworkCallback cb : shadowOf(cm).getNetworkCallbacks()) {
            cb.onCapabilitiesChanged(cm.getActiveNetwork(), caps);
        }
        idle();
    }

    private void menuAction(com.common.bisns.mobidriver.FilesActivity files, String name, int item) throws Exception {
        android.widget.PopupMenu before = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        clickInRow(files, name, R.id.iv_file_menu);
        assertTrue(until(() -> org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu() != before, 20));
        android.widget.PopupMenu menu = org.robolectric.shadows.ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
        idle();
    }

    private com.common.bisns.mobidriver.recycle.RecycleActivity openBin(PrivateFragment drive) throws Exception {
        Thread.sleep(com.common.view.NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50); // not a double tap
        NovelScreens.tap(drive.driveBinLayout);
        Intent next = nextScreen(main, 5);
        assertEquals(com.common.bisns.mobidriver.recycle.RecycleActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.show(next);
    }

    private static java.util.List<com.common.bisns.mobidriver.recycle.data.RecData.ItemsBean> binItems(com.common.bisns.mobidriver.recycle.RecycleActivity bin) {
        return ((com.common.bisns.mobidriver.recycle.RecycleAdapter) bin.recyclerView.getAdapter()).getData();
    }

    private static com.common.bisns.mobidriver.BaseChooseLocalFileReaderFragment allPage(android.app.Activity chooser) {
        return (com.common.bisns.mobidriver.BaseChooseLocalFileReaderFragment) ((androidx.fragment.app.FragmentActivity) chooser)
                .getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.common.bisns.mobidriver.ChooseLocalFileReaderFragment).findFirst().get();
    }

    /** The next screen the app starts from this one, waiting in real time too (the app's requests run on other threads). */
    private static Intent nextScreen(Activity current, int seconds) throws InterruptedException {
        return nextStarted(current, seconds, false);
    }

    /** The next activity start, also one without a component (a chooser) when anyIntent is set. */
    private static Intent nextStarted(Activity current, int seconds, boolean anyIntent) throws InterruptedException {
        Intent[] found = new Intent[1];
        until(() -> {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() == null && !anyIntent) return false; // e.g. the sign-in intent
            return (found[0] = next) != null;
        }, seconds);
        return found[0];
    }

    /** The device's active network: this transport, with internet. */
    private static android.net.NetworkCapabilities onNetwork(int transport) {
        android.net.ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(android.net.ConnectivityManager.class);
        android.net.NetworkCapabilities caps = org.robolectric.shadows.ShadowNetworkCapabilities.newInstance();
        shadowOf(caps).addTransportType(transport);
        shadowOf(caps).addCapability(android.net.NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
        return caps;
    }

    private static void deleteTree(java.io.File f) {
        java.io.File[] kids = f.listFiles();
        if (kids != null) for (java.io.File k : kids) deleteTree(k);
        f.delete();
    }

    private java.io.File write(String path, int size) throws Exception {
        java.io.File f = new java.io.File(storage, path);
        f.getParentFile().mkdirs();
        byte[] b = new byte[size];
        new java.util.Random(path.hashCode()).nextBytes(b);
        java.nio.file.Files.write(f.toPath(), b);
        return f;
    }

    /** Upload button, "Private" in UploadDialog, the files ticked on the chooser's All page, Upload; waits for the transfers. */
    private void uploadFromChooser(PrivateFragment drive, java.io.File... picked) throws Exception {
        android.app.Activity chooser = openChooser(drive);
        com.common.bisns.mobidriver.BaseChooseLocalFileReaderFragment page = allPage(chooser);
        assertTrue("local files listed", until(() -> page.getQuickAdapter().getData().size() >= picked.length, 20));
        for (com.common.bisns.doc.cmn.FileItem item : page.getQuickAdapter().getData()) {
            for (java.io.File f : picked) if (item.file.getPath().equals(f.getPath())) item.isSelected = true;
        }
        chooser.findViewById(R.id.tv_files_upload).performClick();
        Intent next = nextScreen(chooser, 20);
        assertNotNull("upload started: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), next);
        assertEquals(com.common.bisns.mobidriver.FileOperateActivity.class.getName(), next.getComponent().getClassName());
        for (java.io.File f : picked) {
            assertTrue("uploaded " + f, until(() -> {
                com.common.bisns.mobidriver.database.UploadFileInfo u = com.common.bisns.mobidriver.database.DBUtil.getUploadInfo(f.getPath());
                return u != null && u.uploadStatus == 2;
            }, 30));
        }
    }

    private android.app.Activity openChooser(PrivateFragment drive) throws Exception {
        Thread.sleep(com.common.view.NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50); // not a double tap
        drive.uploadImage.performClick();
        idle();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ll_private).performClick();
        Intent next = nextScreen(main, 5);
        assertEquals(com.common.bisns.mobidriver.ChooseLocalFiles2PrivateActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.show(next);
    }

    /** Taps a category folder of the drive's front page (0..3: document, video, image, audio). */
    private com.common.bisns.mobidriver.FilesActivity openCategory(PrivateFragment drive, int index) throws Exception {
        drive.allFilesAdapter.getOnItemClickListener().onItemClick(drive.allFilesAdapter, drive.allFilesList, index);
        Intent next = nextScreen(main, 5);
        assertEquals(com.common.bisns.mobidriver.FilesActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.show(next);
    }

    private static java.util.List<String> names(com.common.bisns.mobidriver.FilesActivity files) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (com.aliyun.pds.sdk.model.FileInfoResp f : files.fileAdapter.getData()) out.add(f.getName());
        return out;
    }

    /** Clicks a view in the file list's row that shows this name. */
    private static void clickInRow(android.app.Activity screen, String name, int viewId) {
        NovelScreens.rowShowing(screen.findViewById(R.id.rv_file_list), name).findViewById(viewId).performClick();
        idle();
    }

    private PrivateFragment signIn() throws Exception {
        // the launcher's start (returning user), then the MobiDrive tab
        com.common.bisns.main.MainActivity start = MainTabsTest.main(null);
        main = start;
        MainTabsTest.tap(start, 2);
        MobiDriverFragment tab = start.mobiDriverFragment;
        PrivateFragment drive = (PrivateFragment) tab.fragments.get(0);
        assertEquals(View.VISIBLE, drive.loginLayout.getVisibility());
        NovelScreens.tap(drive.loginLayout);
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("sign-in intent", asked);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
                GoogleSignIn.chosenAccount("104857600000000000001", "test.user@example.com", "Test User"));
        assertTrue("user info shown", until(() -> drive.userSid != null, 20));
        return drive;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (the app's time) while the app's background work goes on, until the condition holds. */
    static boolean until(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }
}
