/*
 * Keeps three lists of files (large, long-term, blank) in static fields that every caller shares.
 * Each setter clears its list and copies the new contents in, rather than swapping the reference,
 * so a list handed out by a getter keeps seeing later updates. getSpecFiles picks a list by a
 * numeric type, and clearAnalysisData empties all three.
 */
package com.common.bisns.doc.cmn;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件缓存
 */
public class FileCache {

  public static final List<File> largeFiles = new ArrayList<>();
  public static final List<File> longTermFiles = new ArrayList<>();
  public static final List<File> blankFiles = new ArrayList<>();

  public static List<File> getBlankFiles() {
    return blankFiles;
  }

  public static void setBlankFiles(List<File> blankFiles) {
    FileCache.blankFiles.clear();
    FileCache.blankFiles.addAll(blankFiles);
  }

  public static List<File> getLargeFiles() {
    return largeFiles;
  }

  public static void setLargeFiles(List<File> largeFiles) {
    FileCache.largeFiles.clear();
    FileCache.largeFiles.addAll(largeFiles);
  }

  public static List<File> getLongTermFiles() {
    return longTermFiles;
  }

  public static void setLongTermFiles(List<File> longTermFiles) {
    FileCache.longTermFiles.clear();
    FileCache.longTermFiles.addAll(longTermFiles);
  }

  /**
   * Type 1 gives the large list, 2 the long-term list and 3 the blank list. Any other value
   * returns null, so callers must check the result.
   */
  public static List<File> getSpecFiles(int type) {
    if (type == 1) {
      return largeFiles;
    } else if (type == 2) {
      return longTermFiles;
    } else if (type == 3) {
      return blankFiles;
    }
    return null;
  }
  
  public static void clearAnalysisData() {
    largeFiles.clear();
    longTermFiles.clear();
    blankFiles.clear();
  }
}
