/*
 * Room entity keeping the last read page per file in doc_read_record; file_path is the key, so
 * saving again for a path replaces its page and timestamp.
 */
package com.common.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 浏览页码记录
 */
@Entity(tableName = "doc_read_record")
public class DocReadRecord {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "file_path")
    public String filePath;

    @ColumnInfo(name = "page_read")
    public int pageRead;

    @ColumnInfo(name = "timeStamp")
    public long timeStamp;

    @Override
    public String toString() {
        // Debug text only; pageRead is printed under the label page.
        return "DocReadRecord{" +
                "filePath='" + filePath + '\'' +
                ", page=" + pageRead +
                ", timeStamp=" + timeStamp +
                '}';
    }
}
