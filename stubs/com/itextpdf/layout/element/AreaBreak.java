// Stand-in for com.itextpdf.layout.element.AreaBreak (iText 7, AGPL, not used): what follows goes on a new page.
package com.itextpdf.layout.element;

public class AreaBreak {
}
