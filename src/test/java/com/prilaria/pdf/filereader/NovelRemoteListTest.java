package com.prilaria.pdf.filereader;

import static com.prilaria.pdf.filereader.NovelScreens.click;
import static com.prilaria.pdf.filereader.NovelScreens.latestDialog;
import static com.prilaria.pdf.filereader.NovelScreens.name;
import static com.prilaria.pdf.filereader.NovelScreens.nextStarted;
import static com.prilaria.pdf.filereader.NovelScreens.row;
import static com.prilaria.pdf.filereader.NovelScreens.tap;
import static com.prilaria.pdf.filereader.NovelScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.bisns.mobidriver.SelectFolderDownloadActivity;
import com.common.bisns.novel.NovelHelper;
import com.common.bisns.novel.reader.NovelReaderActivity;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** The Novel sub-tab of the Cloud tab (MainActivity, MobiDrive tab): list, open, like, report, download. */
@RunWith(RobolectricTestRunner.class)
public class NovelRemoteListTest {
    private static final String TEXT = "Call me Ishmael. Some years ago, never mind how long precisely.";
    private BackendServer backend;
    private long id;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        NovelScreens.device();
        File[] kept = NovelHelper.novelDir.listFiles(); // the folder outlives a test (static); a fresh install has none
        for (File f : kept == null ? new File[0] : kept) f.delete();
        id = backend.addItem(new JSONObject().fluentPut("name", "Moby Dick.txt").fluentPut("file_type", 2)
                .fluentPut("size", TEXT.length()).fluentPut("_owner", "127.0.0.1")); // its uploader: the test's plain requests
        File blob = new File(backend.dataDir(), "blobs/" + id);
        blob.getParentFile().mkdirs();
        Files.write(blob.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    private JSONObject item() {
        JSONArray lib = backend.records("library");
        for (int i = 0; i < lib.size(); i++) {
            if (lib.getJSONObject(i).getLongValue("id") == id) return lib.getJSONObject(i);
        }
        return null;
    }

    @Test
    public void aLibraryNovelIsListedAndOpensInTheReaderAfterItsDownload() throws Exception {
        FragmentActivity main = NovelScreens.cloudTab();
        RecyclerView rv = NovelScreens.novelRows(main);
        View row = row(rv, 0);
        assertEquals("Moby Dick.txt", name(row));
        assertEquals("Uploader: admin", ((TextView) row.findViewById(R.id.tv_uploader)).getText().toString());

        click(row);
        Intent open = nextStarted(main);
        assertEquals(NovelReaderActivity.class.getName(), open.getComponent().getClassName());
        File local = new File(NovelHelper.novelDir, "Moby Dick.txt");
        assertEquals(local.getAbsolutePath(), open.getStringExtra("key_ext_file_path"));
        assertFalse(local.exists());

        Activity reader = AppHost.show(open);
        waitUntil("the download", () -> local.isFile() && local.length() == TEXT.length());
        assertEquals(TEXT, new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8));
        RecyclerView pages = reader.findViewById(R.id.rv_list);
        // the reader shows the novel's first lines
        waitUntil("the text in the reader", () -> pages.getChildCount() > 0
                && ((TextView) pages.getChildAt(0).findViewById(R.id.tv_content)).getText().toString().startsWith("Call me Ishmael"));
    }

    @Test
    public void aLikeIsCountedOnceAndAReportNamesTheItemAndReason() throws Exception {
        FragmentActivity main = NovelScreens.cloudTab();
        View row = row(NovelScreens.novelRows(main), 0);
        CheckBox like = row.findViewById(R.id.cb_like);
        click(like);
        assertEquals("1", like.getText().toString());
        waitUntil("the like on the backend", () -> item().getIntValue("like_count") == 1);

        click(row.findViewById(R.id.iv_more));
        Dialog report = latestDialog();
        RecyclerView reasons = report.findViewById(R.id.rv_list);
        waitUntil("the reasons", () -> reasons.getChildCount() == 9);
        assertEquals("Bloody violence", ((TextView) reasons.getChildAt(1).findViewById(R.id.tv_report)).getText().toString());
        click(reasons.getChildAt(1));
        assertFalse(report.isShowing());
        waitUntil("the report on the backend", () -> backend.feedbackReports().size() == 1);
        JSONObject sent = backend.feedbackReports().getJSONObject(0);
        assertEquals(id, sent.getLongValue("oid"));
        assertEquals(2, sent.getIntValue("type"));
        assertEquals(2, sent.getIntValue("reason"));
        assertEquals("Bloody violence", sent.getString("content"));
        assertEquals(1, item().getIntValue("report"));
    }

