/*
 * Carries where a request to open a file came from; sourcePage defaults to "other".
 */
package com.common.bisns.doc.cmn;

/**
 * 文件待打开的参数
 */
public class OpenFileParams {
  public String sourcePage = "other";

  public boolean isFromShortcut;

  public boolean isFromPop;

  public boolean isFromOuter;
}
