package com.prilaria.pdf.filereader;

import static com.prilaria.pdf.filereader.HomeFilesTest.write;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import androidx.recyclerview.widget.RecyclerView;
import com.common.bisns.analysis.AnalysisActivity;
import com.common.bisns.analysis.FileAnalysisItem;
import com.common.bisns.analysis.data.AnalysisCallback;
import com.common.bisns.analysis.data.FileSimilarCallback;
import com.common.bisns.analysis.clean.ClearFileListActivity;
import com.common.bisns.analysis.event.CleanSuccessEvent;
import com.common.bisns.main.MainActivity;
import com.common.bisns.main.analyze.AnalyzeFragment;
import com.common.utils.file.FileAnalyzeHelper;
import com.common.bisns.analysis.data.FileWrapper;
import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/**
 * Storage analysis and cleaning on a storage the tests fill: the Analyze tab's bubbles, the analysis
 * cards, each clean list, cleaning with CleanSuccessEvent, and the large/blank/long-term/duplicate rules.
 */
@RunWith(RobolectricTestRunner.class)
public class StorageAnalysisTest {
    private static final long DAY = 24L * 60 * 60 * 1000;
    private BackendServer backend;
    private File root;
    private final List<CleanSuccessEvent> cleaned = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        root = HomeFilesTest.storageRoot();
    }

    @After
    public void tearDown() {
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (backend != null) backend.stop();
    }

    @Subscribe
    public void onClean(CleanSuccessEvent e) {
        cleaned.add(e);
    }

    static File sized(File dir, String name, long length) throws Exception {
        dir.mkdirs();
        File f = new File(dir, name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(length);
        }
        return f;
    }

    /** Runs the main looper and lets the app's background threads work until done() or ~15 s. */
    static void until(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    static Object field(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static List<String> names(List<File> files) {
        List<String> out = new ArrayList<>();
        for (File f : files) out.add(f.getName());
        java.util.Collections.sort(out);
        return out;
    }

    @Test
    public void analyzeTabBubblesOpenTheCleanListsAndAnalysis() throws Exception {
        MainActivity main = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        AnalyzeFragment analyze = main.analyzeFragment;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) { }
        int[][] bubbles = {
                {R.id.tv_large_files, 1}, {R.id.tv_duplicate_files, 4}, {R.id.tv_blank_files, 3},
                {R.id.tv_long_term_files, 2}, {R.id.tv_similar_files, 5}};
        // each bubble opens AnalysisActivity with is_to_clear_directly and its clean type
        for (int[] b : bubbles) {
            analyze.getView().findViewById(b[0]).performClick();
            Intent next = AppHost.waitForNext(main, 2);
            assertEquals(AnalysisActivity.class.getName(), next.getComponent().getClassName());
            assertTrue(next.getBooleanExtra(AnalysisActivity.KEY_IS_TO_CLEAR_DIRECTLY, false));
            assertEquals(b[1], next.getIntExtra(ClearFileListActivity.KEY_ANALYSIS_TYPE, 0));
        }
        // "analyze" opens the analysis cards
        analyze.binding.tvInsight.performClick();
        Intent next = AppHost.waitForNext(main, 2);
        assertEquals(AnalysisActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getBooleanExtra(AnalysisActivity.KEY_IS_TO_CLEAR_DIRECTLY, false));
    }

    @Test
    public void analysisCardsShowLargeBlankLongTermAndDuplicateFiles() throws Exception {
        File big = sized(new File(root, "Download"), "big.mp4", 12L * 1024 * 1024);
        File blank = sized(new File(root, "Download"), "blank.txt", 0);
        File old = write(new File(root, "Documents"), "old.pdf", 7);
        old.setLastModified(System.currentTimeMillis() - 100 * DAY);
        write(new File(root, "Documents"), "copy1.docx", 5);
        write(new File(root, "Documents/more"), "copy2.docx", 5);

        AnalysisActivity a = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class));
        until(() -> a.adapter.getData().size() == 4 && !a.duplicateItem.fileList.isEmpty());
        assertEquals(Arrays.asList("big.mp4"), names(a.largeItem.fileList));
        assertEquals(Arrays.asList("blank.txt"), names(a.blankItem.fileList));
        assertEquals(Arrays.asList("old.pdf"), names(a.longTermItem.fileList));
        assertEquals(Arrays.asList("copy1.docx", "copy2.docx"), names(a.duplicateItem.fileList));

        // a card opens its clean list
        int pos = a.adapter.getData().indexOf(a.largeItem);
        a.onItemClick(a.adapter, new View(a), pos);
        Intent next = AppHost.waitForNext(a, 2);
        assertEquals(ClearFileListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra(ClearFileListActivity.KEY_ANALYSIS_TYPE, 0));

        // is_to_clear_directly goes straight to the list
        AnalysisActivity direct = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class)
                .putExtra(AnalysisActivity.KEY_IS_TO_CLEAR_DIRECTLY, true).putExtra("analysis_type", 3));
        next = AppHost.waitForNext(direct, 2);
        assertEquals(ClearFileListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(3, next.getIntExtra(ClearFileListActivity.KEY_ANALYSIS_TYPE, 0));
    }

    @Test
    public void cleanListDeletesTheSelectedFilesAndPostsCleanSuccess() throws Exception {
        File b1 = sized(new File(root, "Download"), "b1.txt", 0);
        File b2 = sized(new File(root, "Documents"), "b2.pdf", 0);
        File full = write(new File(root, "Documents"), "full.pdf", 9);
        EventBus.getDefault().register(this);
        AnalysisActivity cards = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), AnalysisActivity.class));
        until(() -> cards.adapter.getData().size() == 4);
        assertEquals(Arrays.asList("b1.txt", "b2.pdf"), names(cards.blankItem.fileList));

        ClearFileListActivity c = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), ClearFileListActivity.class)
                .putExtra(ClearFileListActivity.KEY_ANALYSIS_TYPE, 3));
        RecyclerView.Adapter<?> adapter = ((RecyclerView) c.findViewById(R.id.rv_list)).getAdapter();
        until(() -> adapter.getItemCount() >= 3); // header + two blank files
        CheckBox all = c.findViewById(R.id.cb_all);
        if (!all.isChecked()) all.performClick();
        c.findViewById(R.id.tv_clean).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        until(() -> !cleaned.isEmpty());

        assertFalse(b1.exists());
        assertFalse(b2.exists());
        assertTrue(full.exists());
        assertEquals(1, cleaned.size());
        assertEquals(3, cleaned.get(0).aType);
        assertEquals(2, cleaned.get(0).count);
        assertTrue(cleaned.get(0).topList.isEmpty());
        // CleanSuccessEvent updates the blank card of the analysis screen
        assertTrue(cards.blankItem.fileList.isEmpty());
    }

    static byte[] png(int w, int h, int rgb) throws Exception {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(w, h, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < w; x++) for (int y = 0; y < h; y++) img.setRGB(x, y, rgb);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    @SuppressWarnings("unchecked")
    static List<String> cleanList(int type) throws Exception {
        ClearFileListActivity c = AppHost.show(new Intent(RuntimeEnvironment.getApplication(), ClearFileListActivity.class)
                .putExtra(ClearFileListActivity.KEY_ANALYSIS_TYPE, type));
        com.chad.library.adapter.base.BaseQuickAdapter<Object, ?> adapter =
                (com.chad.library.adapter.base.BaseQuickAdapter<Object, ?>) field(c, "adapter");
        until(() -> !adapter.getData().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<File> files = new ArrayList<>();
        for (Object junk : adapter.getData()) files.add((File) field(junk, "file"));
        return names(files);
    }

    @Test
    public void eachCleanListShowsExactlyItsFiles() throws Exception {
        sized(new File(root, "Download"), "big.mp4", 12L * 1024 * 1024);
        File old = write(new File(root, "Documents"), "old.pdf", 7);
        old.setLastModified(System.currentTimeMillis() - 100 * DAY);
        write(new File(root, "Documents"), "copy1.docx", 5);
        write(new File(root, "Download"), "copy2.docx", 5);
        byte[] red = png(16, 16, 0xff0000);
        java.nio.file.Files.write(write(new File(root, "Pictures"), "p1.png", 0).toPath(), red);
        java.nio.file.Files.write(write(new File(root, "DCIM/Camera"), "p2.png", 0).toPath(), red);
        java.nio.file.Files.write(write(new File(root, "Pictures"), "other.png", 0).toPath(), png(40, 30, 0x00ff00));

        assertEquals(Arrays.asList("big.mp4"), cleanList(1));
        assertEquals(Arrays.asList("old.pdf"), cleanList(2));
        assertEquals(Arrays.asList("copy1.docx", "copy2.docx"), cleanList(4));
        assertEquals(Arrays.asList("p1.png", "p2.png"), cleanList(5));
    }

    @Test
    public void largeBlankAndLongTermRulesAtTheirLimits() throws Exception {
        File dir = new File(root, "rules");
        sized(dir, "exactly10.bin", 10L * 1024 * 1024);
        sized(dir, "over10.bin", 10L * 1024 * 1024 + 1);
        sized(dir, "one.bin", 1);
        File d89 = write(dir, "d89.txt", 3);
        d89.setLastModified(System.currentTimeMillis() - 89 * DAY);
        File d91 = write(dir, "d91.txt", 4);
        d91.setLastModified(System.currentTimeMillis() - 91 * DAY);

        FileAnalyzeHelper.AnalysisFileHolder h = new FileAnalyzeHelper.AnalysisFileHolder();
        h.largeAnalysisItem = new FileAnalysisItem(1);
        h.blankAnalysisItem = new FileAnalysisItem(3);
        h.longTimeAnalysisItem = new FileAnalysisItem(2);
        List<Integer> kinds = new ArrayList<>();
        FileAnalyzeHelper.analysisAllFile(dir, h, Integer.MAX_VALUE, new AnalysisCallback() {
            @Override public void onFindFile(int kind, File file) { kinds.add(kind); }
            @Override public boolean isStop() { return false; }
        });
        assertEquals(Arrays.asList("over10.bin"), names(h.largeAnalysisItem.fileList));
        assertTrue(h.blankAnalysisItem.fileList.isEmpty());
        assertEquals(Arrays.asList("d91.txt"), names(h.longTimeAnalysisItem.fileList));
        assertEquals(new HashSet<>(Arrays.asList(1, 2)), new HashSet<>(kinds));
    }

    @Test
    public void duplicatesAreEqualLengthsEachListedOnce() throws Exception {
        List<FileWrapper> in = new ArrayList<>();
        for (String[] f : new String[][] {{"a.txt", "abc"}, {"b.txt", "xyz"}, {"c.txt", "12345"}, {"d.txt", "abc"}}) {
            File file = write(new File(root, "dup"), f[0], 0);
            java.nio.file.Files.write(file.toPath(), f[1].getBytes());
            FileWrapper w = new FileWrapper();
            w.file = file;
            in.add(w);
        }
        List<File> out = new ArrayList<>();
        boolean[] done = {false};
        FileAnalyzeHelper.findDuplicateFiles(in, out, Integer.MAX_VALUE, new FileSimilarCallback() {
            @Override public void onScanFile(File file) { }
            @Override public boolean isStop() { return false; }
            @Override public void onProgress(int i, int j) { }
            @Override public void onCompleted() { done[0] = true; }
        });
        // same length, other contents: still a duplicate as the code decides it; each file once
        assertEquals(Arrays.asList("a.txt", "b.txt", "d.txt"), names(out));
        assertTrue(done[0]);
    }
}
