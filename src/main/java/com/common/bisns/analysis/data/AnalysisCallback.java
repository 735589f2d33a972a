/*
 * Receives found files tagged with a type code, and exposes a stop flag.
 */
package com.common.bisns.analysis.data;

import java.io.File;

public interface AnalysisCallback {

    void onFindFile(int type, File file);

    boolean isStop();

}
