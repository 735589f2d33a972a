// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: one file or folder of a
// drive, as /v2/file/list, /search, /get, /update and /complete answer it. type is "file" or "folder";
// url and download_url both fetch the content; size is null for folders.
package com.aliyun.pds.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FileInfoResp extends BaseResp {
    @JSONField(name = "drive_id")
    private String driveId;

    @JSONField(name = "file_id")
    private String fileId;

    @JSONField(name = "parent_file_id")
    private String parentId;

    private String name;

    private String type;

    @JSONField(name = "size")
    private Long fileSize;

    /** ISO-8601 UTC, e.g. "2024-05-01T08:30:00.000Z". */
    @JSONField(name = "created_at")
    private String create;

    @JSONField(name = "crc64_hash")
    private String crc64Hash;

    @JSONField(name = "download_url")
    private String downloadUrl;

    private String url;

    private String thumbnail;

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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Long getFileSize() {
        return fileSize;
    }

    public void setFileSize(Long fileSize) {
        this.fileSize = fileSize;
    }

    public String getCreate() {
        return create;
    }

    public void setCreate(String create) {
        this.create = create;
    }

    public String getCrc64Hash() {
        return crc64Hash;
    }

    public void setCrc64Hash(String crc64Hash) {
        this.crc64Hash = crc64Hash;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}