    @Test
    public void downloadGoesThroughTheFolderPickerToTheTransferList() throws Exception {
        FragmentActivity main = NovelScreens.cloudTab();
        View row = row(NovelScreens.novelRows(main), 0);
        click(row.findViewById(R.id.iv_download));
        tap(latestDialog().findViewById(R.id.ll_local)); // logged out: local only
        Intent pick = nextStarted(main);
        assertEquals(SelectFolderDownloadActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("Moby Dick.txt", pick.getStringExtra("cloud_download_filename"));
        assertEquals((int) id, pick.getIntExtra("cloud_download_id", 0));

        // a new folder, made in the picker and ticked
        Activity picker = AppHost.show(pick);
        tap(picker.findViewById(R.id.ll_folder));
        ((android.widget.EditText) latestDialog().findViewById(R.id.edt_input)).setText("Books");
        click(latestDialog().findViewById(R.id.tv_save_folder));
        RecyclerView folders = picker.findViewById(R.id.rv_file_list);
        waitUntil("the new folder", () -> NovelScreens.laidOut(folders) && row(folders, 0) != null && "Books".equals(name(row(folders, 0))));
        click(row(folders, 0).findViewById(R.id.cb_folder_choose));
        Thread.sleep(com.common.view.NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50); // not a double tap
        click(picker.findViewById(R.id.tv_save_file));
        Intent transfers = nextStarted(picker);
        assertEquals("com.common.bisns.mobidriver.FileOperateActivity", transfers.getComponent().getClassName());
        assertEquals(1, item().getIntValue("download_count"));
        Activity list = AppHost.show(transfers);
        // the row that the list shows runs the download: the novel lands in the chosen folder
        RecyclerView rows = list.findViewById(R.id.rv_file_operate);
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "Books/Moby Dick.txt");
        waitUntil("the novel on disk", () -> NovelScreens.laidOut(rows) && saved.length() == TEXT.length());
        assertEquals(TEXT, new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8));
    }

    /** A top-level novel already in the novel folder is shown as downloaded and opens from that file. */
    @Test
    public void aDownloadedNovelIsMarkedAndOpensFromItsFile() throws Exception {
        File local = NovelHelper.getDownloadNovelFile("Moby Dick.txt");
        Files.write(local.toPath(), "kept".getBytes(StandardCharsets.UTF_8));
        FragmentActivity main = NovelScreens.cloudTab();
        View row = row(NovelScreens.novelRows(main), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_downloaded).getVisibility());
        assertEquals(View.INVISIBLE, row.findViewById(R.id.iv_download).getVisibility());
        click(row);
        NovelReaderActivity reader = AppHost.show(nextStarted(main));
        RecyclerView pages = reader.findViewById(R.id.rv_list);
        waitUntil("the text in the reader", () -> pages.getAdapter().getItemCount() > 0);
        assertEquals("kept", new String(Files.readAllBytes(local.toPath()), StandardCharsets.UTF_8)); // not downloaded again
    }

    /**
     * Downloaded novels (LocalNovelListFragment, which the app attaches only in the unattached NovelHomeFragment, so
     * it is hosted here in a plain activity): a novel in the novel folder is listed and opens in the reader.
     */
    @Test
    public void theDownloadedListShowsTheNovelFolderAndOpensANovel() throws Exception {
        File local = NovelHelper.getDownloadNovelFile("Moby Dick.txt");
        Files.write(local.toPath(), TEXT.getBytes(StandardCharsets.UTF_8));
        FragmentActivity host = org.robolectric.Robolectric.buildActivity(FragmentActivity.class).setup().get();
        com.common.bisns.novel.local.novel.LocalNovelListFragment downloaded = new com.common.bisns.novel.local.novel.LocalNovelListFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, downloaded).commitNow();
        RecyclerView rv = downloaded.getRecyclerView();
        waitUntil("the downloaded row", () -> NovelScreens.laidOut(rv) && row(rv, 0) != null);
        assertEquals("Moby Dick.txt", name(row(rv, 0)));
        assertNull(row(rv, 1));
        click(row(rv, 0));
        Intent open = nextStarted(host);
        assertEquals(NovelReaderActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(local.getAbsolutePath(), open.getStringExtra("key_ext_file_path"));
    }

    /** LikeObserver: a like the backend refuses (the item is gone) is taken back on the row. */
    @Test
    public void aRefusedLikeIsTakenBack() throws Exception {
        FragmentActivity main = NovelScreens.cloudTab();
        View row = row(NovelScreens.novelRows(main), 0);
        deleteItem(); // the item leaves the library while the list still shows it
        CheckBox like = row.findViewById(R.id.cb_like);
        click(like);
        waitUntil("the like taken back", () -> "0".equals(like.getText().toString()));
        assertFalse(like.isChecked());
    }

    /** An item reported too often (violation 1) is neither opened nor downloaded: a GOT IT dialog shows. */
    @Test
    public void aViolatingItemOpensNothing() throws Exception {
        for (int i = 0; i < 3; i++) report();
        FragmentActivity main = NovelScreens.cloudTab();
        View row = row(NovelScreens.novelRows(main), 0);
        click(row);
        assertEquals("GOT IT", ((TextView) latestDialog().findViewById(R.id.tv_positive)).getText().toString());
        click(row.findViewById(R.id.iv_download));
        NovelScreens.idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private void report() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.url() + "/s/feedback/v2/report").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(new JSONObject().fluentPut("oid", id).fluentPut("reason", 1).fluentPut("content", "x").toJSONString().getBytes(StandardCharsets.UTF_8));
        assertTrue(c.getResponseCode() == 200);
        c.getInputStream().readAllBytes();
    }

    private void deleteItem() throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(backend.url() + "/office-sight/user/delete-novel").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.getOutputStream().write(new JSONObject().fluentPut("ids", new JSONArray().fluentAdd(id)).toJSONString().getBytes(StandardCharsets.UTF_8));
        c.getInputStream().readAllBytes();
    }
}
