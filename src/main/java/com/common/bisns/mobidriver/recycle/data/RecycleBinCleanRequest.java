/*
 * Request body for clearing the recycle bin; it carries only the drive id.
 */
package com.common.bisns.mobidriver.recycle.data;

/**
 * 清空回收站请求体
 */
public class RecycleBinCleanRequest {
    public String drive_id;


    
    public String getDrive_id() {
        return drive_id;
    }

    public void setDrive_id(String drive_id) {
        this.drive_id = drive_id;
    }

    /**
     * Convenience constructor; recycleBinClean uses the no-argument one plus setDrive_id instead.
     */
    public RecycleBinCleanRequest(String drive_id) {
        this.drive_id = drive_id;
    }

    public RecycleBinCleanRequest() {
    }
}
