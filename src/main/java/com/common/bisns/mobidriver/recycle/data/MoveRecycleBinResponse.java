/*
 * Response holder for domain, drive, file and async task ids, shaped like RestoreResponse.
 */
package com.common.bisns.mobidriver.recycle.data;

import com.aliyun.pds.sdk.model.BaseResp;

public class MoveRecycleBinResponse extends BaseResp {

    //域名ID
    public String domainId;
    //用户ID
    public String driveId;
    //文件ID
    public String fileId;
    //任务ID
    public String asyncTaskId;

    /**
     * Accessors use snake_case names while the fields are camelCase. Each pair reads or writes the
     * same field; for example, setAsync_task_id writes asyncTaskId.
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
