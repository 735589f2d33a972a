// Stand-in for com.shockwave.pdfium.util.SizeF of the PdfiumAndroid library (the native pdfium
// renderer used by com.github.barteksc.pdfviewer), which is not on the class path. Only the members
// the viewer's classes use.
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
