/*
 * Integer constants that select sorting files by date, name or size.
 */
package com.common.view.pop.sort;

public @interface FileSortType {
    int DATE = 1;
    int NAME = 2;
    int SIZE = 3;
}
