// Stands in for the Aliyun PDS SDK (com.aliyun.pds.sdk), which is not served: the body of
// /v2/file/search. query is a list of conditions joined by "and", each  field = "value"  (exact) or
// field match "value"  (case-insensitive part of it), over name, type, parent_file_id and category;
// quotes and backslashes inside a value are escaped with a backslash.
package com.aliyun.pds.sdk.model;

import com.alibaba.fastjson.annotation.JSONField;

public class FileSearchRequest {
    @JSONField(name = "drive_id")
    private String driveId;

    private String query;

    private Integer limit;

    private String marker;

    /** e.g. "name ASC" or "updated_at DESC". */
    @JSONField(name = "order_by")
    private String orderBy;

    public String getDriveId() {
        return driveId;
    }

    public void setDriveId(String driveId) {
        this.driveId = driveId;
    }

    public String getQuery() {
        return query;
    }

    public void setQuery(String query) {
        this.query = query;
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
}
