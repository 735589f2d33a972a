/*
 * Room entity for bookmark_files, holding one row per file path, since file_path is the key, plus
 * a timestamp for ordering.
 */
package com.common.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "bookmark_files")
public class BookmarkFile {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "file_path")
    public String filePath;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp;
}
