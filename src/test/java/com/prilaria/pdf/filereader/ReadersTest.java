package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.common.bisns.novel.reader.NovelReaderActivity;
import com.common.bisns.reader.doc.DocReaderActivity;
import com.common.bisns.reader.pdf.PDFViewActivity;
import com.common.bisns.reader.rtf.RtfReaderActivity;
import com.common.bisns.reader.zip.ZipReaderActivity;
import com.common.utils.file.FileUtility;
import com.common.utils.jump.JumpHelper;
import com.common.utils.jump.ReaderParams;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import stubs.backend.BackendServer;

/**
 * The readers, each opened as the app opens a file row: FileUtility.openFile → JumpHelper.jumpToReader
 * picks the screen by extension; the test then shows that screen and waits for the content.
 */
@RunWith(RobolectricTestRunner.class)
public class ReadersTest {

    BackendServer backend;
    File docs;

    @Before
    public void setUp() throws Exception {
        freshProcessState();
        backend = AppHost.start();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        docs = new File(FileUtility.mDir, "Documents/readers-" + System.nanoTime());
        assertTrue(docs.mkdirs());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    // ------------------------------------------------------------------ helpers

    /**
     * What a fresh process has and the shared test JVM does not: FileUtility's storage root (set when the class
     * loads) and FileProvider's path cache point at this test's shared storage, and the screens of earlier tests
     * no longer take EventBus events (they would consume the sticky ones).
     */
    static void freshProcessState() throws Exception {
        FileUtility.mDir = android.os.Environment.getExternalStorageDirectory();
        FileUtility.mDirCache = new File(FileUtility.mDir + "/");
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        org.greenrobot.eventbus.EventBus bus = org.greenrobot.eventbus.EventBus.getDefault();
        java.lang.reflect.Field subscribers = org.greenrobot.eventbus.EventBus.class.getDeclaredField("typesBySubscriber");
        subscribers.setAccessible(true);
        for (Object s : new ArrayList<>(((java.util.Map<?, ?>) subscribers.get(bus)).keySet())) {
            if (s instanceof Activity || s instanceof View) bus.unregister(s);
        }
        bus.removeAllStickyEvents();
    }

    /** A screen to open files from (the file rows call FileUtility.openFile with their activity). */
    static Activity host() {
        return Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
    }

    /** Opens file as a file row does and shows the screen the app starts for it. */
    static <T extends Activity> T open(File file) throws Exception {
        Activity host = host();
        FileUtility.openFile(host, file);
        Intent next = AppHost.waitForNext(host, 5);
        assertNotNull("no reader started for " + file.getName(), next);
        return AppHost.show(next);
    }

    /** Runs the main looper (and lets background threads work) until cond holds. */
    static void waitFor(String what, int seconds, BooleanSupplier cond) throws Exception {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (!cond.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs a database query off the main thread, as Room requires. */
    static boolean offMain(java.util.concurrent.Callable<Boolean> query) {
        java.util.concurrent.ExecutorService ex = java.util.concurrent.Executors.newSingleThreadExecutor();
        try {
            return ex.submit(query).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            ex.shutdown();
        }
    }

    static String allText(View v) {
        StringBuilder out = new StringBuilder();
        collect(v, out);
        return out.toString();
    }

    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    static File twoPagePdf(File file) throws Exception {
        try (PDDocument doc = new PDDocument()) {
            for (int i = 1; i <= 2; i++) {
                PDPage page = new PDPage();
                doc.addPage(page);
                try (PDPageContentStream cs = new PDPageContentStream(doc, page)) {
                    cs.beginText();
                    cs.setFont(PDType1Font.HELVETICA, 24);
                    cs.newLineAtOffset(72, 700);
                    cs.showText("Page " + i);
                    cs.endText();
                }
            }
            doc.save(file);
        }
        return file;
    }

    /**
     * A RAR 4 archive written by hand, since no RAR writer is on the class path: entries stored (method 0x30), each
     * block headed by the low 16 bits of the CRC-32 of its header (RAR technote). Holds top.txt and inner/deep.txt.
     */
    static File rar(File file) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00});
        rarBlock(out, java.nio.ByteBuffer.allocate(11).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .put((byte) 0x73).putShort((short) 0).putShort((short) 13).putShort((short) 0).putInt(0).array());
        byte[] top = "top".getBytes(StandardCharsets.US_ASCII), deep = "deep".getBytes(StandardCharsets.US_ASCII);
        rarBlock(out, rarFileHeader("top.txt", top, false));
        out.write(top);
        rarBlock(out, rarFileHeader("inner", new byte[0], true));
        rarBlock(out, rarFileHeader("inner\\deep.txt", deep, false));
        out.write(deep);
        rarBlock(out, java.nio.ByteBuffer.allocate(5).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .put((byte) 0x7B).putShort((short) 0x4000).putShort((short) 7).array());
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    private static int crc32(byte[] b) {
        java.util.zip.CRC32 c = new java.util.zip.CRC32();
        c.update(b, 0, b.length);
        return (int) c.getValue();
    }

    private static void rarBlock(java.io.ByteArrayOutputStream out, byte[] header) {
        out.write(crc32(header) & 0xff);
        out.write((crc32(header) >> 8) & 0xff);
        out.write(header, 0, header.length);
    }

    private static byte[] rarFileHeader(String name, byte[] data, boolean dir) {
        byte[] n = name.getBytes(StandardCharsets.US_ASCII);
        return java.nio.ByteBuffer.allocate(30 + n.length).order(java.nio.ByteOrder.LITTLE_ENDIAN)
                .put((byte) 0x74).putShort((short) (0x8000 | (dir ? 0xE0 : 0))).putShort((short) (32 + n.length))
                .putInt(data.length).putInt(data.length).put((byte) 0).putInt(crc32(data)).putInt(0x5A8E0000)
                .put((byte) 20).put((byte) 0x30).putShort((short) n.length).putInt(dir ? 0x10 : 0x20).put(n).array();
    }

    static String rtf(String body) {
        return "{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Arial;}}\\pard " + body + "\\par}";
    }

    // ------------------------------------------------------------------ jobs

    @Test
    public void pdfShowsTwoPagesAndReopensAtTheLastPageRead() throws Exception {
        File pdf = twoPagePdf(new File(docs, "two.pdf"));
        PDFViewActivity reader = open(pdf);
        waitFor("pdf loaded", 30, () -> reader.pdfView.getPageCount() == 2);
        assertEquals(0, reader.pdfView.getCurrentPage());
        reader.pdfView.performClick(); // a tap hides the title bar
        assertEquals(View.GONE, reader.findViewById(R.id.title_container).getVisibility());
        reader.findViewById(R.id.iv_screen_rotation).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, reader.getRequestedOrientation());

        reader.pdfView.jumpTo(1);
        waitFor("page 2 saved", 20, () -> offMain(() -> {
            com.common.db.DocReadRecord r = com.common.db.FilesDatabase.getDatabase().getFileDao().findDocReadRecord(pdf.getAbsolutePath());
            return r != null && r.pageRead == 1;
        }));
        reader.finish();

        PDFViewActivity again = open(pdf);
        waitFor("pdf reopened", 30, () -> again.pdfView.getPageCount() == 2);
        assertEquals(1, again.pdfView.getCurrentPage());
    }

