// Stand-in for com.itextpdf.kernel.pdf.PdfDocument (iText 7, AGPL, not used): a PDF being built, backed by an
// Apache PDFBox PDDocument and saved to its PdfWriter on close.
package com.itextpdf.kernel.pdf;

import org.apache.pdfbox.pdmodel.PDDocument;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;

public class PdfDocument {
    private final PdfWriter writer;
    private final PDDocument document = new PDDocument();
    private boolean closed;

    public PdfDocument(PdfWriter writer) {
        this.writer = writer;
    }

    /** Stand-in internal: the PDFBox document the layout stand-in draws into. */
    public PDDocument getPdfBoxDocument() {
        return document;
    }

    /** Saves the document to the writer's file and closes both. Closing twice does nothing. */
    public void close() {
        if (closed) {
            return;
        }
        closed = true;
        OutputStream out = writer.getOutputStream();
        try {
            document.save(out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            try {
                document.close();
            } catch (IOException ignored) {
            }
            try {
                out.close();
            } catch (IOException ignored) {
            }
        }
    }
}
