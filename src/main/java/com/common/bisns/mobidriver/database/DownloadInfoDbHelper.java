/*
 * Singleton facade over the Room DAO for download records, with one method for upload updates as
 * well. Each call fetches the shared database and runs on the caller's thread, except
 * addDownloadInfo, which hands the insert to a background scheduler.
 */
package com.common.bisns.mobidriver.database;

import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**  @功能描述 下载文件数据库帮助类 */
public class DownloadInfoDbHelper {

    /**
     * Volatile with double-checked locking, so every thread sees a single fully built helper and
     * only the first call takes the lock.
     */
    public static volatile DownloadInfoDbHelper instance;

    public static DownloadInfoDbHelper getInstance() {
        if (instance == null) {
            synchronized (DownloadInfoDbHelper.class) {
                if (instance == null) {
                    instance = new DownloadInfoDbHelper();
                }
            }
        }
        return instance;
    }


    /**
     * Matches the task_id column; it can return several rows, unlike lookups by file id.
     */
    public List<DownloadInfo> getDownloadInfo(final String taskId) {
        return FileDatabase.getDatabase().getFileDao().getDownloadInfo(taskId);
    }

    /**
     * Delegates to the DAO query on file_id, so the argument is compared to file ids whatever its
     * name.
     */
    public List<DownloadInfo> getDownloadInfoList(String senderUserCode) {
        return FileDatabase.getDatabase().getFileDao().getDownloadInfoList(senderUserCode);
    }

    public List<DownloadInfo> getDownloadInfoListByChannelType(int channelType) {
        return FileDatabase.getDatabase().getFileDao().getDownloadInfoListByChannelType(channelType);
    }

    /**
     * The insert runs later on a VelvirioSchedulers thread, so a read right after this returns may
     * not yet see the row; the REPLACE strategy overwrites any record with the same file id.
     */
    public void addDownloadInfo(DownloadInfo downloadInfo) {
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                    FileDatabase.getDatabase().getFileDao().addDownloadInfo(downloadInfo);
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread()).subscribe();

    }

    /**
     * Room updates by primary key; an object whose file id has no row changes nothing.
     */
    public void update(DownloadInfo downloadInfo) {
        FileDatabase.getDatabase().getFileDao().update(downloadInfo);
    }

    public void update(UploadFileInfo uploadFileInfo) {
        FileDatabase.getDatabase().getFileDao().update(uploadFileInfo);
    }

    /**
     * Deletes the single row with this file id.
     */
    public void deleteDownloadInfoList(String fileId){
        FileDatabase.getDatabase().getFileDao().deleteDownloadInfo(fileId);
    }

    /**
     * Clears the whole download_info table.
     */
    public void deleteDownloadInfoList(){
        FileDatabase.getDatabase().getFileDao().deleteDownloadInfoList();
    }

    public List<DownloadInfo> getDownloadInfoList(int status) {
        return FileDatabase.getDatabase().getFileDao().getDownloadInfoList(status);
    }

    public List<DownloadInfo> getDownloadInfoList(int channelType, int downloadStatus) {
        return FileDatabase.getDatabase().getFileDao().getDownloadInfoList(channelType,downloadStatus);
    }

    /**
     * Forwards to the DAO delete on file_id, so the argument must be a file id for a row to be
     * removed.
     */
    public void deleteDownloadInfo(String taskId){
        FileDatabase.getDatabase().getFileDao().deleteDownloadInfo(taskId);
    }

    /**
     * Returns one row matching the status and channel whose read status differs from the given
     * value, or null when none match.
     */
    public DownloadInfo queryDownloadInfoUnread(int downloadStatus, int readStatus, int channelType) {
        return FileDatabase.getDatabase().getFileDao().queryDownloadInfoUnread(downloadStatus, readStatus, channelType);
    }

    public UploadFileInfo queryUploadInfoUnread(int uploadStatus, int readStatus, int channelType) {
        return FileDatabase.getDatabase().getFileDao().queryUploadInfoUnread(uploadStatus, readStatus, channelType);
    }
}
