/*
 * Pairs an UploadFileInfo record with an integer upload status; the constructor stores both
 * unchanged.
 */
package com.common.bisns.mobidriver.event;

import com.common.bisns.mobidriver.database.UploadFileInfo;

public class UploadFileEvent {
    public UploadFileInfo uploadFileInfo;
    public int uploadStatus;

    public UploadFileEvent(UploadFileInfo uploadFileInfo, int uploadStatus) {
        this.uploadFileInfo = uploadFileInfo;
        this.uploadStatus = uploadStatus;
    }
}
