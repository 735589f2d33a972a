package com.prilaria.pdf.filereader;

import static com.prilaria.pdf.filereader.NovelScreens.click;
import static com.prilaria.pdf.filereader.NovelScreens.laidOut;
import static com.prilaria.pdf.filereader.NovelScreens.latestDialog;
import static com.prilaria.pdf.filereader.NovelScreens.name;
import static com.prilaria.pdf.filereader.NovelScreens.nextStarted;
import static com.prilaria.pdf.filereader.NovelScreens.row;
import static com.prilaria.pdf.filereader.NovelScreens.rowShowing;
import static com.prilaria.pdf.filereader.NovelScreens.tap;
import static com.prilaria.pdf.filereader.NovelScreens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.bisns.mobidriver.CloudVideoListFragment;
import com.common.bisns.mobidriver.SelectFolderDownloadActivity;
import com.common.bisns.novel.remote.chapter.ChapterListActivity;
import java.io.File;
import java.nio.file.Files;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import stubs.backend.BackendServer;

/** The Video sub-tab of the Cloud tab (MainActivity, MobiDrive tab): list, chapters, like, report, download by resolution. */
@RunWith(RobolectricTestRunner.class)
public class CloudVideoListTest {
    private static final byte[] VIDEO = "ftypisom-a-small-movie".getBytes();
    private BackendServer backend;
    private long videoId;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        NovelScreens.device();
        videoId = backend.addItem(new JSONObject().fluentPut("name", "Ocean Life").fluentPut("file_type", 3).fluentPut("suffix", "mp4")
                .fluentPut("size", VIDEO.length).fluentPut("download_list", new JSONArray()
                        .fluentAdd(definition("480p", 0)).fluentAdd(definition("1080p", 1))));
        File blob = new File(backend.dataDir(), "blobs/" + videoId);
        blob.getParentFile().mkdirs();
        Files.write(blob.toPath(), VIDEO);
        long series = backend.addItem(new JSONObject().fluentPut("name", "Reef Series").fluentPut("file_type", 1));
        backend.addItem(new JSONObject().fluentPut("name", "Episode 1").fluentPut("file_type", 3).fluentPut("parent_id", series).fluentPut("size", 5));
    }

    private static JSONObject definition(String name, int vip) {
        return new JSONObject().fluentPut("definition", name).fluentPut("definition_id", name).fluentPut("format", "mp4")
                .fluentPut("size", VIDEO.length).fluentPut("vip_required", vip);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static RecyclerView videoRows(FragmentActivity main) throws InterruptedException {
        ((ViewPager) NovelScreens.cloud(main).getView().findViewById(R.id.vp_cloud)).setCurrentItem(1);
        NovelScreens.idle();
        RecyclerView rv = NovelScreens.find(main, CloudVideoListFragment.class).getRecyclerView();
        waitUntil("video rows", () -> laidOut(rv) && row(rv, 0) != null);
        return rv;
    }

    @Test
    public void videosAndAFolderAreListedAndTheFolderOpensItsChapters() throws Exception {
        FragmentActivity main = NovelScreens.cloudTab();
        RecyclerView rv = videoRows(main);
        View video = rowShowing(rv, "Ocean Life"), folder = rowShowing(rv, "Reef Series");
        assertEquals(View.VISIBLE, video.findViewById(R.id.download_status_view).getVisibility());
        assertEquals(View.GONE, folder.findViewById(R.id.download_status_view).getVisibility()); // a folder has no download
        assertEquals("Uploader: admin", ((TextView) video.findViewById(R.id.tv_uploader)).getText().toString());

        click(folder);
        Intent chapters = nextStarted(main);
        assertEquals(ChapterListActivity.class.getName(), chapters.getComponent().getClassName());
        FragmentActivity list = AppHost.show(chapters);
        RecyclerView episodes = NovelScreens.find(list, CloudVideoListFragment.class).getRecyclerView();
        waitUntil("the chapter", () -> laidOut(episodes) && row(episodes, 0) != null);
        assertEquals("Episode 1", name(row(episodes, 0)));
        assertEquals(null, row(episodes, 1));
    }

    @Test
    public void aLikeIsCountedAndAReportNamesTheVideo() throws Exception {
        FragmentActivity main = NovelScreens.cloudTab();
        View video = rowShowing(videoRows(main), "Ocean Life");
        CheckBox like = video.findViewById(R.id.cb_like);
        click(like);
        assertEquals("1", like.getText().toString());
        waitUntil("the like on the backend", () -> item().getIntValue("like_count") == 1);

        click(video.findViewById(R.id.iv_more));
        Dialog report = latestDialog();
        RecyclerView reasons = report.findViewById(R.id.rv_list);
        waitUntil("the reasons", () -> reasons.getChildCount() > 1);
        click(reasons.getChildAt(1));
        assertFalse(report.isShowing());
        waitUntil("the report on the backend", () -> backend.feedbackReports().size() == 1);
        assertEquals(videoId, backend.feedbackReports().getJSONObject(0).getLongValue("oid"));
        assertEquals(1, item().getIntValue("report"));
    }

    /** Not VIP: 1080p can't be picked; 480p plays the reward ad's wait, then goes through the folder picker to disk. */
    @Test
    public void aNonVipUserDownloadsThe480pVersionToTheStorageRoot() throws Exception {
        FragmentActivity main = NovelScreens.cloudTab();
        View video = rowShowing(videoRows(main), "Ocean Life");
        click(video.findViewById(R.id.iv_download));
        Dialog sharpness = latestDialog();
        RecyclerView choices = sharpness.findViewById(R.id.sharpness_layout);
        waitUntil("the resolutions", () -> choices.getChildCount() == 2);
        click(choices.getChildAt(1)); // 1080p: VIP only, the tap is ignored
        click(sharpness.findViewById(R.id.tv_download));
        assertTrue(sharpness.isShowing());
        click(choices.getChildAt(0));
        Thread.sleep(com.common.view.NoDoubleClickListener.MIN_CLICK_DELAY_TIME + 50); // not a double tap
        click(sharpness.findViewById(R.id.tv_download));
        waitUntil("the download choice after the reward ad's wait", () -> !sharpness.isShowing()
                && NovelScreens.latestDialog().findViewById(R.id.ll_local) != null);
        tap(latestDialog().findViewById(R.id.ll_local)); // logged out: local only

        Intent pick = nextStarted(main);
        assertEquals(SelectFolderDownloadActivity.class.getName(), pick.getComponent().getClassName());
        assertEquals("480p", pick.getStringExtra("cloud_video_definition"));
        Activity picker = AppHost.show(pick);
        click(picker.findViewById(R.id.tv_save_file));
        Activity transfers = AppHost.show(nextStarted(picker));
        RecyclerView rows = transfers.findViewById(R.id.rv_file_operate);
        File saved = new File(android.os.Environment.getExternalStorageDirectory(), "Ocean Life.mp4");
        waitUntil("the video on disk", () -> laidOut(rows) && saved.length() == VIDEO.length);
        org.junit.Assert.assertArrayEquals(VIDEO, Files.readAllBytes(saved.toPath()));
        assertEquals(1, item().getJSONArray("download_list").getJSONObject(0).getIntValue("download"));
    }

    private JSONObject item() {
        JSONArray lib = backend.records("library");
        for (int i = 0; i < lib.size(); i++) {
            if (lib.getJSONObject(i).getLongValue("id") == videoId) return lib.getJSONObject(i);
        }
        return null;
    }
}
