package com.common.bisns.novel.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * Where the text reader stopped in a file: the first visible line of the reader list. Keyed by
 * path, so saving again replaces the file's row.
 */
@Entity(tableName = "read_record")
public class ReadRecord {
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "path")
    public String path;

    /**
     * Adapter position of the first visible line, 0 for the top of the file.
     */
    @ColumnInfo(name = "line_num")
    public int lineNum;

    /**
     * When the record was saved, epoch milliseconds.
     */
    @ColumnInfo(name = "timeStamp")
    public long timeStamp;
}
