// Stand-in for the missing office engine (com.pellezo.docxreader "xs" office reader module): the
// stand-in reads documents with Apache POI and shows their text only. See IOffice.
package com.pellezo.docxreader.xs.extensions;

import org.apache.poi.EncryptedDocumentException;
import org.apache.poi.hslf.usermodel.HSLFSlideShow;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.hwpf.HWPFDocument;
import org.apache.poi.hwpf.usermodel.Paragraph;
import org.apache.poi.hwpf.usermodel.Range;
import org.apache.poi.openxml4j.opc.OPCPackage;
import org.apache.poi.openxml4j.opc.PackageAccess;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.FileMagic;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.apache.poi.sl.extractor.SlideShowExtractor;
import org.apache.poi.sl.usermodel.Slide;
import org.apache.poi.sl.usermodel.SlideShow;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;
import org.apache.poi.ss.usermodel.Workbook;
import org.apache.poi.xslf.usermodel.XMLSlideShow;
import org.apache.poi.xssf.usermodel.XSSFWorkbook;
import org.apache.poi.xwpf.usermodel.IBodyElement;
import org.apache.poi.xwpf.usermodel.XWPFDocument;
import org.apache.poi.xwpf.usermodel.XWPFParagraph;
import org.apache.poi.xwpf.usermodel.XWPFRun;
import org.apache.poi.xwpf.usermodel.XWPFTable;
import org.apache.poi.xwpf.usermodel.XWPFTableCell;
import org.apache.poi.xwpf.usermodel.XWPFTableRow;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTBr;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.CTR;
import org.openxmlformats.schemas.wordprocessingml.x2006.main.STBrType;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Splits a Word, PowerPoint or Excel file into pages of text: Word documents at their page breaks
 * (explicit ones and the ones Word recorded when it last laid the document out) or, without
 * those, about every {@link #PAGE_CHARS} characters; presentations by slide; workbooks by sheet,
 * as columns of monospaced text.
 */
final class OfficeText {

    static final int TYPE_WORD = 0;
    static final int TYPE_SLIDES = 1;
    static final int TYPE_SHEETS = 2;

    /**
     * Longer Word pages are split at a paragraph end.
     */
    private static final int PAGE_CHARS = 3000;
    private static final int MAX_SHEET_ROWS = 2000;
    private static final int MAX_SHEET_COLUMNS = 100;
    private static final int MAX_COLUMN_WIDTH = 40;

    static final class Page {
        final String title;
        final String text;

        Page(String title, String text) {
            this.title = title;
            this.text = text;
        }
    }

    static final class Document {
        final int type;
        final List<Page> pages;

        Document(int type, List<Page> pages) {
            this.type = type;
            this.pages = pages;
        }
    }

    /**
     * Thrown for files that are neither OLE2 nor OOXML Word, PowerPoint or Excel files.
     */
    static final class UnsupportedFileException extends IOException {
        UnsupportedFileException(String message) {
            super(message);
        }
    }

    private OfficeText() {
    }

    /**
     * Reads file by its content (not its extension). Throws EncryptedDocumentException for
     * password-protected files, UnsupportedFileException for other formats.
     */
    static Document read(File file) throws IOException {
        FileMagic magic;
        InputStream in = FileMagic.prepareToCheckMagic(new FileInputStream(file));
        try {
            magic = FileMagic.valueOf(in);
        } finally {
            in.close();
        }
        if (magic == FileMagic.OLE2) {
            return readOle2(file);
        }
        if (magic == FileMagic.OOXML) {
            return readOoxml(file);
        }
        throw new UnsupportedFileException("Unsupported file format: " + magic);
    }

    private static Document readOle2(File file) throws IOException {
        POIFSFileSystem fs = new POIFSFileSystem(file, true);
        try {
            DirectoryNode root = fs.getRoot();
            if (root.hasEntry("EncryptedPackage")) {
                // A password-protected docx/pptx/xlsx is stored as an OLE2 container.
                throw new EncryptedDocumentException("Encrypted OOXML document");
            }
            if (root.hasEntry("WordDocument")) {
                HWPFDocument document = new HWPFDocument(root);
                return new Document(TYPE_WORD, wordPages(document));
            }
            if (root.hasEntry("PowerPoint Document")) {
                HSLFSlideShow show = new HSLFSlideShow(root);
                try {
                    return new Document(TYPE_SLIDES, slidePages(show));
                } finally {
                    show.close();
                }
            }
            if (root.hasEntry("Workbook") || root.hasEntry("WORKBOOK") || root.hasEntry("Book")) {
                HSSFWorkbook workbook = new HSSFWorkbook(root, false);
                try {
                    return new Document(TYPE_SHEETS, sheetPages(workbook));
                } finally {
                    workbook.close();
                }
            }
            throw new UnsupportedFileException("Unsupported OLE2 document");
        } finally {
            fs.close();
        }
    }

    private static Document readOoxml(File file) throws IOException {
        OPCPackage pkg;
        try {
            pkg = OPCPackage.open(file, PackageAccess.READ);
        } catch (Exception e) {
            throw new IOException("Cannot open package: " + e.getMessage(), e);
        }
        try {
            if (!pkg.getPartsByName(Pattern.compile("/word/.*")).isEmpty()) {
                return new Document(TYPE_WORD, wordPages(new XWPFDocument(pkg)));
            }
            if (!pkg.getPartsByName(Pattern.compile("/ppt/.*")).isEmpty()) {
                return new Document(TYPE_SLIDES, slidePages(new XMLSlideShow(pkg)));
            }
            if (!pkg.getPartsByName(Pattern.compile("/xl/.*")).isEmpty()) {
                return new Document(TYPE_SHEETS, sheetPages(new XSSFWorkbook(pkg)));
            }
            throw new UnsupportedFileException("Unsupported OOXML package");
        } finally {
            // Opened read-only: revert closes it without writing anything back.
            pkg.revert();
        }
    }

    // ---------------------------------------------------------------- Word

    private static final class PageBuilder {
        final List<Page> pages = new ArrayList<>();
        final StringBuilder current = new StringBuilder();

        void paragraph(String text) {
            if (current.length() > 0 && current.length() + text.length() > PAGE_CHARS) {
                breakPage();
            }
            current.append(text).append('\n');
        }

        void text(String text) {
            current.append(text);
        }

        void breakPage() {
            if (current.length() == 0) {
                return;
            }
            int start = 0;
            while (start < current.length() && current.charAt(start) == '\n') {
                start++;
            }
            pages.add(new Page("Page " + (pages.size() + 1), trimEnd(current.substring(start))));
            current.setLength(0);
        }

        List<Page> finish() {
            breakPage();
            if (pages.isEmpty()) {
                pages.add(new Page("Page 1", ""));
            }
            return pages;
        }
    }

    private static List<Page> wordPages(XWPFDocument document) {
        PageBuilder builder = new PageBuilder();
        for (IBodyElement element : document.getBodyElements()) {
            if (element instanceof XWPFParagraph) {
                XWPFParagraph paragraph = (XWPFParagraph) element;
                if (paragraph.isPageBreak()) {
                    builder.breakPage();
                }
                StringBuilder line = new StringBuilder();
                for (XWPFRun run : paragraph.getRuns()) {
                    if (startsPage(run)) {
                        builder.text(line.toString());
                        line.setLength(0);
                        builder.breakPage();
                    }
                    line.append(run.text());
                }
                builder.paragraph(line.toString());
            } else if (element instanceof XWPFTable) {
                for (XWPFTableRow row : ((XWPFTable) element).getRows()) {
                    StringBuilder line = new StringBuilder();
                    for (XWPFTableCell cell : row.getTableCells()) {
                        if (line.length() > 0) {
                            line.append('\t');
                        }
                        line.append(cell.getText().replace('\n', ' '));
                    }
                    builder.paragraph(line.toString());
                }
            }
        }
        return builder.finish();
    }

    /**
     * True when run holds a page break or a page start Word recorded at its last layout.
     */
    private static boolean startsPage(XWPFRun run) {
        CTR ctr = run.getCTR();
        if (ctr == null) {
            return false;
        }
        if (!ctr.getLastRenderedPageBreakList().isEmpty()) {
            return true;
        }
        for (CTBr br : ctr.getBrList()) {
            if (br.getType() == STBrType.PAGE) {
                return true;
            }
        }
        return false;
    }

    private static List<Page> wordPages(HWPFDocument document) {
        PageBuilder builder = new PageBuilder();
        Range range = document.getRange();
        StringBuilder row = new StringBuilder();
        int count = range.numParagraphs();
        for (int i = 0; i < count; i++) {
            Paragraph paragraph = range.getParagraph(i);
            if (paragraph.pageBreakBefore()) {
                builder.breakPage();
            }
            String text = Range.stripFields(paragraph.text());
            // A form feed in the text is a manual page break.
            String[] parts = text.split("\f", -1);
            for (int p = 0; p < parts.length; p++) {
                if (p > 0) {
                    builder.breakPage();
                }
                String clean = cleanWordText(parts[p]);
                if (paragraph.isInTable()) {
                    // Each cell ends with its own paragraph; a row-end paragraph closes the row.
                    if (paragraph.isTableRowEnd()) {
                        builder.paragraph(trimEnd(row));
                        row.setLength(0);
                    } else {
                        row.append(clean).append('\t');
                    }
                } else if (!clean.isEmpty() || parts.length == 1) {
                    builder.paragraph(clean);
                }
            }
        }
        if (row.length() > 0) {
            builder.paragraph(trimEnd(row));
        }
        return builder.finish();
    }

    /**
     * Drops the paragraph and cell marks and other control characters; a vertical tab is a line
     * break inside the paragraph.
     */
    private static String cleanWordText(String text) {
        StringBuilder out = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (c == '\u000b') {
                out.append('\n');
            } else if (c == '\t' || c >= 0x20) {
                out.append(c);
            }
        }
        return out.toString();
    }

    // ---------------------------------------------------------------- PowerPoint

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static List<Page> slidePages(SlideShow show) {
        List<Page> pages = new ArrayList<>();
        SlideShowExtractor extractor = new SlideShowExtractor(show);
        extractor.setSlidesByDefault(true);
        extractor.setNotesByDefault(false);
        extractor.setCommentsByDefault(false);
        extractor.setMasterByDefault(false);
        List<? extends Slide> slides = show.getSlides();
        for (int i = 0; i < slides.size(); i++) {
            String text = extractor.getText(slides.get(i));
            pages.add(new Page("Slide " + (i + 1), text == null ? "" : text.trim()));
        }
        if (pages.isEmpty()) {
            pages.add(new Page("Slide 1", ""));
        }
        return pages;
    }

    // ---------------------------------------------------------------- Excel

    private static List<Page> sheetPages(Workbook workbook) {
        List<Page> pages = new ArrayList<>();
        DataFormatter formatter = new DataFormatter();
        formatter.setUseCachedValuesForFormulaCells(true);
        for (int s = 0; s < workbook.getNumberOfSheets(); s++) {
            Sheet sheet = workbook.getSheetAt(s);
            pages.add(new Page(sheet.getSheetName(), sheetText(sheet, formatter)));
        }
        if (pages.isEmpty()) {
            pages.add(new Page("Sheet1", ""));
        }
        return pages;
    }

    /**
     * The used range of sheet (from row 1 and column A) as text columns padded to their widest
     * cell.
     */
    private static String sheetText(Sheet sheet, DataFormatter formatter) {
        int lastRow = Math.min(sheet.getLastRowNum(), MAX_SHEET_ROWS - 1);
        List<String[]> rows = new ArrayList<>();
        int[] widths = new int[MAX_SHEET_COLUMNS];
        for (int r = 0; r <= lastRow; r++) {
            Row row = sheet.getRow(r);
            if (row == null || row.getLastCellNum() <= 0) {
                rows.add(new String[0]);
                continue;
            }
            int last = Math.min(row.getLastCellNum(), MAX_SHEET_COLUMNS);
            String[] values = new String[last];
            int used = 0;
            for (int c = 0; c < last; c++) {
                Cell cell = row.getCell(c);
                String value = cell == null ? "" : formatter.formatCellValue(cell).replace('\n', ' ').replace('\r', ' ');
                if (value.length() > MAX_COLUMN_WIDTH) {
                    value = value.substring(0, MAX_COLUMN_WIDTH - 1) + "\u2026";
                }
                values[c] = value;
                if (!value.isEmpty()) {
                    used = c + 1;
                    widths[c] = Math.max(widths[c], value.length());
                }
            }
            String[] trimmed = new String[used];
            System.arraycopy(values, 0, trimmed, 0, used);
            rows.add(trimmed);
        }
        // Drop empty rows at the end.
        int end = rows.size();
        while (end > 0 && rows.get(end - 1).length == 0) {
            end--;
        }
        StringBuilder out = new StringBuilder();
        for (int r = 0; r < end; r++) {
            String[] values = rows.get(r);
            StringBuilder line = new StringBuilder();
            for (int c = 0; c < values.length; c++) {
                line.append(values[c]);
                if (c < values.length - 1) {
                    for (int pad = values[c].length(); pad < widths[c] + 2; pad++) {
                        line.append(' ');
                    }
                }
            }
            out.append(line).append('\n');
        }
        if (sheet.getLastRowNum() >= MAX_SHEET_ROWS) {
            out.append("\u2026\n");
        }
        return trimEnd(out);
    }

    private static String trimEnd(CharSequence text) {
        int end = text.length();
        while (end > 0 && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        return text.subSequence(0, end).toString();
    }
}
