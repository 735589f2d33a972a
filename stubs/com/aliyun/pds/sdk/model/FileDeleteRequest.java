// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the body of
// /v2/file/delete, which removes a file or a whole folder for good (no recycle bin).
package com.aliyun.pds.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FileDeleteRequest {
    @JSONField(name = "drive_id")
    private String driveId;

    @JSONField(name = "file_id")
    private String fileId;

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }
}
