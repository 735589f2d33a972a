/*
 * Payload marker that makes FileAdsFragmentAdapter redraw only a row's file name.
 */
package com.common.bisns.doc.adapter;

/**
 * 修改文件名事件
 *
 */
public class RenameEvent {
    public String rename;
}