    @Test
    public void officeShowsTheTextOfADocxAndAnXlsx() throws Exception {
        File docx = new File(docs, "letter.docx");
        try (XWPFDocument doc = new XWPFDocument(); FileOutputStream out = new FileOutputStream(docx)) {
            doc.createParagraph().createRun().setText("Dear reader, hello from Word");
            doc.write(out);
        }
        File xlsx = new File(docs, "sums.xlsx");
        try (XSSFWorkbook wb = new XSSFWorkbook(); FileOutputStream out = new FileOutputStream(xlsx)) {
            wb.createSheet("Budget").createRow(0).createCell(0).setCellValue("Rent");
            wb.getSheet("Budget").getRow(0).createCell(1).setCellValue(1200);
            wb.write(out);
        }

        DocReaderActivity word = open(docx);
        waitFor("docx shown", 30, () -> allText(word.appFrame).contains("hello from Word"));
        DocReaderActivity excel = open(xlsx);
        waitFor("xlsx shown", 30, () -> allText(excel.appFrame).contains("Rent"));
        assertTrue(allText(excel.appFrame).contains("Budget"));
    }

    @Test
    public void rtfShowsBoldTextAsHtml() throws Exception {
        File file = new File(docs, "note.rtf");
        Files.write(file.toPath(), rtf("Plain and {\\b strong} words").getBytes(StandardCharsets.US_ASCII));
        RtfReaderActivity reader = open(file);
        ShadowWebView web = shadowOf(reader.binding.webView);
        waitFor("html loaded", 20, () -> web.getLastLoadDataWithBaseURL() != null);
        String html = web.getLastLoadDataWithBaseURL().data;
        assertTrue(html, html.contains("<span style=\"font-weight:bold;\">strong</span>"));
        assertTrue(html, html.contains("Plain and "));
    }

