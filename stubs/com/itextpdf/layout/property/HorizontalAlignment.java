// Stand-in for com.itextpdf.layout.property.HorizontalAlignment (iText 7, AGPL, not used).
package com.itextpdf.layout.property;

public enum HorizontalAlignment {
    LEFT,
    CENTER,
    RIGHT
}
