package com.pellezo.docxreader.rtf.util;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/**
 * Renders a parsed RTF tree ({@link RtfReader#root}) as HTML: paragraphs with alignment and
 * indents, runs with bold, italic, underline, strike-through, super/subscript, font, font size,
 * text and background colour, simple tables, tabs and line breaks, and HYPERLINK fields as links.
 * Text is decoded with the document code page (\ansicpgN) or the code page of the current font's
 * charset, so \'hh escapes of double-byte code pages (GBK, Big5, Shift-JIS ...) come out right.
 * The font and colour tables are read; style sheet, info, pictures, headers and footers and all
 * unknown \* destinations are skipped.
 */
public class RtfHtml {

    /**
     * Destinations whose content is not document text.
     */
    private static final Set<String> SKIPPED_DESTINATIONS = new HashSet<>(Arrays.asList(
            "stylesheet", "info", "pict", "shppict", "nonshppict", "object", "objdata", "result",
            "header", "headerl", "headerr", "headerf", "footer", "footerl", "footerr", "footerf",
            "footnote", "annotation", "atnid", "atnauthor", "atrfstart", "atrfend", "themedata",
            "colorschememapping", "datastore", "latentstyles", "listtable", "listoverridetable",
            "rsidtbl", "generator", "xmlnstbl", "mmathPr", "filetbl", "revtbl", "pgdsctbl",
            "fldinst", "bkmkstart", "bkmkend", "xe", "tc", "txe", "protusertbl", "userprops",
            "docvar", "template", "background", "shp", "shpinst", "shptxt", "sp", "sn", "sv",
            "do", "pn", "pntxta", "pntxtb", "fonttbl", "colortbl", "wgrffmtfilter", "fchars",
            "lchars", "private", "blipuid", "panose", "falt", "formfield", "datafield"));

    private static final Set<String> UNDERLINE_WORDS = new HashSet<>(Arrays.asList(
            "ul", "uld", "uldash", "uldashd", "uldashdd", "uldb", "ulhwave", "ulldash", "ulth",
            "ulthd", "ulthdash", "ulthdashd", "ulthdashdd", "ulthldash", "ululdbwave", "ulw",
            "ulwave"));

    /**
     * Half-points; RTF text without \fs is 12 pt.
     */
    private static final int DEFAULT_FONT_SIZE = 24;

    private static final class Font {
        final String name;
        final int codepage;

        Font(String name, int codepage) {
            this.name = name;
            this.codepage = codepage;
        }
    }

    /**
     * Character and paragraph properties. Both are scoped to the enclosing group.
     */
    private static final class State {
        boolean bold;
        boolean italic;
        boolean underline;
        boolean strike;
        boolean hidden;
        int fontSize = DEFAULT_FONT_SIZE;
        int foreground = -1;
        int background = -1;
        int font = -1;
        int vertical;       // 0 normal, 1 superscript, 2 subscript
        int uc = 1;         // fallback characters after \\uN
        String href;

        int align;          // 0 left, 1 centre, 2 right, 3 justified
        int leftIndent;     // all in twips
        int firstIndent;
        int spaceBefore;
        int spaceAfter;
        boolean inTable;

        State copy() {
            State s = new State();
            s.bold = bold;
            s.italic = italic;
            s.underline = underline;
            s.strike = strike;
            s.hidden = hidden;
            s.fontSize = fontSize;
            s.foreground = foreground;
            s.background = background;
            s.font = font;
            s.vertical = vertical;
            s.uc = uc;
            s.href = href;
            s.align = align;
            s.leftIndent = leftIndent;
            s.firstIndent = firstIndent;
            s.spaceBefore = spaceBefore;
            s.spaceAfter = spaceAfter;
            s.inTable = inTable;
            return s;
        }

        void resetCharacter() {
            bold = false;
            italic = false;
            underline = false;
            strike = false;
            hidden = false;
            fontSize = DEFAULT_FONT_SIZE;
            foreground = -1;
            background = -1;
            font = -1;
            vertical = 0;
        }

