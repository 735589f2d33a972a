package com.prilaria.pdf.filereader;

import static com.prilaria.pdf.filereader.ReadersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.common.bisns.media.audio.AudioFileListActivity;
import com.common.bisns.media.cmn.SectionItem;
import com.common.bisns.media.img.ImgFileListActivity;
import com.common.bisns.media.img.prev.ImgPreviewActivity;
import com.common.bisns.media.video.VideoFileListActivity;
import com.common.bisns.media.video.play.VideoPlayActivity;
import com.common.bisns.reader.pdf.PDFViewActivity;
import com.common.db.helper.FileDbHelper;
import com.common.utils.file.FileUtility;
import com.common.view.audio.AudioPlayView;
import com.google.android.exoplayer2.Player;

import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.backend.BackendServer;

/**
 * Images, video and audio: the lists the Home tiles open, the preview, the video player and the audio
 * bottom player, on files the test makes in shared storage.
 */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {

    private static final long DAY = 24L * 3600 * 1000;

    BackendServer backend;
    File root;

    @Before
    public void setUp() throws Exception {
        ReadersTest.freshProcessState();
        backend = AppHost.start();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        root = FileUtility.mDir;
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(8000, 0));
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // ------------------------------------------------------------------ helpers

    /** The scan the Home screen runs before its tiles open the lists (HomeFragment.loadFiles). */
    static void homeScan() {
        FileUtility.clearData();
        FileUtility.loadImgFiles();
        FileUtility.getAllFile(FileUtility.mDir);
        FileUtility.sort();
    }

    static File png(File file, Color color, long modified) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 40, 30);
        g.dispose();
        assertTrue(ImageIO.write(img, file.getName().endsWith(".jpg") ? "jpg" : "png", file));
        file.setLastModified(modified);
        return file;
    }

    /** One second of a 440 Hz tone, 16-bit mono PCM in a WAV container. */
    static File wav(File file) throws Exception {
        file.getParentFile().mkdirs();
        int rate = 8000, n = rate;
        ByteBuffer pcm = ByteBuffer.allocate(n * 2).order(ByteOrder.LITTLE_ENDIAN);
        for (int i = 0; i < n; i++) pcm.putShort((short) (8000 * Math.sin(2 * Math.PI * 440 * i / rate)));
        ByteBuffer h = ByteBuffer.allocate(44).order(ByteOrder.LITTLE_ENDIAN);
        h.put("RIFF".getBytes()).putInt(36 + n * 2).put("WAVE".getBytes()).put("fmt ".getBytes()).putInt(16)
                .putShort((short) 1).putShort((short) 1).putInt(rate).putInt(rate * 2).putShort((short) 2)
                .putShort((short) 16).put("data".getBytes()).putInt(n * 2);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(h.array());
        out.write(pcm.array());
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
    }

    /** The grids inside the rows of a sectioned list. */
    static List<RecyclerView> innerGrids(RecyclerView outer) {
        List<RecyclerView> grids = new ArrayList<>();
        for (int i = 0; i < outer.getChildCount(); i++) find(outer.getChildAt(i), grids);
        return grids;
    }

    private static void find(View v, List<RecyclerView> out) {
        if (v instanceof RecyclerView) out.add((RecyclerView) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static Dialog clickInLatestDialog(int id) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        dialog.findViewById(id).performClick();
        return dialog;
    }

    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void imageListGroupsByDateAndATapOpensThePreview() throws Exception {
        long now = System.currentTimeMillis();
        File a = png(new File(root, "Pictures/a.png"), Color.RED, now);
        png(new File(root, "DCIM/b.jpg"), Color.GREEN, now - 3 * DAY);
        png(new File(root, "Download/c.png"), Color.BLUE, now - 3 * DAY);
        homeScan();

        ImgFileListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), ImgFileListActivity.class));
        waitFor("images listed", 20, () -> list.adapter.getData().size() > 0);
        List<String> headers = new ArrayList<>();
        int files = 0;
        for (SectionItem item : list.adapter.getData()) {
            if (item.isHeader) headers.add(item.header);
            if (item.list != null) files += item.list.size();
        }
        assertEquals(headers.toString(), 2, headers.size());
        assertEquals(3, files);

        layout(list);
        RecyclerView grid = innerGrids(list.binding.rvList).get(0);
        grid.getChildAt(0).performClick();
        Intent next = AppHost.waitForNext(list, 5);
        assertEquals(ImgPreviewActivity.class.getName(), next.getComponent().getClassName());
        ImgPreviewActivity preview = AppHost.show(next);
        assertEquals(a.getName(), ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
    }

    @Test
    public void previewSwipesBookmarksRenamesSharesAndDeletes() throws Exception {
        long now = System.currentTimeMillis();
        ArrayList<File> imgs = new ArrayList<>();
        imgs.add(png(new File(root, "Pictures/one.png"), Color.RED, now));
        File two = png(new File(root, "Pictures/two.png"), Color.GREEN, now);
        imgs.add(two);
        Activity host = ReadersTest.host();
        ImgPreviewActivity.startCurActivity(host, imgs, 0);
        ImgPreviewActivity preview = AppHost.show(AppHost.waitForNext(host, 5));
        TextView title = preview.findViewById(R.id.tv_title);
        assertEquals("one.png", title.getText().toString());

        ((ViewPager) preview.findViewById(R.id.vp_imgs)).setCurrentItem(1);
        assertEquals("two.png", title.getText().toString());

        preview.findViewById(R.id.cb_bookmark).performClick();
        assertTrue(FileDbHelper.getInstance().isBookmark(two.getAbsolutePath()));

        preview.findViewById(R.id.tv_share).performClick();
        Intent share = nextStarted();
        assertNotNull(share);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        preview.findViewById(R.id.tv_rename).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_input)).setText("second");
        rename.findViewById(R.id.tv_positive).performClick();
        File renamed = new File(root, "Pictures/second.png");
        assertTrue(renamed.isFile());
        assertFalse(two.exists());
        assertEquals("second.png", title.getText().toString());
        assertTrue(FileDbHelper.getInstance().isBookmark(renamed.getAbsolutePath()));

        preview.findViewById(R.id.tv_del).performClick();
        clickInLatestDialog(R.id.tv_positive);
        assertFalse(renamed.exists());
        assertTrue(preview.isFinishing());
    }

    @Test
    public void imageToPdfWritesAPageHoldingTheImageAndOpensIt() throws Exception {
        ArrayList<File> imgs = new ArrayList<>();
        imgs.add(png(new File(root, "Pictures/scan.png"), Color.ORANGE, System.currentTimeMillis()));
        Activity host = ReadersTest.host();
        ImgPreviewActivity.startCurActivity(host, imgs, 0);
        ImgPreviewActivity preview = AppHost.show(AppHost.waitForNext(host, 5));

        preview.findViewById(R.id.iv_to_pdf).performClick();
        Intent[] started = new Intent[1];
        waitFor("the PDF opens", 60, () -> (started[0] = shadowOf(preview).getNextStartedActivity()) != null);
        Intent next = started[0];
        assertEquals(PDFViewActivity.class.getName(), next.getComponent().getClassName());
        File pdf = new File(next.getStringExtra("key_ext_file_path"));
        assertEquals("scan.png.pdf", pdf.getName());
        try (PDDocument doc = PDDocument.load(pdf)) {
            assertEquals(1, doc.getNumberOfPages());
            int images = 0;
            for (COSName name : doc.getPage(0).getResources().getXObjectNames()) {
                if (doc.getPage(0).getResources().getXObject(name) instanceof PDImageXObject) {
                    PDImageXObject img = (PDImageXObject) doc.getPage(0).getResources().getXObject(name);
                    assertEquals(40, img.getWidth());
                    images++;
                }
            }
            assertEquals(1, images);
        }
        PDFViewActivity reader = AppHost.show(next);
        waitFor("pdf shown", 30, () -> reader.pdfView.getPageCount() == 1);
    }

    @Test
    public void videoListTapPlaysAndThePlayerPausesSeeksRenamesBookmarksSharesDeletes() throws Exception {
        File movie = new File(root, "Movies/clip.mp4");
        movie.getParentFile().mkdirs();
        Files.write(movie.toPath(), new byte[2048]);
        homeScan();

        VideoFileListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), VideoFileListActivity.class));
        waitFor("videos listed", 20, () -> list.adapter.getData().size() > 0);
        layout(list);
        innerGrids(list.binding.rvList).get(0).getChildAt(0).performClick();
        Intent next = AppHost.waitForNext(list, 5);
        assertEquals(VideoPlayActivity.class.getName(), next.getComponent().getClassName());
        VideoPlayActivity player = AppHost.show(next);

        VideoView video = (VideoView) player.binding.videoView.getChildAt(0);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(video).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) cb.surfaceCreated(holder);
        waitFor("playing", 10, player.binding.videoView::isPlaying);

        player.binding.videoView.pause();
        assertFalse(player.binding.videoView.isPlaying());
        player.binding.videoView.seekTo(5000);
        assertEquals(5000, video.getCurrentPosition());
        player.binding.videoView.play();
        assertTrue(player.binding.videoView.isPlaying());

        player.binding.cbBookmark.performClick();
        assertTrue(FileDbHelper.getInstance().isBookmark(movie.getAbsolutePath()));
        player.binding.tvShare.performClick();
        assertEquals(Intent.ACTION_CHOOSER, nextStarted().getAction());

        player.binding.tvRename.performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.edt_input)).setText("trip");
        rename.findViewById(R.id.tv_positive).performClick();
        File renamed = new File(root, "Movies/trip.mp4");
        assertTrue(renamed.isFile());
        assertEquals("trip.mp4", player.binding.tvTitle.getText().toString());
        assertEquals(renamed, player.file);
        assertTrue(FileUtility.mVideoFiles.contains(renamed)); // the video list reloads from it after a delete
        assertFalse(FileUtility.mVideoFiles.contains(movie));

        player.binding.tvDel.performClick();
        clickInLatestDialog(R.id.tv_positive);
        assertFalse(renamed.exists());
        assertTrue(player.isFinishing());
    }

    @Test
    public void audioListTapPlaysInTheBottomPlayer() throws Exception {
        File song = wav(new File(root, "Music/tone.wav"));
        homeScan();

        AudioFileListActivity list = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), AudioFileListActivity.class));
        waitFor("audio listed", 20, () -> list.adapter.getData().size() > 0);
        int row = -1;
        for (int i = 0; i < list.adapter.getData().size(); i++) {
            if (song.equals(list.adapter.getData().get(i).file)) row = i;
        }
        assertNotEquals(-1, row);
        layout(list);
        list.binding.rvList.findViewHolderForAdapterPosition(row + list.adapter.getHeaderLayoutCount()).itemView.performClick();

        AudioPlayView view = list.findViewById(R.id.audio_play_view);
        assertNotNull("no bottom player", view);
        assertEquals(View.VISIBLE, view.getVisibility());
        assertEquals(song.getName(), ((TextView) view.findViewById(R.id.tv_name)).getText().toString());
        java.lang.reflect.Field f = AudioPlayView.class.getDeclaredField("mPlayer");
        f.setAccessible(true);
        Player exo = (Player) f.get(view);
        waitFor("player ready", 20, () -> exo.getPlaybackState() == Player.STATE_READY
                || exo.getPlaybackState() == Player.STATE_ENDED);
        assertTrue(exo.getPlayWhenReady());
        assertEquals(View.VISIBLE, view.findViewById(R.id.exo_pause).getVisibility());

        view.findViewById(R.id.exo_pause).performClick();
        assertFalse(exo.getPlayWhenReady());
    }
}
