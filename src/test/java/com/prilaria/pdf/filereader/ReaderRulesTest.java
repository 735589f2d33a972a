package com.prilaria.pdf.filereader;

import static com.prilaria.pdf.filereader.ReadersTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.common.bisns.media.img.prev.ImgPreviewActivity;
import com.common.bisns.media.video.play.VideoPlayActivity;
import com.common.bisns.novel.reader.NovelReaderActivity;
import com.common.bisns.reader.doc.DocReaderActivity;
import com.common.bisns.reader.pdf.PDFViewActivity;
import com.common.bisns.reader.rtf.RtfReaderActivity;
import com.common.bisns.reader.zip.ZipReaderActivity;
import com.common.utils.file.FileUtility;
import com.common.utils.jump.JumpHelper;
import com.common.utils.jump.ReaderParams;
import com.pellezo.docxreader.rtf.exceptions.RtfParseException;
import com.pellezo.docxreader.rtf.util.RtfHtml;
import com.pellezo.docxreader.rtf.util.RtfReader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import stubs.backend.BackendServer;

/** The rules the readers rest on: which screen an extension opens, the RTF parser and renderer, failed downloads. */
@RunWith(RobolectricTestRunner.class)
public class ReaderRulesTest {

    BackendServer backend;
    File docs;

    @Before
    public void setUp() throws Exception {
        ReadersTest.freshProcessState();
        backend = AppHost.start();
        docs = new File(FileUtility.mDir, "Documents/rules-" + System.nanoTime());
        assertTrue(docs.mkdirs());
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void extensionPicksTheReader() {
        Map<String, Class<?>> expected = new LinkedHashMap<>();
        expected.put("a.pdf", PDFViewActivity.class);
        expected.put("REPORT.PDF", PDFViewActivity.class);
        expected.put("a.doc", DocReaderActivity.class);
        expected.put("a.docx", DocReaderActivity.class);
        expected.put("a.xlsx", DocReaderActivity.class);
        expected.put("a.pptx", DocReaderActivity.class);
        expected.put("a.rtf", RtfReaderActivity.class);
        expected.put("a.txt", NovelReaderActivity.class);
        expected.put("Main.java", NovelReaderActivity.class);
        expected.put("data.json", NovelReaderActivity.class);
        expected.put("notes.md", NovelReaderActivity.class);
        expected.put("page.html", NovelReaderActivity.class);
        expected.put("a.zip", ZipReaderActivity.class);
        expected.put("a.rar", ZipReaderActivity.class);
        expected.put("a.png", ImgPreviewActivity.class);
        expected.put("a.webp", ImgPreviewActivity.class);
        expected.put("a.mp4", VideoPlayActivity.class);
        expected.put("voice.m4a", VideoPlayActivity.class); // m4a and 3gp count as video
        Activity host = ReadersTest.host();
        for (Map.Entry<String, Class<?>> e : expected.entrySet()) {
            String path = new File(docs, e.getKey()).getAbsolutePath();
            JumpHelper.jumpToReader(host, new ReaderParams.Builder().filePath(path).build());
            Intent started = shadowOf(host).getNextStartedActivity();
            assertEquals(e.getKey(), e.getValue().getName(), started.getComponent().getClassName());
            if (started.getData() != null) {
                assertEquals(e.getKey(), path, started.getData().getPath());
            } else if (started.hasExtra("key_ext_file_path")) {
                assertEquals(e.getKey(), path, started.getStringExtra("key_ext_file_path"));
            }
        }
    }

    @Test
    public void openFileRefusesMissingFilesAndHandsUnknownTypesToOtherApps() throws Exception {
        Activity host = ReadersTest.host();
        FileUtility.openFile(host, new File(docs, "gone.pdf"));
        assertNull(shadowOf(host).getNextStartedActivity());
        assertEquals("File does not exist!", ShadowToast.getTextOfLatestToast());

        File apk = new File(docs, "tool.apk");
        Files.write(apk.toPath(), new byte[]{1, 2, 3});
        FileUtility.openFile(host, apk);
        Intent outer = shadowOf(host).getNextStartedActivity();
        Intent view = Intent.ACTION_CHOOSER.equals(outer.getAction())
                ? outer.getParcelableExtra(Intent.EXTRA_INTENT) : outer;
        assertEquals(outer.toString(), Intent.ACTION_VIEW, view.getAction());
    }

    static String html(String rtf) throws Exception {
        File f = File.createTempFile("rules", ".rtf");
        Files.write(f.toPath(), rtf.getBytes(StandardCharsets.ISO_8859_1));
        RtfReader reader = new RtfReader();
        reader.parse(f);
        return new RtfHtml().format(reader.root, false);
    }

    @Test
    public void rtfFormattingIsScopedToItsGroupAndRendered() throws Exception {
        String out = html("{\\rtf1\\ansi{\\fonttbl{\\f0 Arial;}}{\\colortbl;\\red255\\green0\\blue0;}"
                + "\\pard A{\\b B{\\i C}}D\\ul E\\ul0 {\\fs40 F}{\\cf1 G}\\par second \\{x\\} a<b \\'e9\\u8364?\\par}");
        assertEquals("<p>A<span style=\"font-weight:bold;\">B</span>"
                + "<span style=\"font-weight:bold;font-style:italic;\">C</span>D"
                + "<span style=\"text-decoration:underline;\">E</span>"
                + "<span style=\"font-size:20pt;\">F</span><span style=\"color:#ff0000;\">G</span></p>"
                + "<p>second {x} a&lt;b \u00e9\u20ac</p>", out);
    }

    @Test
    public void rtfParserRejectsWhatIsNotRtf() throws Exception {
        for (String bad : new String[]{"plain text", "{\\b not rtf}", "{\\rtf1 broken \\'zz}", ""}) {
            try {
                html(bad);
                fail("parsed: " + bad);
            } catch (RtfParseException expected) {
                // the reader's error path
            }
        }
        // groups left open at the end are closed; text outside the document is ignored
        assertEquals("<p>open</p>", html("{\\rtf1 open\\par"));
        assertEquals("<p>x</p>", html("  {\\rtf1 x\\par}\0\0junk"));
    }

    @Test
    public void failedDownloadClosesTheReaderAndLeavesNoFile() throws Exception {
        Activity host = ReadersTest.host();
        File pdf = new File(docs, "cloud/missing.pdf");
        JumpHelper.jumpToReader(host, new ReaderParams.Builder().filePath(pdf.getAbsolutePath())
                .downloadUrl(backend.url() + "/download/999").build());
        PDFViewActivity reader = AppHost.show(AppHost.waitForNext(host, 5));
        waitFor("reader closes", 20, reader::isFinishing);
        assertEquals("download failed", ShadowToast.getTextOfLatestToast());
        assertFalse(pdf.exists());
        assertFalse(new File(pdf.getPath() + ".tmp").exists());

        File txt = new File(docs, "nowhere.txt");
        JumpHelper.jumpToReader(host, new ReaderParams.Builder().filePath(txt.getAbsolutePath()).build());
        NovelReaderActivity novel = AppHost.show(AppHost.waitForNext(host, 5));
        assertTrue(novel.isFinishing());
        assertEquals("download url error", ShadowToast.getTextOfLatestToast());
    }
}