        void resetParagraph() {
            align = 0;
            leftIndent = 0;
            firstIndent = 0;
            spaceBefore = 0;
            spaceAfter = 0;
            inTable = false;
        }
    }

    /**
     * Text of one formatting inside the current paragraph, already escaped.
     */
    private static final class Run {
        final String css;
        final String href;
        final StringBuilder html = new StringBuilder();

        Run(String css, String href) {
            this.css = css;
            this.href = href;
        }
    }

    private final Map<Integer, Font> fonts = new HashMap<>();
    private final List<int[]> colors = new ArrayList<>();
    private final Map<Integer, Charset> charsets = new HashMap<>();
    private final ByteArrayOutputStream pendingBytes = new ByteArrayOutputStream();
    private final List<Run> runs = new ArrayList<>();
    private final List<String> rowCells = new ArrayList<>();
    private final StringBuilder cellHtml = new StringBuilder();
    private final StringBuilder html = new StringBuilder();

    private State state;
    private int defaultCodepage;
    private int defaultFont;
    private int skip;
    private boolean tableOpen;

    /**
     * Returns the HTML of root: a whole page (with viewport and styles) when page is true, or only
     * the body content. A null root gives "".
     */
    public String format(RtfGroup root, boolean page) {
        if (root == null) {
            return "";
        }
        fonts.clear();
        colors.clear();
        pendingBytes.reset();
        runs.clear();
        rowCells.clear();
        cellHtml.setLength(0);
        html.setLength(0);
        state = new State();
        defaultCodepage = 1252;
        defaultFont = 0;
        skip = 0;
        tableOpen = false;

        walkGroup(root);
        finish();

        String body = html.toString();
        if (!page) {
            return body;
        }
        Font bodyFont = fonts.get(defaultFont);
        String family = bodyFont == null ? "" : cssFontFamily(bodyFont.name) + ",";
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1\">"
                + "<style>"
                + "body{margin:12px;font-size:12pt;font-family:" + family + "sans-serif;"
                + "color:#000;background:#fff;word-wrap:break-word;overflow-wrap:break-word}"
                + "p{margin:0;white-space:pre-wrap}"
                + "table{border-collapse:collapse;margin:4px 0}"
                + "td{border:1px solid #999;padding:2px 4px;vertical-align:top;white-space:pre-wrap}"
                + "</style></head><body>" + body + "</body></html>";
    }

    // ---------------------------------------------------------------- tree walk

    private void walkGroup(RtfGroup group) {
        String destination = group.destination();
        if (destination != null) {
            if ("fonttbl".equals(destination)) {
                readFontEntries(group);
                return;
            }
            if ("colortbl".equals(destination)) {
                readColorTable(group);
                return;
            }
            if ("field".equals(destination)) {
                readField(group);
                return;
            }
            if (SKIPPED_DESTINATIONS.contains(destination)) {
                return;
            }
        }
        if (group.isIgnorable()) {
            return;
        }
        flushBytes();
        skip = 0;
        State outer = state;
        state = state.copy();
        for (RtfElement element : group.children) {
            walkElement(element);
        }
        flushBytes();
        state = outer;
        skip = 0;
    }

    private void walkElement(RtfElement element) {
        if (element instanceof RtfGroup) {
            walkGroup((RtfGroup) element);
        } else if (element instanceof RtfText) {
            String text = ((RtfText) element).text;
            int i = 0;
            if (skip > 0) {
                i = Math.min(skip, text.length());
                skip -= i;
            }
            for (; i < text.length(); i++) {
                pendingBytes.write(text.charAt(i));
            }
        } else if (element instanceof RtfControlSymbol) {
            RtfControlSymbol symbol = (RtfControlSymbol) element;
            if (skip > 0) {
                skip--;
                return;
            }
            if (symbol.symbol == '\'') {
                pendingBytes.write(symbol.parameter);
            } else {
                flushBytes();
                controlSymbol(symbol.symbol);
            }
        } else if (element instanceof RtfControlWord) {
            if (skip > 0) {
                skip--;
                return;
            }
            flushBytes();
            controlWord((RtfControlWord) element);
        }
    }

