package com.common.bisns.novel.opr.download;

/**
 * 小说下载状态
 */
public @interface DownloadStatus
{
    /**
     * Implicitly public static final ints; 0, 1, 2 follow download progress in order.
     */
    int DOWNLOAD = 0;  // 小说没有下载
    int DOWNLOADING = 1;// 小说正在下载
    int DOWNLOADED = 2;// 小说下载完成
}
