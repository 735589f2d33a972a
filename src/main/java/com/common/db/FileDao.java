/*
 * Declares the Room queries behind recent files, bookmarks and per-file read positions, which
 * FileDao_Impl carries out. Lists come back newest first by timeStamp, the top variants capped at
 * three rows. Every insert uses REPLACE, so adding a path that already exists overwrites its
 * timestamp, or its page, instead of failing. The find methods return null when no row has the
 * given path.
 */
package com.common.db;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.List;

@Dao
public abstract class FileDao {
    @Query("select * from recent_files order by timeStamp DESC")
    public abstract List<RecentFile> getRecentFiles();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addRecentFile(RecentFile recentFile);

    @Query("Delete from recent_files where file_path = :filePath")
    public abstract void removeFromRecentFile(String filePath);

    /**
     * At most three rows: with five recent files, only the three with the largest timestamps come
     * back.
     */
    @Query("select * from recent_files order by timeStamp DESC limit 3")
    public abstract List<RecentFile> getRecentTopFiles();

    @Query("select * from bookmark_files order by timeStamp DESC")
    public abstract List<BookmarkFile> getBookmarkFiles();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addBookmarkFile(BookmarkFile bookmarkFile);

    @Query("Delete from bookmark_files where file_path = :filePath")
    public abstract void deleteBookmarkFile(String filePath);

    @Query("select * from bookmark_files order by timeStamp DESC limit 3")
    public abstract List<BookmarkFile> getBookmarkTopFiles();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addDocReadRecord(DocReadRecord docReadRecord);

    @Query("select * from doc_read_record where file_path = :filePath")
    public abstract DocReadRecord findDocReadRecord(String filePath);

    @Query("select * from bookmark_files where file_path = :filePath")
    public abstract BookmarkFile findBookmarkFile(String filePath);
}