    private void controlSymbol(char symbol) {
        switch (symbol) {
            case '~':
                appendText("\u00A0");
                break;
            case '-':
                appendText("\u00AD");
                break;
            case '_':
                appendText("\u2011");
                break;
            default:
                // \* outside a group start, \: (index entries), \| (formulas): nothing to show.
                break;
        }
    }

    private void controlWord(RtfControlWord cw) {
        State s = state;
        switch (cw.word) {
            case "ansi":
                defaultCodepage = 1252;
                break;
            case "mac":
                defaultCodepage = 10000;
                break;
            case "pc":
                defaultCodepage = 437;
                break;
            case "pca":
                defaultCodepage = 850;
                break;
            case "ansicpg":
                defaultCodepage = cw.parameter(1252);
                break;
            case "deff":
                defaultFont = cw.parameter(0);
                break;
            case "uc":
                s.uc = Math.max(0, cw.parameter(1));
                break;
            case "u": {
                int c = cw.parameter(0);
                if (c < 0) {
                    c += 65536;
                }
                appendText(String.valueOf((char) c));
                skip = s.uc;
                break;
            }
            case "par":
            case "sect":
            case "page":
                endParagraph();
                break;
            case "line":
                appendHtml("<br>");
                break;
            case "tab":
                appendHtml("&emsp;");
                break;
            case "emdash":
                appendText("\u2014");
                break;
            case "endash":
                appendText("\u2013");
                break;
            case "bullet":
                appendText("\u2022");
                break;
            case "lquote":
                appendText("\u2018");
                break;
            case "rquote":
                appendText("\u2019");
                break;
            case "ldblquote":
                appendText("\u201C");
                break;
            case "rdblquote":
                appendText("\u201D");
                break;
            case "emspace":
                appendText("\u2003");
                break;
            case "enspace":
                appendText("\u2002");
                break;
            case "qmspace":
                appendText("\u2005");
                break;
            case "pard":
                s.resetParagraph();
                break;
            case "plain":
                s.resetCharacter();
                break;
            case "b":
                s.bold = cw.parameter(1) != 0;
                break;
            case "i":
                s.italic = cw.parameter(1) != 0;
                break;
            case "strike":
            case "striked":
                s.strike = cw.parameter(1) != 0;
                break;
            case "v":
                s.hidden = cw.parameter(1) != 0;
                break;
            case "ulnone":
                s.underline = false;
                break;
            case "fs":
                s.fontSize = cw.parameter(DEFAULT_FONT_SIZE) > 0 ? cw.parameter(DEFAULT_FONT_SIZE) : DEFAULT_FONT_SIZE;
                break;
            case "cf":
                s.foreground = cw.parameter(0);
                break;
            case "cb":
            case "highlight":
            case "chcbpat":
                s.background = cw.parameter(0);
                break;
            case "f":
                s.font = cw.parameter(0);
                break;
            case "super":
                s.vertical = 1;
                break;
            case "sub":
                s.vertical = 2;
                break;
            case "nosupersub":
                s.vertical = 0;
                break;
            case "ql":
                s.align = 0;
                break;
            case "qc":
                s.align = 1;
                break;
            case "qr":
                s.align = 2;
                break;
            case "qj":
            case "qd":
                s.align = 3;
                break;
            case "li":
                s.leftIndent = cw.parameter(0);
                break;
            case "fi":
                s.firstIndent = cw.parameter(0);
                break;
            case "sb":
                s.spaceBefore = cw.parameter(0);
                break;
            case "sa":
                s.spaceAfter = cw.parameter(0);
                break;
            case "intbl":
                s.inTable = true;
                break;
            case "cell":
                endCell();
                break;
            case "row":
                endRow();
                break;
            case "nestcell":
                appendHtml("&emsp;");
                break;
            case "nestrow":
                appendHtml("<br>");
                break;
            default:
                if (UNDERLINE_WORDS.contains(cw.word)) {
                    s.underline = cw.parameter(1) != 0;
                }
                break;
        }
    }

