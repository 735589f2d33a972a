/*
 * Reply to a single restore, holding domain, drive and file ids plus an async task id, each under
 * a snake_case accessor. reductionFile receives one but does not return it.
 */
package com.common.bisns.mobidriver.recycle.data;

import com.aliyun.pds.sdk.model.BaseResp;

/**
 * 恢复文件 返回结果
 */
public class RestoreResponse extends BaseResp {
    public String domainId;
    public String driveId;
    public String fileId;
    public String asyncTaskId;

    /**
     * Returns asyncTaskId, which stays null unless set.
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

    public String getFile_id() {
        return fileId;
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

    public void setFile_id(String file_id) {
        this.fileId = file_id;
    }
}