    @Test
    public void zipAndRarAreExtractedNextToThemAndBrowsed() throws Exception {
        File zip = bundleZip();
        for (File archive : new File[]{zip, rar(new File(docs, "packed.rar"))}) {
            ZipReaderActivity reader = open(archive);
            String name = archive.getName();
            File folder = new File(docs, name.substring(0, name.lastIndexOf('.')));
            waitFor("browser shown", 30, () -> reader.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
            assertEquals("deep", new String(Files.readAllBytes(new File(folder, "inner/deep.txt").toPath()), StandardCharsets.UTF_8));
            Fragment browser = reader.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
            waitFor("entries of " + name, 20, () -> browser.getView() != null
                    && allText(browser.getView()).contains("top.txt") && allText(browser.getView()).contains("inner"));
        }
    }

    /** docs/bundle.zip holding top.txt ("top") and inner/deep.txt ("deep"). */
    private File bundleZip() throws Exception {
        File zip = new File(docs, "bundle.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("top.txt"));
            out.write("top".getBytes(StandardCharsets.UTF_8));
            out.putNextEntry(new ZipEntry("inner/deep.txt"));
            out.write("deep".getBytes(StandardCharsets.UTF_8));
            out.closeEntry();
        }
        return zip;
    }

    /** A folder of the user's that has the archive's name is left alone; the archive reopens into its own folder. */
    @Test
    public void anArchiveLeavesTheUsersFolderOfItsNameAloneAndReopensIntoItsOwn() throws Exception {
        File zip = bundleZip();
        File mine = new File(docs, "bundle/top.txt");
        assertTrue(mine.getParentFile().mkdirs());
        Files.write(mine.toPath(), "mine".getBytes(StandardCharsets.UTF_8));
        for (int i = 0; i < 2; i++) {
            ZipReaderActivity reader = open(zip);
            waitFor("browser shown", 30, () -> reader.getSupportFragmentManager().findFragmentById(R.id.fragment_container) != null);
            reader.finish();
        }
        assertEquals("mine", new String(Files.readAllBytes(mine.toPath()), StandardCharsets.UTF_8));
        assertEquals("top", new String(Files.readAllBytes(new File(docs, "bundle(1)/top.txt").toPath()), StandardCharsets.UTF_8));
        assertTrue(!new File(docs, "bundle(2)").exists());
    }

    @Test
    public void textReaderShowsLinesKeepsThemeFontAndPosition() throws Exception {
        File txt = new File(docs, "story.txt");
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= 400; i++) sb.append("line ").append(i).append('\n');
        Files.write(txt.toPath(), sb.toString().getBytes(StandardCharsets.UTF_8));

        NovelReaderActivity reader = open(txt);
        waitFor("lines shown", 20, () -> reader.novelAdapter.getData().size() >= 150);
        assertEquals("line 1", reader.novelAdapter.getData().get(0).content);

        reader.darkRadio.performClick();
        int size = reader.novelAdapter.fontSize;
        reader.fontSizeBigButton.performClick();
        assertEquals(size + 1, reader.novelAdapter.fontSize);

        // a scroll that comes to rest saves the first visible line
        reader.recyclerView.smoothScrollToPosition(140);
        waitFor("scrolled down", 20, () -> reader.recyclerView.getScrollState() == RecyclerView.SCROLL_STATE_IDLE
                && reader.layoutManager.findFirstVisibleItemPosition() > 100);
        int first = reader.layoutManager.findFirstVisibleItemPosition();
        waitFor("position saved", 20, () -> offMain(() -> {
            com.common.bisns.novel.db.ReadRecord r = com.common.bisns.novel.db.NovelDatabase.getDatabase().getNovelDao().getReadRecord(txt.getAbsolutePath());
            return r != null && r.lineNum == first;
        }));
        reader.finish();

        NovelReaderActivity again = open(txt);
        waitFor("reopened", 20, () -> again.novelAdapter.getData().size() > 0);
        assertEquals(first, again.viewModel.getLastLineNum());
        waitFor("reopened at the saved line", 10, () -> again.layoutManager.findFirstVisibleItemPosition() == first);
        assertTrue(again.darkRadio.isChecked());
        assertEquals(size + 1, again.novelAdapter.fontSize);
    }

