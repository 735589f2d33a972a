package com.common.bisns.mobidriver.database;

import java.util.List;

/**  @功能描述 上传文件数据库帮助类 */
public class UploadInfoDbHelper {

    /**
     * Volatile so the double-checked lazy creation in getInstance publishes a fully built helper.
     */
    public static volatile UploadInfoDbHelper instance;

    public static UploadInfoDbHelper getInstance() {
        if (instance == null) {
            synchronized (UploadInfoDbHelper.class) {
                if (instance == null) {
                    instance = new UploadInfoDbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Runs on the caller's thread, unlike the download insert: the upload task starts right after,
     * and its completion updates this row by file path, so the row must already be there.
     */
    public void addUploadInfo(UploadFileInfo uploadFileInfo) {
        FileDatabase.getDatabase().getFileDao().addUploadInfo(uploadFileInfo);
    }

    public void update(UploadFileInfo uploadFileInfo) {
        FileDatabase.getDatabase().getFileDao().update(uploadFileInfo);
    }

    /**
     * Queries by task_id.
     */
    public List<UploadFileInfo> getUploadInfo(String taskId) {
        return FileDatabase.getDatabase().getFileDao().getUploadInfo(taskId);
    }

    /**
     * Queries by file_path, the key, so the list has at most one row.
     */
    public List<UploadFileInfo> getUploadInfoList(String filePath) {
        return FileDatabase.getDatabase().getFileDao().getUploadInfoList(filePath);
    }

    public List<UploadFileInfo> getUploadInfoListByChannelType(int channelType) {
        return FileDatabase.getDatabase().getFileDao().getUploadInfoListByChannelType(channelType);
    }

    public List<UploadFileInfo> getUploadInfoListByChannelTypeAndUploadStatus(int channelType, int uploadStatus) {
        return FileDatabase.getDatabase().getFileDao().getUploadInfoListByChannelTypeAndUploadStatus(channelType, uploadStatus);
    }

    public void deleteUploadInfo(String taskId) {
        FileDatabase.getDatabase().getFileDao().deleteUploadInfo(taskId);
    }

    public void deleteUploadInfoWithFilePath(String filePath) {
        FileDatabase.getDatabase().getFileDao().deleteUploadInfoWithFilePath(filePath);
    }
}
