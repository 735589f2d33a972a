// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the body of
// /v2/file/list. Unset (null) fields are left out of the JSON, so the drive's defaults apply
// (parent "root", 100 items, ordered by name ascending, files and folders).
package com.aliyun.pds.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FileListRequest {
    @JSONField(name = "drive_id")
    private String driveId;

    @JSONField(name = "parent_file_id")
    private String parentId;

    /** Also list hidden files. */
    private Boolean all;

    /** Fields the caller needs, comma-separated, or "*". */
    private String fields;

    /** "file" or "folder" only; null lists both. */
    private String type;

    private Integer limit;

    /** next_marker of the previous page. */
    private String marker;

    /** name, created_at, updated_at or size. */
    @JSONField(name = "order_by")
    private String orderBy;

    /** ASC or DESC. */
    @JSONField(name = "order_direction")
    private String orderDirection;

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public Boolean getAll() {
        return all;
    }

    public void setAll(Boolean all) {
        this.all = all;
    }

    public String getFields() {
        return fields;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Integer getLimit() {
        return limit;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public String getMarker() {
        return marker;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }

    public String getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(String orderBy) {
        this.orderBy = orderBy;
    }

    public String getOrderDirection() {
        return orderDirection;
    }

    public void setOrderDirection(String orderDirection) {
        this.orderDirection = orderDirection;
    }
}
