// Stand-in for com.itextpdf.io.image.ImageDataFactory (iText 7, AGPL, not used): reads an image for the PDF stand-in.
package com.itextpdf.io.image;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.net.URL;

import javax.imageio.ImageIO;

public final class ImageDataFactory {
    private ImageDataFactory() {
    }

    /** Reads the whole image at url; an unreadable or unrecognised image throws UncheckedIOException. */
    public static ImageData create(URL url) {
        try {
            byte[] bytes;
            try (InputStream in = url.openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
                bytes = out.toByteArray();
            }
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(bytes));
            if (image == null) {
                throw new IOException("Image format cannot be recognized: " + url);
            }
            return new ImageData(bytes, image);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