    // ---------------------------------------------------------------- tables of the header

    /**
     * Reads "{\fonttbl{\f0\fcharset0 Arial;}...}" and the flat form "{\fonttbl\f0 Arial;\f1 ...;}".
     */
    private void readFontEntries(RtfGroup group) {
        int index = -1;
        int charset = -1;
        int codepage = -1;
        ByteArrayOutputStream name = new ByteArrayOutputStream();
        for (RtfElement element : group.children) {
            if (element instanceof RtfGroup) {
                RtfGroup child = (RtfGroup) element;
                if (!child.isIgnorable()) {
                    readFontEntries(child);
                }
            } else if (element instanceof RtfControlWord) {
                RtfControlWord cw = (RtfControlWord) element;
                if ("f".equals(cw.word)) {
                    index = cw.parameter(0);
                } else if ("fcharset".equals(cw.word)) {
                    charset = cw.parameter(0);
                } else if ("cpg".equals(cw.word)) {
                    codepage = cw.parameter(0);
                }
            } else if (element instanceof RtfControlSymbol) {
                RtfControlSymbol symbol = (RtfControlSymbol) element;
                if (symbol.symbol == '\'') {
                    name.write(symbol.parameter);
                }
            } else if (element instanceof RtfText) {
                String text = ((RtfText) element).text;
                for (int i = 0; i < text.length(); i++) {
                    char c = text.charAt(i);
                    if (c == ';') {
                        addFont(index, charset, codepage, name);
                        index = -1;
                        charset = -1;
                        codepage = -1;
                        name.reset();
                    } else {
                        name.write(c);
                    }
                }
            }
        }
        // The last entry may lack its ';'.
        if (index >= 0 && name.size() > 0) {
            addFont(index, charset, codepage, name);
        }
    }

    private void addFont(int index, int charset, int codepage, ByteArrayOutputStream name) {
        if (index < 0) {
            return;
        }
        int cp = codepage > 0 ? codepage : codepageOfCharset(charset);
        String fontName = decode(name.toByteArray(), cp > 0 ? cp : defaultCodepage).trim();
        fonts.put(index, new Font(fontName, cp));
    }

    /**
     * Windows code page of an RTF \fcharset, or 0 for "use the document code page".
     */
    private static int codepageOfCharset(int charset) {
        switch (charset) {
            case 0:
                return 1252;
            case 77:
                return 10000;
            case 128:
                return 932;
            case 129:
                return 949;
            case 130:
                return 1361;
            case 134:
                return 936;
            case 136:
                return 950;
            case 161:
                return 1253;
            case 162:
                return 1254;
            case 163:
                return 1258;
            case 177:
                return 1255;
            case 178:
                return 1256;
            case 186:
                return 1257;
            case 204:
                return 1251;
            case 222:
                return 874;
            case 238:
                return 1250;
            case 255:
                return 437;
            default:
                // 1 (default) and 2 (symbol) follow the document.
                return 0;
        }
    }

