/*
 * Receives scanned files, progress as current of max, completion, and a stop flag.
 */
package com.common.bisns.analysis.data;

import java.io.File;

public interface FileSimilarCallback {

    void onScanFile(File file);

    void onProgress(int current, int max);

    void onCompleted();

    boolean isStop();

}
