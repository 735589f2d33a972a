/*
 * Reply to clearing the bin, holding domain, drive and async task ids. The task id is the value
 * recycleBinClean reads.
 */
package com.common.bisns.mobidriver.recycle.data;

import com.aliyun.pds.sdk.model.BaseResp;

/**
 * 清空回收站 返回参数
 */
public class RecycleBinCleanResponse extends BaseResp {

    public String domainId;
    public String driveId;
    public String asyncTaskId;

    /**
     * Returns asyncTaskId, which stays null if never set.
     */
    public String getAsync_task_id() {
        return asyncTaskId;
    }

    public String getDomain_id() {
        return domainId;
    }

    public String getDrive_id() {
        return driveId;
    }

    public void setAsync_task_id(String async_task_id) {
        this.asyncTaskId = async_task_id;
    }

    public void setDomain_id(String domain_id) {
        this.domainId = domain_id;
    }

    public void setDrive_id(String drive_id) {
        this.driveId = drive_id;
    }
}
