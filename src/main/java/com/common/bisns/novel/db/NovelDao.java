/*
 * Declares the Room data access for the novel database: a newest-first download listing, the
 * latest read record for a path, and insert-or-replace writes for both tables, implemented by
 * NovelDao_Impl.
 */
package com.common.bisns.novel.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class NovelDao {
    @Query("select * from novel_download order by download_time DESC")
    public abstract List<NovelDownload> getNovelDownloadList();

    @Query("select * from read_record where path = :path order by timeStamp DESC")
    public abstract ReadRecord getReadRecord(String path);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addDownloadNovel(NovelDownload novelDownload);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addNovelReadRecord(ReadRecord readRecord);
}
