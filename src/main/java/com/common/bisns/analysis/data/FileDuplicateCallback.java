/*
 * Receives files two at a time, and exposes a stop flag.
 */
package com.common.bisns.analysis.data;

import java.io.File;

public interface FileDuplicateCallback {

    void onFindFiles(File file, File targetFile);

    boolean isStop();

}
