/*
 * Pairs an UploadFileInfo record with an integer upload status so both reach a receiver as one
 * object; neither is checked.
 */
package com.common.bisns.mobidriver.event;

import com.common.bisns.mobidriver.database.UploadFileInfo;

public class CloudUploadFileEvent {
    public UploadFileInfo uploadFileInfo;
    public int uploadStatus;

    public CloudUploadFileEvent(UploadFileInfo uploadFileInfo, int uploadStatus) {
        this.uploadFileInfo = uploadFileInfo;
        this.uploadStatus = uploadStatus;
    }
}
