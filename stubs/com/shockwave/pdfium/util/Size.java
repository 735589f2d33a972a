// Stand-in for com.shockwave.pdfium.util.Size of the PdfiumAndroid library (the native pdfium
// renderer used by com.github.barteksc.pdfviewer), which is not on the class path. Only the members
// the viewer's classes use.
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
