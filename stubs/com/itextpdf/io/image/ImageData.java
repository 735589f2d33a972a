// Stand-in for com.itextpdf.io.image.ImageData (iText 7, AGPL, not used): the bytes and pixel size of an image to
// put in a PDF. JPEG bytes are embedded as they are; other formats are decoded with javax.imageio and embedded lossless.
package com.itextpdf.io.image;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.JPEGFactory;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;

import java.awt.image.BufferedImage;
import java.io.IOException;

public class ImageData {
    private final byte[] bytes;
    private final BufferedImage image;
    private final boolean jpeg;

    ImageData(byte[] bytes, BufferedImage image) {
        this.bytes = bytes;
        this.image = image;
        this.jpeg = bytes.length > 2 && (bytes[0] & 0xff) == 0xFF && (bytes[1] & 0xff) == 0xD8;
    }

    /** Width in pixels (one pixel is drawn as one PDF point before scaling). */
    public float getWidth() {
        return image.getWidth();
    }

    /** Height in pixels. */
    public float getHeight() {
        return image.getHeight();
    }

    /** Stand-in internal: this image as a PDFBox image object of the given document. */
    public PDImageXObject toPdfBoxImage(PDDocument document) throws IOException {
        if (jpeg) {
            return JPEGFactory.createFromByteArray(document, bytes);
        }
        return LosslessFactory.createFromImage(document, image);
    }
}
