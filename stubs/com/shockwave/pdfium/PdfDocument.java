// Stand-in for com.shockwave.pdfium.PdfDocument of the PdfiumAndroid library (the native pdfium
// renderer used by com.github.barteksc.pdfviewer), which is not on the class path. Here a document
// is an Apache PDFBox document; only the members the viewer's classes use.
package com.shockwave.pdfium;

import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;

public class PdfDocument {

    /**
     * Document information. The viewer only passes it on; none of its fields are read.
     */
    public static class Meta {
        Meta() {
        }
    }

    /**
     * An outline entry. The viewer only passes the list on; none of its fields are read.
     */
    public static class Bookmark {
        Bookmark() {
        }
    }

    /**
     * A link area of a page: bounds in page coordinates (PDF user space, top above bottom), and
     * either a target page (0-based) or a uri.
     */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }

    final PDDocument document;
    final PDFRenderer renderer;
    /**
     * The descriptor the document was opened from (null for byte arrays); closed with the
     * document.
     */
    final ParcelFileDescriptor fileDescriptor;
    /**
     * PDFBox documents are not thread safe; every access goes through this lock.
     */
    final Object lock = new Object();

    PdfDocument(PDDocument document, ParcelFileDescriptor fileDescriptor) {
        this.document = document;
        this.renderer = new PDFRenderer(document);
        this.fileDescriptor = fileDescriptor;
    }
}
