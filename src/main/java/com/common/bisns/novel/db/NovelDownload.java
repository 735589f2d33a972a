package com.common.bisns.novel.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A novel downloaded from the shared library, keyed by its backend id, so downloading it again
 * replaces the row.
 */
@Entity(tableName = "novel_download")
public class NovelDownload {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "id")
    public String id;

    @ColumnInfo(name = "name")
    public String name;

    @ColumnInfo(name = "cover")
    public String cover;

    /**
     * File size in bytes.
     */
    @ColumnInfo(name = "size")
    public long size;

    @ColumnInfo(name = "like_status")
    public int likeStatus;

    @ColumnInfo(name = "like_count")
    public int likeCount;

    @ColumnInfo(name = "uploader_id")
    public String uploaderId;

    @ColumnInfo(name = "uploader_name")
    public String uploaderName;

    /**
     * Epoch milliseconds.
     */
    @ColumnInfo(name = "upload_time")
    public long uploadTime;

    @ColumnInfo(name = "download_url")
    public String downloadUrl;

    /**
     * Epoch milliseconds; the download list is sorted newest first on this.
     */
    @ColumnInfo(name = "download_time")
    public long downloadTime;
}
