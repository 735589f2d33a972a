// Stand-in for com.itextpdf.layout.element.Image (iText 7, AGPL, not used): an image placed by the Document stand-in.
package com.itextpdf.layout.element;

import com.itextpdf.io.image.ImageData;
import com.itextpdf.layout.property.HorizontalAlignment;

public class Image {
    private final ImageData imageData;
    private HorizontalAlignment horizontalAlignment = HorizontalAlignment.LEFT;
    private boolean autoScale;

    public Image(ImageData imageData) {
        this.imageData = imageData;
    }

    public Image setHorizontalAlignment(HorizontalAlignment horizontalAlignment) {
        this.horizontalAlignment = horizontalAlignment == null ? HorizontalAlignment.LEFT : horizontalAlignment;
        return this;
    }

    /** true: scaled, keeping its proportions, to fit the width and the height left on the page. */
    public Image setAutoScale(boolean autoScale) {
        this.autoScale = autoScale;
        return this;
    }

    /** Stand-in internal. */
    public ImageData getImageData() {
        return imageData;
    }

    /** Stand-in internal. */
    public HorizontalAlignment getHorizontalAlignment() {
        return horizontalAlignment;
    }

    /** Stand-in internal. */
    public boolean isAutoScale() {
        return autoScale;
    }
}
