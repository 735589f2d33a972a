package com.common.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * A recently opened file. Keyed by path, so opening the same file again replaces its row and
 * refreshes timeStamp (the time it was last viewed, epoch milliseconds).
 */
@Entity(tableName = "recent_files")
public class RecentFile {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "file_path")
    public String filePath;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp;
}
