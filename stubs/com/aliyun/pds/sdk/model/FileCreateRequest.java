// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the body of
// /v2/file/create, which makes a folder, or starts an upload of a file in parts (the answer carries
// one upload_url per part of part_info_list). check_name_mode: "refuse" answers the existing item
// (exist: true) when the name is taken, "auto_rename" picks a free name, "ignore" allows both.
package com.aliyun.pds.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

public class FileCreateRequest {
    @JSONField(name = "drive_id")
    private String driveId;

    @JSONField(name = "parent_file_id")
    private String parentFileId;

    private String name;

    /** "file" or "folder". */
    private String type;

    @JSONField(name = "check_name_mode")
    private String checkNameMode;

    /** Bytes of a file; null for a folder. */
    private Long size;

    /** Part numbers 1..n of a file upload. */
    @JSONField(name = "part_info_list")
    private List<PartInfo> partInfoList;

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public String getParentFileId() {
        return parentFileId;
    }

    public void setParentFileId(String parentFileId) {
        this.parentFileId = parentFileId;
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

    public String getCheckNameMode() {
        return checkNameMode;
    }

    public void setCheckNameMode(String checkNameMode) {
        this.checkNameMode = checkNameMode;
    }

    public Long getSize() {
        return size;
    }

    public void setSize(Long size) {
        this.size = size;
    }

    public List<PartInfo> getPartInfoList() {
        return partInfoList;
    }

    public void setPartInfoList(List<PartInfo> partInfoList) {
        this.partInfoList = partInfoList;
    }
}
