// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the answer of
// /v2/file/delete, naming the removed item.
package com.aliyun.pds.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FileDeleteResp extends BaseResp {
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
