/*
 * Paging request for the recycle-bin list, holding a page size, a marker, the drive id and the
 * field selection. getRecycleList copies only limit and marker out of the caller's instance.
 */
package com.common.bisns.mobidriver.recycle.data;

/**
 * 列表请求体
 */
public class ListRequest {

    public int     limit;
    public String  marker;
    public String  driveId;
    public String  fields;

    public ListRequest(String marker, int limit) {
        this.marker = marker;
        this.limit = limit;
    }

    /**
     * With this constructor limit starts at 0 and the strings start at null.
     */
    public ListRequest() {
    }

    public String getDrive_id() {
        return driveId;
    }

    public String getFields() {
        return fields;
    }

    public int getLimit() {
        return limit;
    }

    public String getMarker() {
        return marker;
    }

    public void setDrive_id(String drive_id) {
        this.driveId = drive_id;
    }

    public void setFields(String fields) {
        this.fields = fields;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public void setMarker(String marker) {
        this.marker = marker;
    }
}
