/*
 * Carries a type code, a file list, a count and a total length.
 */
package com.common.bisns.analysis.event;

import java.io.File;
import java.util.List;

public class CleanSuccessEvent {

    public int aType;
    public List<File> topList;
    public int count;
    public long totalLength;
}
