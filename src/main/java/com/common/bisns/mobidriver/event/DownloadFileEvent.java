/*
 * Pairs a DownloadInfo record with an integer download status; the constructor stores both
 * unchanged.
 */
package com.common.bisns.mobidriver.event;

import com.common.bisns.mobidriver.database.DownloadInfo;

public class DownloadFileEvent {
    public DownloadInfo downloadInfo;
    public int downloadStatus;

    public DownloadFileEvent(DownloadInfo item, int downloadStatus) {
        this.downloadInfo = item;
        this.downloadStatus = downloadStatus;
    }
}
