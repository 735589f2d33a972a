package com.obvelia.stats.local.bean;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 离线缓存的一批上报事件。One row holds one batch that could not be sent; it is deleted once the
 * replay upload succeeds.
 */
@Entity(tableName = "report_cache")
public class ReportBean {

    /**
     * Assigned by SQLite on insert; rows are replayed in id order, oldest first.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id")
    public long id;

    /**
     * BaseStatsManager.ReportType: which API the batch is replayed through.
     */
    @ColumnInfo(name = "report_type")
    public int reportType;

    /**
     * 事件 JSON 数组字符串
     */
    @ColumnInfo(name = "content")
    public String content;
}
