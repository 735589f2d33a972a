package com.common.bisns.mobidriver.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**  @功能描述 上传文件对象model */
@Entity(tableName = "upload_info")
public class UploadFileInfo implements MultiItemEntity {
    /**
     * The local path is the key: one record per local file, and re-adding a path replaces its
     * record, because the insert uses REPLACE.
     */
    @PrimaryKey
    @ColumnInfo(name = "file_path")
    @NonNull
    public String filePath;

    @ColumnInfo(name = "file_name")
    public String fileName;

    public String mineType;

    /**
     * "file" or "folder".
     */
    @ColumnInfo(name = "file_type")
    public String fileType;

    /**
     * Drive folder the file goes to.
     */
    @ColumnInfo(name = "parent_id")
    public String parentId;

    @ColumnInfo(name = "file_size")
    public long fileSize;

    @ColumnInfo(name = "drive_id")
    public String driveId;

    /**
     * 1 uploading, 2 done, 3 failed.
     */
    @ColumnInfo(name = "upload_status")
    public int uploadStatus;

    /**
     * Transfer id shared by this record, the TaskList entry and the SDK task.
     */
    @ColumnInfo(name = "task_id")
    public String taskId;

    @ColumnInfo(name = "upload_time")
    public long uploadTime;

    @ColumnInfo(name = "upload_url")
    public long uploadUrl;

    @ColumnInfo(name = "read_status")
    public int readStatus;

    /**
     * 1 private drive, 3 shared cloud.
     */
    @ColumnInfo(name = "channel_type")
    public int channelType;

    @ColumnInfo(name = "is_pause")
    public boolean isPause;

    /**
     * Selection state of the list UI; it is persisted as well.
     */
    @ColumnInfo(name = "is_checked")
    public boolean isChecked = false;

    public UploadFileInfo() {
    }

    /**
     * The list adapters pick the row layout by upload status.
     */
    @Override
    public int getItemType() {
        return uploadStatus;
    }
}
