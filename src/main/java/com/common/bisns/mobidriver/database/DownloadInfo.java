/*
 * Room entity for one row of download_info, keyed by file id. Room maps each public field to its
 * named column, and the class also serves as a list item whose view type is taken from the
 * download status.
 */
package com.common.bisns.mobidriver.database;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**  @功能描述 下载文件对象model */
@Entity(tableName = "download_info")
public class DownloadInfo  implements MultiItemEntity {
    /**
     * Primary key: since inserts use REPLACE, adding a record with an existing file id overwrites
     * the old row instead of creating a second one.
     */
    @PrimaryKey
    @ColumnInfo(name = "file_id")
    @NonNull
    public String fileId;

    @ColumnInfo(name = "file_name")
    public String fileName;

    @ColumnInfo(name = "task_id")
    public String taskId;

    @ColumnInfo(name = "cur_size")
    public long curSize;

    @ColumnInfo(name = "total_size")
    public long totalSize;

    @ColumnInfo(name = "download_status")
    public int downloadStatus;

    @ColumnInfo(name = "download_time")
    public long downloadTime;

    @ColumnInfo(name = "file_size")
    public long fileSize;

    @ColumnInfo(name = "drive_id")
    public String driveId;

    @ColumnInfo(name = "download_url")
    public String downloadUrl;

    @ColumnInfo(name = "is_pause")
    public boolean isPause;

    @ColumnInfo(name = "crc64_hash")
    public String crc64Hash;

    @ColumnInfo(name = "file_type")
    public String fileType;

    @ColumnInfo(name = "local_download_id")
    public int localDownloadId;

    @ColumnInfo(name = "file_path")
    public String filePath;

    @ColumnInfo(name = "channel_type")
    public int channelType;

    @ColumnInfo(name = "thumb_nail")
    public String thumbNail;

    /**
     * Defaults to false for new objects, so freshly built records start unselected.
     */
    @ColumnInfo(name = "is_checked")
    public boolean isChecked = false;

    @ColumnInfo(name = "read_status")
    public int readStatus;

    @ColumnInfo(name = "is_local")
    public boolean isLocal;

    public DownloadInfo() {
    }

    /**
     * Returns downloadStatus as the multi-type adapter's view type, so a status change also
     * changes how the row is laid out; for example, a record with status 1 uses view type 1.
     */
    @Override
    public int getItemType() {
        return downloadStatus;
    }
}
