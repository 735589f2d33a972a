package com.pellezo.docxreader.rtf.util;

import com.pellezo.docxreader.rtf.exceptions.RtfParseException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Parses an RTF file into a tree of groups, control words, control symbols and text. The tree keeps
 * the raw bytes; meaning (formatting, code pages, destinations) is applied by {@link RtfHtml}.
 */
public class RtfReader {

    /**
     * The outermost group of the last parsed file; null until parse succeeds.
     */
    public RtfGroup root;

    private byte[] data;
    private int pos;
    private RtfGroup group;
    private final StringBuilder text = new StringBuilder();

    /**
     * Reads and parses file. Throws RtfParseException when the file is not RTF or its groups are
     * unbalanced; groups still open at the end of the file are closed silently.
     */
    public void parse(File file) throws IOException, RtfParseException {
        InputStream in = new FileInputStream(file);
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream((int) Math.max(32, Math.min(file.length(), Integer.MAX_VALUE - 8)));
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            parse(out.toByteArray());
        } finally {
            in.close();
        }
    }

    private void parse(byte[] bytes) throws RtfParseException {
        data = bytes;
        pos = 0;
        group = null;
        root = null;
        text.setLength(0);
        RtfGroup parsed = null;
        while (pos < data.length) {
            char c = (char) (data[pos] & 0xff);
            if (group == null) {
                // Outside the document only whitespace may precede it; anything after it (such as
                // NUL padding) is ignored.
                if (parsed != null) {
                    break;
                }
                if (c == '{') {
                    group = new RtfGroup(null);
                    parsed = group;
                    pos++;
                } else if (Character.isWhitespace(c)) {
                    pos++;
                } else {
                    throw new RtfParseException("Not an RTF document");
                }
                continue;
            }
            switch (c) {
                case '{':
                    flushText();
                    RtfGroup child = new RtfGroup(group);
                    group.children.add(child);
                    group = child;
                    pos++;
                    break;
                case '}':
                    flushText();
                    group = group.parent;
                    pos++;
                    break;
                case '\\':
                    parseControl();
                    break;
                case '\r':
                case '\n':
                case 0:
                    // Line breaks in the file carry no meaning; \par ends paragraphs.
                    pos++;
                    break;
                default:
                    text.append(c);
                    pos++;
                    break;
            }
        }
        flushText();
        if (parsed == null) {
            throw new RtfParseException("Not an RTF document");
        }
        if (parsed.children.isEmpty() || !(parsed.children.get(0) instanceof RtfControlWord)
                || !"rtf".equals(((RtfControlWord) parsed.children.get(0)).word)) {
            throw new RtfParseException("Missing \\rtf header");
        }
        root = parsed;
        data = null;
        group = null;
    }

    /**
     * Reads the control word or symbol at pos (which points at the backslash).
     */
    private void parseControl() throws RtfParseException {
        pos++;
        if (pos >= data.length) {
            throw new RtfParseException("Unexpected end of file after '\\'");
        }
        char c = (char) (data[pos] & 0xff);
        if (isLetter(c)) {
            int start = pos;
            while (pos < data.length && isLetter((char) (data[pos] & 0xff))) {
                pos++;
            }
            String word = new String(data, start, pos - start, java.nio.charset.StandardCharsets.US_ASCII);
            boolean negative = false;
            boolean hasParameter = false;
            long value = 0;
            if (pos < data.length && data[pos] == '-' && pos + 1 < data.length && isDigit((char) data[pos + 1])) {
                negative = true;
                pos++;
            }
            while (pos < data.length && isDigit((char) (data[pos] & 0xff))) {
                hasParameter = true;
                if (value < Integer.MAX_VALUE) {
                    value = value * 10 + (data[pos] - '0');
                }
                pos++;
            }
            // A single space delimits the word and is part of it.
            if (pos < data.length && data[pos] == ' ') {
                pos++;
            }
            int parameter = (int) Math.min(value, Integer.MAX_VALUE);
            if (negative) {
                parameter = -parameter;
            }
            flushText();
            group.children.add(new RtfControlWord(word, parameter, hasParameter));
            if ("bin".equals(word) && hasParameter && parameter > 0) {
                // \binN is followed by N raw bytes that must not be read as RTF.
                pos = (int) Math.min((long) pos + parameter, data.length);
            }
            return;
        }
        switch (c) {
            case '\\':
            case '{':
            case '}':
                // Escaped literal characters are plain text.
                text.append(c);
                pos++;
                return;
            case '\r':
            case '\n':
                // A backslash before a line break is the same as \par.
                flushText();
                group.children.add(new RtfControlWord("par", 0, false));
                pos++;
                return;
            case '\'':
                if (pos + 2 < data.length && hexValue(data[pos + 1]) >= 0 && hexValue(data[pos + 2]) >= 0) {
                    flushText();
                    group.children.add(new RtfControlSymbol('\'', hexValue(data[pos + 1]) * 16 + hexValue(data[pos + 2])));
                    pos += 3;
                } else {
                    throw new RtfParseException("Invalid \\' escape at byte " + pos);
                }
                return;
            default:
                flushText();
                group.children.add(new RtfControlSymbol(c, 0));
                pos++;
        }
    }

    private void flushText() {
        if (text.length() > 0) {
            group.children.add(new RtfText(text.toString()));
            text.setLength(0);
        }
    }

    private static boolean isLetter(char c) {
        return (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
    }

    private static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    private static int hexValue(byte b) {
        if (b >= '0' && b <= '9') {
            return b - '0';
        }
        if (b >= 'a' && b <= 'f') {
            return b - 'a' + 10;
        }
        if (b >= 'A' && b <= 'F') {
            return b - 'A' + 10;
        }
        return -1;
    }
}
