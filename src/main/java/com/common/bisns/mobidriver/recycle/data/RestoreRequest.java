/*
 * Body for restoring one item; reductionFile sends it with the file id and the stored drive id.
 */
package com.common.bisns.mobidriver.recycle.data;

/**
 * 还原文件请求
 */
public class RestoreRequest {

    public String fileId;
    public String driveId;

    public String getDrive_id() {
        return driveId;
    }

    public String getFile_id() {
        return fileId;
    }

    public void setDrive_id(String drive_id) {
        this.driveId = drive_id;
    }

    public void setFile_id(String file_id) {
        this.fileId = file_id;
    }
}
