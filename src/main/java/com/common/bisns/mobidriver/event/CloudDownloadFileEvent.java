/*
 * Pairs a DownloadInfo record with an integer download status so both reach a receiver as one
 * object; neither is checked.
 */
package com.common.bisns.mobidriver.event;

import com.common.bisns.mobidriver.database.DownloadInfo;

public class CloudDownloadFileEvent {
    public DownloadInfo downloadInfo;
    public int downloadStatus;

    public CloudDownloadFileEvent(DownloadInfo downloadInfo, int downloadStatus) {
        this.downloadInfo = downloadInfo;
        this.downloadStatus = downloadStatus;
    }
}
