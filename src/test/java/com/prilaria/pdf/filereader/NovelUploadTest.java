package com.prilaria.pdf.filereader;

import static com.prilaria.pdf.filereader.NovelScreens.click;
import static com.prilaria.pdf.filereader.NovelScreens.latestDialog;
import static com.prilaria.pdf.filereader.NovelScreens.name;
import static com.prilaria.pdf.filereader.NovelScreens.row;
import static com.prilaria.pdf.filereader.NovelScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.common.app.MemoryCache;
import com.common.bisns.doc.DocListActivity;
import com.common.bisns.doc.file.FileReaderTxtFragment;
import com.common.bisns.novel.upload.UploadFragment;
import com.common.kernel.oss.UploadHelper;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.stream.Collectors;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.backend.BackendServer;

/**
 * Upload to the shared library: the Upload button of the TXT list and FilesToUploadFragment (DocListActivity 59):
 * nickname, STS credentials, OSS multipart upload; then "my uploads" (UploadFragment, which the app attaches only
 * in the unattached NovelHomeFragment, so it is hosted here in a plain activity): progress, user/upload-novel,
 * list, delete.
 */
@RunWith(RobolectricTestRunner.class)
public class NovelUploadTest {
    private BackendServer backend;
    private File txt;

    @Before
    public void setUp() throws Exception {
        // what a fresh process has: no cached file lists, nickname, credentials or upload client
        com.common.utils.file.FileUtility.mPdfFiles.clear();
        com.common.utils.file.FileUtility.mListTxtFile.clear();
        MemoryCache.username = null;
        MemoryCache.ossAuthInfo = null;
        java.lang.reflect.Field helper = UploadHelper.class.getDeclaredField("instance");
        helper.setAccessible(true);
        helper.set(null, null);
        backend = AppHost.start();
        NovelScreens.device();
        // the storage root the app scans (FileUtility.mDir, set once per process: the first test's storage dir)
        File dir = new File(com.common.utils.file.FileUtility.mDir, "Download");
        dir.mkdirs();
        txt = new File(dir, "Walden.txt");
        Files.write(txt.toPath(), "I went to the woods because I wished to live deliberately.".getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private FragmentActivity docList(int type) throws Exception {
        return AppHost.show(new Intent(RuntimeEnvironment.getApplication(), DocListActivity.class)
                .putExtra(DocListActivity.EXTRA_KEY_DOC_LIST_TYPE, type));
    }

    /** Select every listed file, press Upload, give the nickname. */
    private static void uploadAll(FragmentActivity list, RecyclerView rv, String nickname) throws Exception {
        click(list.findViewById(R.id.iv_upload));
        ((CheckBox) list.findViewById(R.id.cb_all)).setChecked(true);
        click(list.findViewById(R.id.tv_upload));
        if (nickname == null) return; // given before: not asked again
        Dialog ask = latestDialog();
        ((EditText) ask.findViewById(R.id.edt_input)).setText(nickname);
        click(ask.findViewById(R.id.tv_positive));
    }

    private long ossBytes() throws Exception {
        File root = new File(backend.dataDir(), "oss/novels");
        if (!root.exists()) return 0;
        return Files.walk(root.toPath()).filter(Files::isRegularFile).collect(Collectors.toList()).stream()
                .mapToLong(p -> p.toFile().length()).sum();
    }

    @Test
    public void theTxtListUploadsTheSelectedFileToObjectStorage() throws Exception {
        FragmentActivity list = docList(6);
        RecyclerView rv = NovelScreens.find(list, FileReaderTxtFragment.class).getRecyclerView();
        waitUntil("the txt row", () -> row(rv, 0) != null);
        assertEquals("Walden.txt", name(row(rv, 0)));
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_upload).getVisibility()); // AppConfig.isShowNovelTab

        uploadAll(list, rv, "Thoreau");
        assertEquals("Thoreau", MemoryCache.getUsername());
        waitUntil("the object in OSS", () -> {
            try {
                return ossBytes() == txt.length();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(1, backend.records("sts_grants").size());
    }

    /** A blank nickname is refused: the dialog stays and no credentials are asked for. */
    @Test
    public void aBlankNicknameIsRefused() throws Exception {
        FragmentActivity list = docList(6);
        RecyclerView rv = NovelScreens.find(list, FileReaderTxtFragment.class).getRecyclerView();
        waitUntil("the txt row", () -> row(rv, 0) != null);
        uploadAll(list, rv, "   ");
        assertEquals("Nickname cannot be empty.", ShadowToast.getTextOfLatestToast());
        assertTrue(latestDialog().isShowing());
        Thread.sleep(500);
        NovelScreens.idle();
        assertEquals(0, backend.records("sts_grants").size());
    }

    private static UploadFragment myUploads() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        UploadFragment mine = new UploadFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, mine).commitNow();
        NovelScreens.idle();
        return mine;
    }

    /**
     * UploadHeaderView: a file the backend already has from this install (10002) keeps its running row, with its
     * progress and a retry button, and the user is told.
     */
    @Test
    public void aSecondUploadOfTheSameFileStaysAsARetryRow() throws Exception {
        UploadFragment mine = myUploads();
        for (int n = 1; n <= 2; n++) {
            FragmentActivity list = docList(6);
            RecyclerView rv = NovelScreens.find(list, FileReaderTxtFragment.class).getRecyclerView();
            waitUntil("the txt row", () -> row(rv, 0) != null);
            uploadAll(list, rv, n == 1 ? "Thoreau" : null);
            if (n == 1) waitUntil("the first upload in the library", () -> backend.records("library").size() == 1);
        }
        RecyclerView running = mine.uploadHeaderView.findViewById(R.id.rv_running);
        waitUntil("the retry row", () -> running.getChildCount() == 1
                && running.getChildAt(0).findViewById(R.id.tv_failed_retry).getVisibility() == View.VISIBLE);
        assertEquals("This file already exists in the cloud.", ShadowToast.getTextOfLatestToast());
        View retry = running.getChildAt(0);
        assertEquals("Walden.txt", name(retry));
        assertEquals(txt.length() + " B/" + txt.length() + " B", ((android.widget.TextView) retry.findViewById(R.id.tv_progress)).getText().toString());
        assertEquals(1, backend.records("library").size());
    }

    @Test
    public void myUploadsShowsTheFinishedUploadAndDeletesIt() throws Exception {
        UploadFragment mine = myUploads();

        FragmentActivity list = docList(59);
        RecyclerView rv = NovelScreens.find(list, com.common.bisns.doc.file.FilesToUploadFragment.class).getRecyclerView();
        waitUntil("the file row", () -> row(rv, 0) != null);
        uploadAll(list, rv, "Thoreau");

        RecyclerView uploads = mine.getRecyclerView();
        waitUntil("the uploaded novel in my uploads", () -> row(uploads, 0) != null && "Walden.txt".equals(name(row(uploads, 0))));
        waitUntil("the library item", () -> backend.records("library").size() == 1);
        assertEquals("Thoreau", backend.records("library").getJSONObject(0).getJSONObject("uploader").getString("name"));
        assertTrue(UploadHelper.getInstance().getRunningTasks().isEmpty());

        click(mine.uploadHeaderView.findViewById(R.id.tv_edit));
        click(row(uploads, 0));
        click(mine.getView().findViewById(R.id.tv_del));
        click(latestDialog().findViewById(R.id.tv_positive));
        waitUntil("the delete", () -> backend.records("library").isEmpty() && row(uploads, 0) == null);

        // closing the screen: the process-wide upload helper no longer holds its header
        UploadHelper.UploadListener header = mine.uploadHeaderView.uploadListener;
        mine.getParentFragmentManager().beginTransaction().remove(mine).commitNow();
        java.lang.reflect.Field listeners = UploadHelper.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertTrue(!((java.util.List<?>) listeners.get(UploadHelper.getInstance())).contains(header));
    }
}
