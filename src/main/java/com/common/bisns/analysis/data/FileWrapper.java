/*
 * Pairs a file with an isAdded flag.
 */
package com.common.bisns.analysis.data;

import java.io.File;

public class FileWrapper {

    public File file;
    public boolean isAdded;
}
