/*
 * Room data access object for both transfer tables, download_info and upload_info. Inserts replace
 * rows on key clashes, updates match by primary key, and the query methods filter by path, file
 * id, task id, status, channel or read state. Room generates the implementation, and the SQL
 * column names must match the entities' column names.
 */
package com.common.bisns.mobidriver.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

@Dao
public abstract class FileDao {
    /**
     * REPLACE deletes any conflicting row and inserts the new one, so re-adding a transfer resets
     * all of its columns.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addUploadInfo(UploadFileInfo uploadInfo);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract void addDownloadInfo(DownloadInfo downloadInfo);

    /**
     * Writes every column of the row with the same primary key; returns without effect if that key
     * is absent.
     */
    @Update
    public abstract void update(DownloadInfo downloadInfo);

    @Update
    public abstract void update(UploadFileInfo uploadFileInfo);

    @Query("select * from upload_info where file_path = :filePath")
    public abstract List<UploadFileInfo> getUploadInfoList(String filePath);

    /**
     * Returns all uploads in one status, in no guaranteed order.
     */
    @Query("select * from upload_info where upload_status = :status")
    public abstract List<UploadFileInfo> getUploadInfoList(int status);

    @Query("delete from upload_info where file_path = :filePath")
    public abstract void deleteUploadInfoWithFilePath(String filePath);

    /**
     * file_id is the primary key, so this list holds zero or one element.
     */
    @Query("select * from download_info where file_id = :fileId")
    public abstract List<DownloadInfo> getDownloadInfoList(String fileId);

    @Query("select * from upload_info where task_id = :taskId")
    public abstract List<UploadFileInfo> getUploadInfo(String taskId);

    @Query("select * from download_info where task_id = :taskId")
    public abstract List<DownloadInfo> getDownloadInfo(String taskId);

    @Query("delete from download_info where file_id = :fileId")
    public abstract void deleteDownloadInfo(String fileId);

    @Query("delete from upload_info where task_id = :taskId")
    public abstract void deleteUploadInfo(String taskId);

    @Query("select * from download_info where download_status = :status")
    public abstract List<DownloadInfo> getDownloadInfoList(int status);

    /**
     * Both filters must match, for example channel 3 and status 1 selects cloud downloads still in
     * status 1.
     */
    @Query("select * from download_info where channel_type = :channelType and download_status =:downloadStatus")
    public abstract List<DownloadInfo> getDownloadInfoList(int channelType,int downloadStatus);

    @Query("delete from download_info")
    public abstract void deleteDownloadInfoList();

    @Query("delete from upload_info")
    public abstract void deleteUploadInfoList();

    @Query("select * from download_info where channel_type = :channelType")
    public abstract List<DownloadInfo> getDownloadInfoListByChannelType(int channelType);

    @Query("select * from upload_info where channel_type = :channelType")
    public abstract List<UploadFileInfo> getUploadInfoListByChannelType(int channelType);

    /**
     * The isPrivate parameter is bound to channel_type; read_status uses !=, so any row whose read
     * state differs from the given value counts. With a single-object return, Room yields the
     * first matching row or null.
     */
    @Query("select * from download_info where download_status = :status AND read_status != :readStatus AND channel_type = :isPrivate")
    public abstract DownloadInfo queryDownloadInfoUnread(int status, int readStatus, int isPrivate);

    @Query("select * from upload_info where upload_status = :status AND read_status != :readStatus AND channel_type = :isPrivate")
    public abstract UploadFileInfo queryUploadInfoUnread(int status, int readStatus, int isPrivate);

    /**
     * Combines the channel and status filters for uploads, like the two-argument download query.
     */
    @Query("select * from upload_info where channel_type = :channelType and upload_status = :status ")
    public abstract List<UploadFileInfo> getUploadInfoListByChannelTypeAndUploadStatus(int channelType, int status);

}
