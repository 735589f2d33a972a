/*
 * Wraps the FileInfoResp of a created folder in one event object.
 */
package com.common.bisns.mobidriver.event;

import com.aliyun.pds.sdk.model.FileInfoResp;

public class CreateFolderEvent {
    public FileInfoResp item;

    public CreateFolderEvent(FileInfoResp item) {
        this.item = item;
    }
}
