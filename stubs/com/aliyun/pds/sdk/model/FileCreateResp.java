// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the answer of
// /v2/file/create. For a file upload it carries upload_id and the parts' upload_url; exist is true
// when check_name_mode "refuse" found the name taken (then file_id is the existing item's).
package com.aliyun.pds.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;

public class FileCreateResp extends BaseResp {
    @JSONField(name = "drive_id")
    private String driveId;

    @JSONField(name = "file_id")
    private String fileId;

    @JSONField(name = "parent_file_id")
    private String parentId;

    @JSONField(name = "file_name")
    private String fileName;

    private String type;

    @JSONField(name = "upload_id")
    private String uploadId;

    private Boolean exist;

    @JSONField(name = "part_info_list")
    private ArrayList<PartInfo> partInfoList;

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

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUploadId() {
        return uploadId;
    }

    public void setUploadId(String uploadId) {
        this.uploadId = uploadId;
    }

    public Boolean getExist() {
        return exist;
    }

    public void setExist(Boolean exist) {
        this.exist = exist;
    }

    public ArrayList<PartInfo> getPartInfoList() {
        return partInfoList;
    }

    public void setPartInfoList(ArrayList<PartInfo> partInfoList) {
        this.partInfoList = partInfoList;
    }
}
