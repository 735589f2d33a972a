/*
 * Plain holder for a file entry (name, time, location and flags), ordered so that directories come
 * before files.
 */
package com.common.bisns.doc.cmn;

import java.util.Locale;

/**
 * 文件项
 */
public class FileListItem implements Comparable<FileListItem> {

  public String filename;

  public long time;

  public boolean marked;

  public String location;

  public boolean directory;

  public boolean toParent;

  public String getFilename() {
    return filename;
  }

  public String getLocation() {
    return location;
  }

  public long getTime() {
    return time;
  }

  public boolean isDirectory() {
    return directory;
  }

  public boolean isMarked() {
    return marked;
  }

  public boolean isToParent() {
    return toParent;
  }

  public void setDirectory(boolean directory) {
    this.directory = directory;
  }

  public void setFilename(String filename) {
    this.filename = filename;
  }

  public void setLocation(String location) {
    this.location = location;
  }

  public void setMarked(boolean marked) {
    this.marked = marked;
  }

  public void setTime(long time) {
    this.time = time;
  }

  public void setToParent(boolean toParent) {
    this.toParent = toParent;
  }

  /**
   * Two directories, or two non-directories, compare by lower-cased name, so "b" sorts after "A".
   * In a mixed pair the directory comes first: a file compared with a folder returns 1, and a
   * folder compared with a file returns -1. Both filenames must be non-null.
   */
  @Override
  public int compareTo(FileListItem another) {
    if (another.isDirectory() && isDirectory()) {
      return filename.toLowerCase().compareTo(another.getFilename().toLowerCase(Locale.getDefault()));
    }
    if (!another.isDirectory() && !isDirectory()) {
      return filename.toLowerCase().compareTo(another.getFilename().toLowerCase(Locale.getDefault()));
    }
    if (another.isDirectory() && !isDirectory()) {
      return 1;
    }
    return -1;
  }
}