    /**
     * Reads "{\colortbl;\red255\green0\blue0;...}". An entry without colour words (usually the
     * first) is "auto" and stored as null.
     */
    private void readColorTable(RtfGroup group) {
        int red = 0;
        int green = 0;
        int blue = 0;
        boolean set = false;
        for (RtfElement element : group.children) {
            if (element instanceof RtfControlWord) {
                RtfControlWord cw = (RtfControlWord) element;
                if ("red".equals(cw.word)) {
                    red = cw.parameter(0);
                    set = true;
                } else if ("green".equals(cw.word)) {
                    green = cw.parameter(0);
                    set = true;
                } else if ("blue".equals(cw.word)) {
                    blue = cw.parameter(0);
                    set = true;
                }
            } else if (element instanceof RtfText) {
                String text = ((RtfText) element).text;
                for (int i = 0; i < text.length(); i++) {
                    if (text.charAt(i) == ';') {
                        colors.add(set ? new int[]{red, green, blue} : null);
                        red = 0;
                        green = 0;
                        blue = 0;
                        set = false;
                    }
                }
            }
        }
        if (set) {
            colors.add(new int[]{red, green, blue});
        }
    }

    /**
     * "{\field{\*\fldinst HYPERLINK "url"}{\fldrslt text}}": shows the result, as a link when the
     * instruction is a web or mail hyperlink.
     */
    private void readField(RtfGroup group) {
        String href = null;
        for (RtfElement element : group.children) {
            if (element instanceof RtfGroup && "fldinst".equals(((RtfGroup) element).destination())) {
                href = hyperlinkOf(plainText((RtfGroup) element).trim());
            }
        }
        for (RtfElement element : group.children) {
            if (element instanceof RtfGroup && "fldrslt".equals(((RtfGroup) element).destination())) {
                flushBytes();
                String outer = state.href;
                if (href != null) {
                    state.href = href;
                }
                walkGroup((RtfGroup) element);
                state.href = outer;
            }
        }
    }

    private static String hyperlinkOf(String instruction) {
        if (!instruction.startsWith("HYPERLINK")) {
            return null;
        }
        int start = instruction.indexOf('"');
        int end = start < 0 ? -1 : instruction.indexOf('"', start + 1);
        if (start < 0 || end < 0) {
            return null;
        }
        // A \l switch before the quoted text names a bookmark inside the document.
        if (instruction.substring(0, start).contains("\\l")) {
            return null;
        }
        String url = instruction.substring(start + 1, end).replace("\\\\", "\\").trim();
        String lower = url.toLowerCase(Locale.ROOT);
        if (lower.startsWith("http://") || lower.startsWith("https://") || lower.startsWith("mailto:")) {
            return url;
        }
        return null;
    }

