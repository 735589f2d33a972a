/*
 * Holds one preview image file and the number shown on its cell.
 */
package com.common.bisns.scan.prev;

import java.io.File;

public class ScanPrevItem {

    public File file;

    public int num;
}
