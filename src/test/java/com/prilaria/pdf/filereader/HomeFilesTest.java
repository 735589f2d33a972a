package com.prilaria.pdf.filereader;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import com.common.bisns.main.MainActivity;
import com.common.bisns.main.adapters.DocFile;
import com.common.bisns.main.home.HomeFragment;
import com.common.utils.file.FileUtility;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import android.app.Dialog;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import androidx.appcompat.app.AppCompatActivity;
import com.common.bisns.doc.DocListActivity;
import com.common.bisns.doc.adapter.FileAdsFragmentAdapter;
import com.common.bisns.doc.base.BaseFileListFragment;
import com.common.bisns.doc.br.BookmarkActivity;
import com.common.bisns.doc.br.RecentActivity;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.doc.dir.FileManagerActivity;
import com.common.bisns.doc.dir.FileManagerFragment;
import com.common.bisns.splash.SplashActivity;
import com.common.db.helper.FileDbHelper;
import com.common.bisns.reader.ShortcutBroadcastReceive;
import androidx.recyclerview.widget.RecyclerView;
import com.common.bisns.doc.file.FileReaderPdfFragment;
import com.common.bisns.main.search.FileSearchFragment;
import com.common.bisns.novel.local.file.LocalFileListActivity;
import com.common.bisns.novel.reader.NovelReaderActivity;
import com.common.bisns.reader.pdf.PDFViewActivity;
import com.common.view.pop.sort.FileSortType;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.robolectric.shadows.ShadowDialog;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import stubs.backend.BackendServer;

