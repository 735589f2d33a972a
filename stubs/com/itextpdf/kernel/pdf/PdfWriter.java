// Stand-in for com.itextpdf.kernel.pdf.PdfWriter (iText 7, AGPL, not used): the file a PDF is written to.
// Part of the image-to-PDF stand-in that writes through Apache PDFBox.
package com.itextpdf.kernel.pdf;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.OutputStream;

public class PdfWriter {
    private final OutputStream out;

    /** Opens (creates or truncates) the file at once, like iText does. */
    public PdfWriter(File file) throws FileNotFoundException {
        this.out = new FileOutputStream(file);
    }

    OutputStream getOutputStream() {
        return out;
    }
}
