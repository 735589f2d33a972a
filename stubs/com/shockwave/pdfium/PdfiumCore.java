// Stand-in for com.shockwave.pdfium.PdfiumCore of the PdfiumAndroid library (the native pdfium
// renderer used by com.github.barteksc.pdfviewer), which is not on the class path and whose native
// code the JVM cannot load. It hands on to Apache PDFBox: page count, page sizes (in points, after
// the page's /Rotate), rendering into Android bitmaps through PDFRenderer and java.awt images, and
// the pages' link annotations. Only the members the viewer's classes use.
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;
import android.util.Log;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDNamedDestination;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PdfiumCore {

    private static final String TAG = "PdfiumCore";

    public PdfiumCore(Context context) {
    }

    /**
     * Opens the PDF behind fd. The descriptor stays open until closeDocument.
     */
    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        FileInputStream in = new FileInputStream(fd.getFileDescriptor());
        try {
            in.getChannel().position(0);
        } catch (IOException ignored) {
            // not seekable (a pipe): read from where it is
        }
        // The stream is not closed here: that would close fd, which closeDocument closes.
        PDDocument document = PDDocument.load(in, password == null ? "" : password);
        return new PdfDocument(document, fd);
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        PDDocument document = PDDocument.load(data, password == null ? "" : password);
        return new PdfDocument(document, null);
    }

    public int getPageCount(PdfDocument doc) {
        synchronized (doc.lock) {
            return doc.document.getNumberOfPages();
        }
    }

    /**
     * Checks that the page exists; PDFBox needs no per-page handle, so the index is returned.
     */
    public long openPage(PdfDocument doc, int pageIndex) {
        synchronized (doc.lock) {
            doc.document.getPage(pageIndex);
            return pageIndex;
        }
    }

    /**
     * Size in points of the page as shown, i.e. width and height swapped for pages rotated by 90
     * or 270 degrees.
     */
    public Size getPageSize(PdfDocument doc, int index) {
        synchronized (doc.lock) {
            PDPage page = doc.document.getPage(index);
            PDRectangle box = page.getCropBox();
            if (quarterTurns(page.getRotation()) % 2 == 1) {
                return new Size(Math.round(box.getHeight()), Math.round(box.getWidth()));
            }
            return new Size(Math.round(box.getWidth()), Math.round(box.getHeight()));
        }
    }

    /**
     * Draws the page scaled to drawSizeX x drawSizeY pixels with its top left corner at
     * (startX, startY) of bitmap; what falls outside the bitmap is cut off. That is how the viewer
     * renders a tile of a zoomed page.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
                                 int drawSizeX, int drawSizeY, boolean renderAnnot) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        if (width <= 0 || height <= 0 || drawSizeX <= 0 || drawSizeY <= 0) {
            return;
        }
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        synchronized (doc.lock) {
            Graphics2D graphics = image.createGraphics();
            try {
                PDPage page = doc.document.getPage(pageIndex);
                PDRectangle box = page.getCropBox();
                boolean sideways = quarterTurns(page.getRotation()) % 2 == 1;
                float shownWidth = sideways ? box.getHeight() : box.getWidth();
                float shownHeight = sideways ? box.getWidth() : box.getHeight();
                graphics.setBackground(Color.WHITE);
                graphics.clearRect(0, 0, width, height);
                graphics.translate(startX, startY);
                doc.renderer.setAnnotationsFilter(annotation -> renderAnnot);
                doc.renderer.renderPageToGraphics(pageIndex, graphics,
                        drawSizeX / shownWidth, drawSizeY / shownHeight);
            } catch (IOException | RuntimeException e) {
                Log.e(TAG, "renderPageBitmap failed for page " + pageIndex, e);
            } finally {
                graphics.dispose();
            }
        }
        int[] pixels = new int[width * height];
        image.getRGB(0, 0, width, height, pixels, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    public void closeDocument(PdfDocument doc) {
        synchronized (doc.lock) {
            try {
                doc.document.close();
            } catch (IOException e) {
                Log.w(TAG, "closeDocument: " + e);
            }
            if (doc.fileDescriptor != null) {
                try {
                    doc.fileDescriptor.close();
                } catch (IOException e) {
                    Log.w(TAG, "closeDocument: " + e);
                }
            }
        }
    }

    public PdfDocument.Meta getDocumentMeta(PdfDocument doc) {
        return new PdfDocument.Meta();
    }

    /**
     * The viewer reads nothing from the entries, so no outline is read.
     */
    public List<PdfDocument.Bookmark> getTableOfContents(PdfDocument doc) {
        return new ArrayList<>();
    }

    /**
     * The link annotations of the page: web links (uri) and links to pages of this document.
     */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        synchronized (doc.lock) {
            List<PdfDocument.Link> links = new ArrayList<>();
            try {
                PDPage page = doc.document.getPage(pageIndex);
                for (PDAnnotation annotation : page.getAnnotations()) {
                    if (!(annotation instanceof PDAnnotationLink)) {
                        continue;
                    }
                    PDAnnotationLink link = (PDAnnotationLink) annotation;
                    PDRectangle rect = link.getRectangle();
                    if (rect == null) {
                        continue;
                    }
                    String uri = null;
                    PDDestination destination = null;
                    PDAction action = link.getAction();
                    if (action instanceof PDActionURI) {
                        uri = ((PDActionURI) action).getURI();
                    } else if (action instanceof PDActionGoTo) {
                        destination = ((PDActionGoTo) action).getDestination();
                    } else if (action == null) {
                        destination = link.getDestination();
                    }
                    if (destination instanceof PDNamedDestination) {
                        destination = doc.document.getDocumentCatalog()
                                .findNamedDestinationPage((PDNamedDestination) destination);
                    }
                    Integer target = null;
                    if (destination instanceof PDPageDestination) {
                        int number = ((PDPageDestination) destination).retrievePageNumber();
                        if (number >= 0) {
                            target = number;
                        }
                    }
                    if (uri == null && target == null) {
                        continue;
                    }
                    links.add(new PdfDocument.Link(new RectF(rect.getLowerLeftX(), rect.getUpperRightY(),
                            rect.getUpperRightX(), rect.getLowerLeftY()), target, uri));
                }
            } catch (IOException | RuntimeException e) {
                Log.w(TAG, "getPageLinks failed for page " + pageIndex + ": " + e);
            }
            return links.isEmpty() ? Collections.<PdfDocument.Link>emptyList() : links;
        }
    }

    /**
     * Maps coords from page space (PDF user space, y up) to the device rectangle the page is drawn
     * in (startX, startY, sizeX x sizeY, y down), taking the page's /Rotate and rotate (quarter
     * turns clockwise) into account.
     */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX,
                                 int sizeY, int rotate, RectF coords) {
        PDRectangle box;
        int turns;
        synchronized (doc.lock) {
            PDPage page = doc.document.getPage(pageIndex);
            box = page.getCropBox();
            turns = (quarterTurns(page.getRotation()) + rotate) & 3;
        }
        float[] a = toDevice(box, turns, coords.left, coords.top);
        float[] b = toDevice(box, turns, coords.right, coords.bottom);
        float left = startX + Math.min(a[0], b[0]) * sizeX;
        float right = startX + Math.max(a[0], b[0]) * sizeX;
        float top = startY + Math.min(a[1], b[1]) * sizeY;
        float bottom = startY + Math.max(a[1], b[1]) * sizeY;
        return new RectF(left, top, right, bottom);
    }

    /**
     * A page point as fractions (0..1) of the shown page's width and height, from its top left.
     */
    private static float[] toDevice(PDRectangle box, int turns, float x, float y) {
        float u = box.getWidth() == 0 ? 0 : (x - box.getLowerLeftX()) / box.getWidth();
        float v = box.getHeight() == 0 ? 0 : (y - box.getLowerLeftY()) / box.getHeight();
        switch (turns) {
            case 1:
                return new float[]{v, u};
            case 2:
                return new float[]{1 - u, v};
            case 3:
                return new float[]{1 - v, 1 - u};
            default:
                return new float[]{u, 1 - v};
        }
    }

    private static int quarterTurns(int degrees) {
        return (((degrees / 90) % 4) + 4) % 4;
    }
}