    @Test
    public void damagedFilesTakeTheReadersErrorPaths() throws Exception {
        File docx = new File(docs, "broken.docx");
        Files.write(docx.toPath(), "this is not a word file".getBytes(StandardCharsets.UTF_8));
        DocReaderActivity word = open(docx);
        waitFor("error dialog", 30, () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null);
        assertNull(word.office.getView());

        File rar = new File(docs, "broken.rar");
        Files.write(rar.toPath(), "Rar! not really".getBytes(StandardCharsets.UTF_8));
        ZipReaderActivity archive = open(rar);
        waitFor("archive reader closes", 30, archive::isFinishing);
        assertEquals("open failed", ShadowToast.getTextOfLatestToast());

        File rtf = new File(docs, "broken.rtf");
        Files.write(rtf.toPath(), "plain words, no rtf".getBytes(StandardCharsets.UTF_8));
        RtfReaderActivity rtfReader = open(rtf);
        waitFor("loading hidden", 20, () -> rtfReader.binding.pbLoading.getVisibility() == View.GONE);
        assertNull(shadowOf(rtfReader.binding.webView).getLastLoadDataWithBaseURL());
    }

    @Test
    public void readerGivenOnlyADownloadUrlDownloadsFirst() throws Exception {
        File blobs = new File(backend.dataDir(), "blobs");
        blobs.mkdirs();
        twoPagePdf(new File(blobs, "41"));
        Files.write(new File(blobs, "42").toPath(), "remote line one\nremote line two\n".getBytes(StandardCharsets.UTF_8));

        File pdf = new File(docs, "cloud/remote.pdf");
        Activity host = host();
        JumpHelper.jumpToReader(host, new ReaderParams.Builder().filePath(pdf.getAbsolutePath())
                .downloadUrl(backend.url() + "/download/41").isFromCloud(true).build());
        PDFViewActivity reader = AppHost.show(AppHost.waitForNext(host, 5));
        waitFor("downloaded pdf shown", 30, () -> reader.pdfView.getPageCount() == 2);
        assertTrue(pdf.isFile());

        File txt = new File(docs, "cloud/remote.txt");
        JumpHelper.jumpToReader(host, new ReaderParams.Builder().filePath(txt.getAbsolutePath())
                .downloadUrl(backend.url() + "/download/42").isFromCloud(true).build());
        NovelReaderActivity novel = AppHost.show(AppHost.waitForNext(host, 5));
        waitFor("downloaded text shown", 30, () -> novel.novelAdapter.getData().size() == 2);
        assertEquals("remote line two", novel.novelAdapter.getData().get(1).content);
    }
}
