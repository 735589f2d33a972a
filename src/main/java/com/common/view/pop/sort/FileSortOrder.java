/*
 * Integer constants for ascending and descending file sort order.
 */
package com.common.view.pop.sort;

public @interface FileSortOrder {
    int ASC = 1;
    int DESC = 2;
}
