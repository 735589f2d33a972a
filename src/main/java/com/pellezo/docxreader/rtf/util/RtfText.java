package com.pellezo.docxreader.rtf.util;

/**
 * Plain text between control words. Each char holds one byte of the file (0-255); RtfHtml decodes
 * the bytes with the code page in effect.
 */
class RtfText extends RtfElement {
    final String text;

    RtfText(String text) {
        this.text = text;
    }

    @Override
    public void dump(int level) {
        indent(level);
        System.out.println("TEXT " + text);
    }
}