    /**
     * All text of group and its subgroups, decoded with the document code page.
     */
    private String plainText(RtfGroup group) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        collectText(group, bytes);
        return decode(bytes.toByteArray(), defaultCodepage);
    }

    private void collectText(RtfGroup group, ByteArrayOutputStream bytes) {
        for (RtfElement element : group.children) {
            if (element instanceof RtfGroup) {
                collectText((RtfGroup) element, bytes);
            } else if (element instanceof RtfText) {
                String text = ((RtfText) element).text;
                for (int i = 0; i < text.length(); i++) {
                    bytes.write(text.charAt(i));
                }
            } else if (element instanceof RtfControlSymbol && ((RtfControlSymbol) element).symbol == '\'') {
                bytes.write(((RtfControlSymbol) element).parameter);
            }
        }
    }

    // ---------------------------------------------------------------- output

    /**
     * Decodes the bytes collected since the last flush with the code page in effect and adds them
     * to the paragraph.
     */
    private void flushBytes() {
        if (pendingBytes.size() == 0) {
            return;
        }
        byte[] bytes = pendingBytes.toByteArray();
        pendingBytes.reset();
        appendText(decode(bytes, currentCodepage()));
    }

    private int currentCodepage() {
        Font font = fonts.get(state.font >= 0 ? state.font : defaultFont);
        return font != null && font.codepage > 0 ? font.codepage : defaultCodepage;
    }

    private void appendText(String text) {
        if (state.hidden || text.isEmpty()) {
            return;
        }
        StringBuilder escaped = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '&':
                    escaped.append("&amp;");
                    break;
                case '<':
                    escaped.append("&lt;");
                    break;
                case '>':
                    escaped.append("&gt;");
                    break;
                case '"':
                    escaped.append("&quot;");
                    break;
                default:
                    if (c >= 0x20 || c == '\t') {
                        escaped.append(c);
                    }
                    break;
            }
        }
        appendHtml(escaped.toString());
    }

    private void appendHtml(String fragment) {
        if (state.hidden || fragment.isEmpty()) {
            return;
        }
        String css = runCss(state);
        Run last = runs.isEmpty() ? null : runs.get(runs.size() - 1);
        if (last == null || !last.css.equals(css) || !equalsOrNull(last.href, state.href)) {
            last = new Run(css, state.href);
            runs.add(last);
        }
        last.html.append(fragment);
    }

    private String takeRunsHtml() {
        StringBuilder out = new StringBuilder();
        for (Run run : runs) {
            String content = run.css.isEmpty() ? run.html.toString()
                    : "<span style=\"" + run.css + "\">" + run.html + "</span>";
            if (run.href != null) {
                content = "<a href=\"" + escapeAttribute(run.href) + "\">" + content + "</a>";
            }
            out.append(content);
        }
        runs.clear();
        return out.toString();
    }

    private void endParagraph() {
        if (state.inTable) {
            cellHtml.append(takeRunsHtml()).append("<br>");
            return;
        }
        closeTable();
        String content = takeRunsHtml();
        String css = paragraphCss(state);
        html.append(css.isEmpty() ? "<p>" : "<p style=\"" + css + "\">")
                .append(content.isEmpty() ? "<br>" : content)
                .append("</p>");
    }

    private void endCell() {
        cellHtml.append(takeRunsHtml());
        rowCells.add(cellHtml.toString());
        cellHtml.setLength(0);
    }

    private void endRow() {
        if (!runs.isEmpty() || cellHtml.length() > 0) {
            endCell();
        }
        if (rowCells.isEmpty()) {
            return;
        }
        if (!tableOpen) {
            html.append("<table>");
            tableOpen = true;
        }
        html.append("<tr>");
        for (String cell : rowCells) {
            html.append("<td>").append(cell).append("</td>");
        }
        html.append("</tr>");
        rowCells.clear();
    }

    private void closeTable() {
        if (!rowCells.isEmpty() || cellHtml.length() > 0) {
            endRow();
        }
        if (tableOpen) {
            html.append("</table>");
            tableOpen = false;
        }
    }

    private void finish() {
        flushBytes();
        if (state.inTable && (!runs.isEmpty() || cellHtml.length() > 0 || !rowCells.isEmpty())) {
            endRow();
        }
        if (!runs.isEmpty()) {
            state.inTable = false;
            endParagraph();
        }
        closeTable();
    }

    private String runCss(State s) {
        StringBuilder css = new StringBuilder();
        if (s.bold) {
            css.append("font-weight:bold;");
        }
        if (s.italic) {
            css.append("font-style:italic;");
        }
        if (s.underline && s.strike) {
            css.append("text-decoration:underline line-through;");
        } else if (s.underline) {
            css.append("text-decoration:underline;");
        } else if (s.strike) {
            css.append("text-decoration:line-through;");
        }
        if (s.vertical != 0) {
            css.append(s.vertical == 1 ? "vertical-align:super;" : "vertical-align:sub;");
            css.append("font-size:").append(points(s.fontSize * 0.7 * 10)).append("pt;");
        } else if (s.fontSize != DEFAULT_FONT_SIZE) {
            css.append("font-size:").append(points(s.fontSize * 10)).append("pt;");
        }
        String color = colorAt(s.foreground);
        if (color != null) {
            css.append("color:").append(color).append(';');
        }
        String background = colorAt(s.background);
        if (background != null) {
            css.append("background-color:").append(background).append(';');
        }
        if (s.font >= 0 && s.font != defaultFont) {
            Font font = fonts.get(s.font);
            if (font != null && !font.name.isEmpty()) {
                css.append("font-family:").append(cssFontFamily(font.name)).append(';');
            }
        }
        return css.toString();
    }

    private static String paragraphCss(State s) {
        StringBuilder css = new StringBuilder();
        if (s.align == 1) {
            css.append("text-align:center;");
        } else if (s.align == 2) {
            css.append("text-align:right;");
        } else if (s.align == 3) {
            css.append("text-align:justify;");
        }
        // Twips: 20 to a point.
        if (s.leftIndent != 0) {
            css.append("margin-left:").append(points(s.leftIndent)).append("pt;");
        }
        if (s.firstIndent != 0) {
            css.append("text-indent:").append(points(s.firstIndent)).append("pt;");
        }
        if (s.spaceBefore > 0) {
            css.append("margin-top:").append(points(s.spaceBefore)).append("pt;");
        }
        if (s.spaceAfter > 0) {
            css.append("margin-bottom:").append(points(s.spaceAfter)).append("pt;");
        }
        return css.toString();
    }

    /**
     * Points from twentieths of a point, with at most one decimal: 250 gives "12.5".
     */
    private static String points(double twentieths) {
        double value = Math.round(twentieths / 2.0) / 10.0;
        if (value == Math.floor(value)) {
            return String.valueOf((long) value);
        }
        return String.valueOf(value);
    }

    private String colorAt(int index) {
        if (index < 0 || index >= colors.size() || colors.get(index) == null) {
            return null;
        }
        int[] rgb = colors.get(index);
        return String.format(Locale.ROOT, "#%02x%02x%02x",
                Math.max(0, Math.min(255, rgb[0])), Math.max(0, Math.min(255, rgb[1])), Math.max(0, Math.min(255, rgb[2])));
    }

    private static String cssFontFamily(String name) {
        StringBuilder out = new StringBuilder("'");
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == ';' || c < 0x20) {
                continue;
            }
            out.append(c);
        }
        return out.append('\'').toString();
    }

    private static String escapeAttribute(String value) {
        return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static boolean equalsOrNull(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    // ---------------------------------------------------------------- code pages

    private String decode(byte[] bytes, int codepage) {
        return new String(bytes, charsetOf(codepage));
    }

    private Charset charsetOf(int codepage) {
        Charset charset = charsets.get(codepage);
        if (charset == null) {
            charset = lookupCharset(codepage);
            charsets.put(codepage, charset);
        }
        return charset;
    }

    private static Charset lookupCharset(int codepage) {
        String[] names;
        switch (codepage) {
            case 65001:
                return StandardCharsets.UTF_8;
            case 936:
                names = new String[]{"GBK", "GB2312"};
                break;
            case 950:
                names = new String[]{"Big5"};
                break;
            case 932:
                names = new String[]{"windows-31j", "Shift_JIS"};
                break;
            case 949:
                names = new String[]{"x-windows-949", "EUC-KR"};
                break;
            case 1361:
                names = new String[]{"x-Johab"};
                break;
            case 874:
                names = new String[]{"x-windows-874", "TIS-620"};
                break;
            case 10000:
                names = new String[]{"x-MacRoman", "MacRoman"};
                break;
            case 437:
            case 850:
            case 852:
            case 855:
            case 857:
            case 860:
            case 861:
            case 862:
            case 863:
            case 864:
            case 865:
            case 866:
            case 869:
                names = new String[]{"IBM" + codepage, "cp" + codepage};
                break;
            default:
                names = codepage >= 1250 && codepage <= 1258
                        ? new String[]{"windows-" + codepage} : new String[]{"windows-1252"};
                break;
        }
        for (String name : names) {
            try {
                if (Charset.isSupported(name)) {
                    return Charset.forName(name);
                }
            } catch (IllegalArgumentException ignored) {
                // illegal name: try the next one
            }
        }
        try {
            return Charset.forName("windows-1252");
        } catch (IllegalArgumentException e) {
            return StandardCharsets.ISO_8859_1;
        }
    }
}
