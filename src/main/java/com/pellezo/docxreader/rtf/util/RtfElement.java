package com.pellezo.docxreader.rtf.util;

public abstract class RtfElement {
    public abstract void dump(int i);

    // Prints one "&nbsp;" line per indentation level.
    public void indent(int level) {
        int i = 0;
        // A zero or negative level prints nothing; no spaces precede content.
        while (i < level) {
            System.out.println("&nbsp;");
            i++;
        }
    }
}
