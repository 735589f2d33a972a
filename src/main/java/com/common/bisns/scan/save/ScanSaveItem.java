/*
 * Holds one scanned image file for a row of the save list.
 */
package com.common.bisns.scan.save;

import java.io.File;

public class ScanSaveItem {
    public File file;
}