/**
 * The File tab and file browsing on a storage the tests fill: Home counts and cards, the document list by
 * type (list, sort, open), the row menu (rename, delete, open as text, share, shortcut, bookmark), local search, the
 * folder browser and directory listing, Recent and Bookmarks.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFilesTest {
    private BackendServer backend;
    private File root;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        root = storageRoot();
    }

    @After
    public void tearDown() {
        if (backend != null) backend.stop();
    }

    /** The app keeps the storage root in static fields; the test's storage is that same folder, emptied. */
    static File storageRoot() throws Exception {
        File root = FileUtility.mDir;
        deleteTree(root);
        root.mkdirs();
        FileUtility.clearData(); // the scan lists are static: none left from an earlier test
        // so are the Room database and its helper: each test opens its own (no recent files or bookmarks from an earlier test)
        reopenDatabase();
        ShadowEnvironment.setExternalStorageDirectory(root.toPath());
        ShadowEnvironment.addExternalDir(root.getAbsolutePath());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                android.Manifest.permission.MANAGE_EXTERNAL_STORAGE); // all-files access: Environment.isExternalStorageManager()
        // Environment.isExternalStorageManager() looks the app up by its uid
        shadowOf(app.getPackageManager()).setPackagesForUid(android.os.Process.myUid(), app.getPackageName());
        return root;
    }

    /** As after a restart: the database is opened again from its file and the helper starts with no memory. */
    static void reopenDatabase() throws Exception {
        if (com.common.db.FilesDatabase.instance != null) com.common.db.FilesDatabase.instance.close();
        com.common.db.FilesDatabase.instance = null;
        java.lang.reflect.Field helper = FileDbHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
    }

    static void deleteTree(File f) {
        File[] kids = f.listFiles();
        if (kids != null) for (File k : kids) deleteTree(k);
        f.delete();
    }

    static File write(File dir, String name, int bytes) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[bytes]);
        }
        return f;
    }

    static void idle(int ms) {
        for (int i = 0; i < ms / 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try { Thread.sleep(5); } catch (InterruptedException ignored) { }
        }
    }

    @Test
    public void homeTabCountsEachTypeOnStorage() throws Exception {
        File docs = new File(root, "Documents");
        write(docs, "a.pdf", 10);
        write(docs, "b.docx", 10);
        write(new File(docs, "deep"), "c.PDF", 10);
        write(root, "d.txt", 10);
        write(root, "e.zip", 10);
        write(new File(root, "Pictures"), "p.jpg", 10);
        // opened and bookmarked before (the Recent and Bookmark previews)
        FileDbHelper.getInstance().addRecentFile(new File(docs, "a.pdf"), null);
        FileDbHelper.getInstance().addBookmark(new File(docs, "b.docx"), null);

        MainActivity main = MainTabsTest.main(null);
        HomeFragment home = main.homeFragment;
        for (int i = 0; i < 100 && (home.loading || home.docsAdapter.getData().get(0).count == 0); i++) idle(100);
        Map<String, Integer> counts = new HashMap<>();
        for (DocFile d : home.docsAdapter.getData()) counts.put(d.name, d.count);
        for (DocFile d : home.mediasAdapter.getData()) counts.put(d.name, d.count);
        // "All documents" is FileUtility.mAllFiles, which the image collector fills too
        assertEquals(Integer.valueOf(6), counts.get("All documents"));
        assertEquals(Integer.valueOf(2), counts.get("PDF"));
        assertEquals(Integer.valueOf(1), counts.get("Word"));
        assertEquals(Integer.valueOf(1), counts.get("Text"));
        assertEquals(Integer.valueOf(1), counts.get("Zip"));
        assertEquals(Integer.valueOf(0), counts.get("Rar"));
        assertEquals(Integer.valueOf(1), counts.get("Image"));
        assertEquals(root.list().length + " items", home.binding.tvFolderSubtitle.getText().toString());

        assertEquals(Arrays.asList("a.pdf"), fileNames(home.recentAdapter.getData()));
        assertEquals(Arrays.asList("b.docx"), fileNames(home.bookmarkAdapter.getData()));
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        home.recentAdapter.getOnItemClickListener().onItemClick(home.recentAdapter, new View(main), 0);
        Intent reader = AppHost.waitForNext(main, 2);
        assertEquals(PDFViewActivity.class.getName(), reader.getComponent().getClassName());
        NovelScreens.tap(home.binding.scanEnterView);
        assertEquals(com.common.bisns.scan.ScanActivity.class.getName(), AppHost.waitForNext(main, 2).getComponent().getClassName());

        // tiles, search icon, Folder, Recent and Bookmark cards (tapped on the laid-out screen) open their screens
        home.jumpToSpecPage(home.docsAdapter.getData().get(2));
        Intent next = AppHost.waitForNext(main, 2);
        assertEquals(DocListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, 0));
        home.binding.ivSearch.performClick();
        next = AppHost.waitForNext(main, 2);
        assertEquals(101, next.getIntExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, 0));
        NovelScreens.tap(home.binding.folderContainer);
        assertEquals(FileManagerActivity.class.getName(), AppHost.waitForNext(main, 2).getComponent().getClassName());
        NovelScreens.tap(home.binding.recentContainer);
        assertEquals(RecentActivity.class.getName(), AppHost.waitForNext(main, 2).getComponent().getClassName());
        NovelScreens.tap(home.binding.bookmarkContainer);
        assertEquals(BookmarkActivity.class.getName(), AppHost.waitForNext(main, 2).getComponent().getClassName());
    }

    @Test
    public void homeMoreMenuItemsOpenWhatTheyName() throws Exception {
        MainActivity main = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        HomeFragment home = main.homeFragment;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        Map<String, String> seen = new java.util.LinkedHashMap<>();
        for (String name : new String[] {"Upgrade App", "Privacy", "Terms Of Service", "Rate App",
                "Drop Feedback", "Analysis Reminder", "Share App"}) {
            android.app.Dialog before = ShadowDialog.getLatestDialog();
            home.binding.ivMore.performClick();
            idle(100);
            android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            java.lang.reflect.Field fa = pop.getClass().getDeclaredField("menusAdapter");
            fa.setAccessible(true);
            com.chad.library.adapter.base.BaseQuickAdapter<com.common.view.pop.menu.AppMenuItem, ?> menus =
                    (com.chad.library.adapter.base.BaseQuickAdapter) fa.get(pop);
            int pos = -1;
            for (int i = 0; i < menus.getData().size(); i++) if (menus.getData().get(i).getName().equals(name)) pos = i;
            assertTrue(name, pos >= 0);
            menus.getOnItemClickListener().onItemClick(menus, new View(main), pos);
            idle(300);
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(main).getNextStartedActivity();
            android.app.Dialog dg = ShadowDialog.getLatestDialog();
            seen.put(name, next != null ? next.toString() + " " + next.getExtras() : (dg != before && dg != null ? "dialog " + dg.getClass().getName() : "nothing"));
            if (dg != null) dg.dismiss();
        }
        assertTrue(seen.get("Share App"), seen.get("Share App").contains("android.intent.action.CHOOSER"));
        assertTrue(seen.get("Upgrade App"), seen.get("Upgrade App").contains("market://details"));
        assertTrue(seen.get("Privacy"), seen.get("Privacy").contains("title=Privacy policy"));
        assertTrue(seen.get("Terms Of Service"), seen.get("Terms Of Service").contains("title=Terms of service"));
        assertEquals("dialog com.common.bisns.rating.RateStarDialog", seen.get("Rate App"));
        assertEquals("dialog com.common.view.dialog.FeedbackDialog", seen.get("Drop Feedback"));
        assertEquals("dialog com.common.view.dialog.ConfirmDialog", seen.get("Analysis Reminder")); // overlay permission prompt
    }

    @SuppressWarnings("unchecked")
    static <F extends BaseFileListFragment> F listOf(AppCompatActivity a) {
        return (F) a.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    static List<String> names(BaseFileListFragment f) {
        List<String> out = new ArrayList<>();
        for (FileItem item : f.getQuickAdapter().getData()) if (!item.isAd && item.file != null) out.add(item.file.getName());
        return out;
    }

    static <F extends BaseFileListFragment> F waitForList(AppCompatActivity a, int n) {
        F f = listOf(a);
        for (int i = 0; i < 100 && names(f).size() < n; i++) idle(100);
        return f;
    }

    @Test
    public void docListListsSortsAndOpensPdfs() throws Exception {
        File docs = new File(root, "Documents");
        File b = write(docs, "b.pdf", 300);
        File a = write(docs, "a.pdf", 100);
        File c = write(new File(docs, "x"), "c.pdf", 200);
        write(docs, "note.txt", 50);
        a.setLastModified(1_000_000_000_000L);
        b.setLastModified(1_200_000_000_000L);
        c.setLastModified(1_100_000_000_000L);

        DocListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), DocListActivity.class)
                .putExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, 3));
        BaseFileListFragment f = waitForList(list, 3);
        assertTrue(f instanceof FileReaderPdfFragment);
        assertEquals(3, names(f).size());

        f.sortFileList(FileSortType.NAME, 2);
        idle(500);
        assertEquals(Arrays.asList("a.pdf", "b.pdf", "c.pdf"), names(f));
        f.sortFileList(FileSortType.SIZE, 2);
        idle(500);
        assertEquals(Arrays.asList("b.pdf", "c.pdf", "a.pdf"), names(f));
        f.sortFileList(FileSortType.DATE, 2);
        idle(500);
        assertEquals(Arrays.asList("b.pdf", "c.pdf", "a.pdf"), names(f));
        f.sortFileList(FileSortType.DATE, 1);
        idle(500);
        assertEquals(Arrays.asList("a.pdf", "c.pdf", "b.pdf"), names(f));

        // tapping a row opens the file in its reader
        f.getQuickAdapter().getOnItemClickListener().onItemClick(f.getQuickAdapter(), new View(list), 0);
        Intent next = AppHost.waitForNext(list, 3);
        assertEquals(PDFViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(docs, "a.pdf").getAbsolutePath(), next.getStringExtra("key_ext_file_path"));
    }

    @Test
    public void allDocumentsListScansImagesToo() throws Exception {
        write(new File(root, "Documents"), "a.pdf", 10);
        write(new File(root, "Pictures"), "p.jpg", 10);
        DocListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), DocListActivity.class)
                .putExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, 1));
        BaseFileListFragment f = waitForList(list, 2);
        assertEquals(Arrays.asList("a.pdf", "p.jpg"), new ArrayList<>(new java.util.TreeSet<>(names(f))));
        assertEquals(2, FileUtility.mAllFiles.size()); // the Home tile counts the same list
    }

    static MenuItem menuItem(AppCompatActivity a, int id) {
        PopupMenu pop = new PopupMenu(a, new View(a));
        pop.getMenuInflater().inflate(R.menu.menu_popup, pop.getMenu());
        return pop.getMenu().findItem(id);
    }

    @Test
    public void rowMenuRenamesDeletesOpensAsTextAndShares() throws Exception {
        File docs = new File(root, "Documents");
        File keep = write(docs, "keep.txt", 10);
        File old = write(docs, "old.txt", 20);
        File gone = write(docs, "gone.txt", 30);

        DocListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), DocListActivity.class)
                .putExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, 6));
        BaseFileListFragment f = waitForList(list, 3);
        FileAdsFragmentAdapter adapter = f.getQuickAdapter();

        // rename: the dialog's input becomes the new name, the row and the bookmark follow the file
        bookmarkBox(f, "old.txt").performClick();
        adapter.handleMenuItem(old, menuItem(list, R.id.mn_rename));
        idle(200);
        Dialog dg = ShadowDialog.getLatestDialog();
        ((EditText) dg.findViewById(R.id.edt_input)).setText("new");
        dg.findViewById(R.id.tv_positive).performClick();
        idle(200);
        File renamed = new File(docs, "new.txt");
        assertTrue(renamed.exists());
        assertFalse(old.exists());
        assertTrue(names(f).contains("new.txt"));
        assertFalse(names(f).contains("old.txt"));
        assertTrue(FileDbHelper.getInstance().isBookmark(renamed.getAbsolutePath()));
        assertFalse(FileDbHelper.getInstance().isBookmark(old.getAbsolutePath()));

        // delete: confirmed, the file is gone and so is its row, its place in the scan lists and its bookmark
        bookmarkBox(f, "gone.txt").performClick();
        assertTrue(FileDbHelper.getInstance().isBookmark(gone.getAbsolutePath()));
        assertTrue(FileUtility.mListTxtFile.contains(gone));
        adapter.handleMenuItem(gone, menuItem(list, R.id.mn_delete));
        idle(200);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        idle(200);
        assertFalse(gone.exists());
        assertEquals(Arrays.asList(), filter(names(f), "gone.txt"));
        assertEquals(2, names(f).size());
        assertFalse(FileUtility.mListTxtFile.contains(gone));
        assertFalse(FileUtility.mAllFiles.contains(gone));
        assertFalse(FileDbHelper.getInstance().isBookmark(gone.getAbsolutePath()));

        // open as text goes to NovelReaderActivity with the path
        adapter.handleMenuItem(keep, menuItem(list, R.id.mn_open_by_reader));
        Intent next = AppHost.waitForNext(list, 2);
        assertEquals(NovelReaderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(keep.getAbsolutePath(), next.getStringExtra("key_ext_file_path"));

        // share hands the file to other apps
        adapter.handleMenuItem(keep, menuItem(list, R.id.mn_share));
        idle(200);
        Intent chooser = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        Object stream = send.getExtras().get(Intent.EXTRA_STREAM);
        assertTrue(String.valueOf(stream), String.valueOf(stream).startsWith("content://com.prilaria.pdf.filereader.provider/"));
    }

    static List<String> rowNames(FileManagerFragment f) {
        List<String> out = new ArrayList<>();
        if (f == null || f.adapter == null) return out;
        for (FileItem item : f.adapter.getData()) if (!item.isAd && !item.isToParent && item.file != null) out.add(item.file.getName());
        return out;
    }

    static android.widget.CompoundButton bookmarkBox(BaseFileListFragment f, String name) {
        RecyclerView rv = f.getRecyclerView();
        NovelScreens.laidOut(rv);
        int pos = names(f).indexOf(name) + f.getQuickAdapter().getHeaderLayoutCount();
        return rv.findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.cb_bookmark);
    }

    @Test
    public void openedFilesAreRecentNewestFirstAndBookmarksToggle() throws Exception {
        File docs = new File(root, "Documents");
        File a = write(docs, "a.pdf", 10);
        File b = write(docs, "b.pdf", 20);
        write(docs, "c.pdf", 30);

        DocListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), DocListActivity.class)
                .putExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, 3));
        BaseFileListFragment f = waitForList(list, 3);
        f.sortFileList(FileSortType.NAME, 2);
        idle(300);
        f.getQuickAdapter().getOnItemClickListener().onItemClick(f.getQuickAdapter(), new View(list), names(f).indexOf("a.pdf"));
        Thread.sleep(20);
        f.getQuickAdapter().getOnItemClickListener().onItemClick(f.getQuickAdapter(), new View(list), names(f).indexOf("b.pdf"));
        bookmarkBox(f, "a.pdf").performClick();
        bookmarkBox(f, "c.pdf").performClick();
        bookmarkBox(f, "c.pdf").performClick(); // and off again
        idle(200);

        RecentActivity recent = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), RecentActivity.class));
        BaseFileListFragment r = waitForList(recent, 2);
        assertEquals(Arrays.asList("b.pdf", "a.pdf"), names(r));

        BookmarkActivity marks = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), BookmarkActivity.class));
        BaseFileListFragment m = waitForList(marks, 1);
        idle(300);
        assertEquals(Arrays.asList("a.pdf"), names(m));

        // after a restart (the database reopened from its file, the helper's memory gone) both lists are still there
        reopenDatabase();
        assertTrue(FileDbHelper.getInstance().isBookmark(a.getAbsolutePath()));
        assertFalse(FileDbHelper.getInstance().isBookmark(new File(docs, "c.pdf").getAbsolutePath()));
        RecentActivity recent2 = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), RecentActivity.class));
        assertEquals(Arrays.asList("b.pdf", "a.pdf"), names(waitForList(recent2, 2)));
    }

    @Test
    public void rowMenuPinsAShortcutThatOpensTheFileThroughSplash() throws Exception {
        File doc = write(new File(root, "Documents"), "pinned.pdf", 10);
        DocListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), DocListActivity.class)
                .putExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, 3));
        BaseFileListFragment f = waitForList(list, 1);
        f.getQuickAdapter().handleMenuItem(doc, menuItem(list, R.id.mn_create_short_cut));
        idle(200);
        android.content.pm.ShortcutManager sm = list.getSystemService(android.content.pm.ShortcutManager.class);
        List<android.content.pm.ShortcutInfo> pinned = sm.getPinnedShortcuts();
        assertEquals(1, pinned.size());
        Intent launch = pinned.get(0).getIntent();
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        assertEquals(doc.getAbsolutePath(), launch.getStringExtra("fileName"));

        // from the text reader (which registers ShortcutBroadcastReceive) the launcher's confirmation shows a toast
        f.getQuickAdapter().handleMenuItem(doc, menuItem(list, R.id.mn_open_by_reader));
        NovelReaderActivity reader = AppHost.show(AppHost.waitForNext(list, 2));
        reader.findViewById(R.id.tv_shortcut).performClick();
        idle(200);
        android.app.PendingIntent confirm = android.app.PendingIntent.getBroadcast(reader,
                ShortcutBroadcastReceive.SHORTCUT_REQ_CODE,
                new Intent(ShortcutBroadcastReceive.ACTION_SHORTCUT).setPackage(reader.getPackageName()),
                android.app.PendingIntent.FLAG_NO_CREATE | android.app.PendingIntent.FLAG_IMMUTABLE);
        assertNotNull(confirm);
        confirm.send();
        idle(200);
        assertEquals("Create shortcut on desktop success.", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // the pinned shortcut starts SplashActivity, which (for a user past the first open) goes on to the file's reader
        boolean wasNew = com.common.app.MemoryCache.isNewUser;
        com.common.app.MemoryCache.isNewUser = false;
        try {
            android.app.Activity screen = AppHost.show(launch);
            for (int n = 0; n < 4 && screen != null && !(screen instanceof PDFViewActivity); n++) {
                Intent next = AppHost.waitForNext(screen, 20);
                if (next == null) break;
                screen = AppHost.show(next);
            }
            assertTrue(String.valueOf(screen), screen instanceof PDFViewActivity);
        } finally {
            com.common.app.MemoryCache.isNewUser = wasNew;
        }
    }

    static int rowIndex(FileManagerFragment f, String name) {
        List<FileItem> data = f.adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            FileItem item = data.get(i);
            if (!item.isToParent && item.file != null && item.file.getName().equals(name)) return i;
        }
        return -1;
    }

    static List<String> fileNames(List<FileItem> items) {
        List<String> out = new ArrayList<>();
        for (FileItem item : items) if (item.file != null) out.add(item.file.getName());
        return out;
    }

    static List<String> sorted(List<String> in) {
        List<String> out = new ArrayList<>(in);
        java.util.Collections.sort(out);
        return out;
    }

    static List<String> filter(List<String> names, String name) {
        List<String> out = new ArrayList<>();
        for (String n : names) if (n.equals(name)) out.add(n);
        return out;
    }

    @Test
    public void searchMatchesNamesIgnoringCase() throws Exception {
        write(new File(root, "Documents/deep"), "Report-2024.PDF", 10);
        write(root, "report.txt", 10);
        write(root, "other.docx", 10);

        DocListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), DocListActivity.class)
                .putExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, 101));
        FileSearchFragment f = listOf(list);
        f.searchEdit.setText("REPORT");
        f = waitForList(list, 2);
        idle(300);
        List<String> found = names(f);
        java.util.Collections.sort(found);
        assertEquals(Arrays.asList("Report-2024.PDF", "report.txt"), found);

        // an empty keyword clears the list, and sending it is refused with a toast
        f.searchEdit.setText("");
        f.searchEdit.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEND);
        idle(100);
        assertTrue(names(f).isEmpty());
        assertEquals(list.getString(R.string.plz_enter_content), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void folderBrowserAndDirectoryListing() throws Exception {
        File docs = new File(root, "Documents");
        write(new File(docs, "inner"), "z.pdf", 10);
        write(docs, "y.docx", 10);
        write(docs, "data.bin", 10);

        // the Folder card's browser starts at the storage root; a folder row opens that folder
        org.robolectric.android.controller.ActivityController<FileManagerActivity> screen = org.robolectric.Robolectric
                .buildActivity(FileManagerActivity.class, new Intent(RuntimeEnvironment.getApplication(), FileManagerActivity.class)).setup();
        FileManagerActivity fm = screen.get();
        FileManagerFragment top = (FileManagerFragment) fm.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (int i = 0; i < 50 && rowNames(top).isEmpty(); i++) idle(100);
        assertTrue(rowNames(top).toString(), rowNames(top).contains("Documents"));
        top.adapter.getOnItemClickListener().onItemClick(top.adapter, new View(fm), rowIndex(top, "Documents"));
        idle(300);
        FileManagerFragment sub = (FileManagerFragment) fm.getSupportFragmentManager().findFragmentByTag("fragment");
        for (int i = 0; i < 50 && rowNames(sub).size() < 2; i++) idle(100);
        assertEquals(Arrays.asList("data.bin", "inner", "y.docx"), sorted(rowNames(sub)));
        assertFalse(rowNames(sub).contains("Documents"));
        // the subfolder's list is drawn over its parent's and hides it: no parent row shows through
        NovelScreens.laidOut(fm.getWindow().getDecorView());
        assertTrue(sub.getView().isOpaque());
        // a file with no reader of its own goes to another app through the FileProvider
        sub.adapter.getOnItemClickListener().onItemClick(sub.adapter, new View(fm), rowIndex(sub, "data.bin"));
        idle(200);
        Intent outer = shadowOf(fm).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, outer.getAction());
        assertEquals("content://com.prilaria.pdf.filereader.provider", outer.getData().toString().substring(0, 46));
        assertTrue(outer.getData().toString().endsWith("data.bin"));
        // turned sideways, the browser stays in the subfolder, and back still leads to its parent
        FileManagerActivity turned = screen.recreate().get();
        idle(300);
        FileManagerFragment shown = (FileManagerFragment) turned.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (int i = 0; i < 50 && rowNames(shown).size() < 3; i++) idle(100);
        assertEquals(Arrays.asList("data.bin", "inner", "y.docx"), sorted(rowNames(shown)));
        turned.onBackPressed();
        idle(300);
        FileManagerFragment parent = (FileManagerFragment) turned.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (int i = 0; i < 50 && rowNames(parent).isEmpty(); i++) idle(100);
        assertTrue(rowNames(parent).toString(), rowNames(parent).contains("Documents"));

        LocalFileListActivity dir = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), LocalFileListActivity.class)
                .putExtra("dir_path", docs.getAbsolutePath()));
        BaseFileListFragment f = waitForList(dir, 3);
        List<String> found = names(f);
        java.util.Collections.sort(found);
        assertEquals(Arrays.asList("data.bin", "inner", "y.docx"), found);
        // a folder row opens its own listing
        int inner = names(f).indexOf("inner");
        f.getQuickAdapter().getOnItemClickListener().onItemClick(f.getQuickAdapter(), new View(dir), inner);
        Intent next = AppHost.waitForNext(dir, 2);
        assertEquals(LocalFileListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(new File(docs, "inner").getAbsolutePath(), next.getStringExtra("dir_path"));
    }
}
