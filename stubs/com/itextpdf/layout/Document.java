// Stand-in for com.itextpdf.layout.Document (iText 7, AGPL, not used): lays images out top-down on pages of the
// given size with 36 pt margins, drawing them through Apache PDFBox; an AreaBreak starts a new page.
package com.itextpdf.layout;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.kernel.geom.PageSize;
import com.itextpdf.kernel.pdf.PdfDocument;
import com.itextpdf.layout.element.AreaBreak;
import com.itextpdf.layout.element.Image;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.io.IOException;
import java.io.UncheckedIOException;

public class Document {
    private static final float MARGIN = 36f;

    private final PdfDocument pdfDocument;
    private final PDDocument document;
    private final PageSize pageSize;
    private PDPage page;
    /** Top of the free space on the current page, in PDF coordinates (origin bottom-left). */
    private float cursorY;

    public Document(PdfDocument pdfDocument, PageSize pageSize) {
        this.pdfDocument = pdfDocument;
        this.document = pdfDocument.getPdfBoxDocument();
        this.pageSize = pageSize;
    }

    public Document add(Image image) {
        if (page == null) {
            newPage();
        }
        ImageData data = image.getImageData();
        float areaWidth = pageSize.getWidth() - 2 * MARGIN;
        float width = data.getWidth();
        float height = data.getHeight();
        if (image.isAutoScale()) {
            float freeHeight = cursorY - MARGIN;
            if (freeHeight < 1f) {
                newPage();
                freeHeight = cursorY - MARGIN;
            }
            float scale = Math.min(areaWidth / width, freeHeight / height);
            width *= scale;
            height *= scale;
        } else if (height > cursorY - MARGIN && cursorY < pageSize.getHeight() - MARGIN) {
            // Does not fit below what is already on this page: start a new one.
            newPage();
        }
        float x;
        switch (image.getHorizontalAlignment()) {
            case CENTER:
                x = MARGIN + (areaWidth - width) / 2f;
                break;
            case RIGHT:
                x = pageSize.getWidth() - MARGIN - width;
                break;
            default:
                x = MARGIN;
                break;
        }
        float y = cursorY - height;
        try {
            PDImageXObject xObject = data.toPdfBoxImage(document);
            try (PDPageContentStream content = new PDPageContentStream(document, page,
                    PDPageContentStream.AppendMode.APPEND, true)) {
                content.drawImage(xObject, x, y, width, height);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        cursorY = y;
        return this;
    }

    public Document add(AreaBreak areaBreak) {
        if (page == null) {
            newPage();
        }
        newPage();
        return this;
    }

    /** Writes the PDF (with one blank page if nothing was added) and closes it. */
    public void close() {
        if (page == null) {
            newPage();
        }
        pdfDocument.close();
    }

    private void newPage() {
        page = new PDPage(new PDRectangle(pageSize.getWidth(), pageSize.getHeight()));
        document.addPage(page);
        cursorY = pageSize.getHeight() - MARGIN;
    }
}
