/*
 * Static helpers that build transfer records and perform read-modify-write updates on them. The
 * addDownloadDatabase and addUploadFileInfo2Database methods only create objects in memory;
 * nothing is stored until a caller passes them on to a database helper. Each update method fetches
 * the current row, changes a few fields and writes the whole row back through the helper's update,
 * on the calling thread; if no row matches, it does nothing.
 */
package com.common.bisns.mobidriver.database;

import com.aliyun.pds.sdk.model.FileInfoResp;
import com.common.bisns.mobidriver.anno.ChannelType;
import com.common.entity.mobidriver.VideoPlayerInfo;

import java.util.List;

public class DBUtil {
    /**
     * Builds a cloud-channel record marked as local with status 1 and the current time; taskId and
     * crc64Hash stay null.
     */
    public static DownloadInfo addDownloadDatabase(String fileId, String driveId,String downloadUrl,String fileName,long fileSize,String filePath){
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.fileId = fileId;
        downloadInfo.driveId = driveId;
        downloadInfo.downloadTime = System.currentTimeMillis();
        downloadInfo.fileSize = fileSize;
        downloadInfo.fileName = fileName;
        downloadInfo.downloadStatus = 1;
        downloadInfo.downloadUrl = downloadUrl;
        downloadInfo.fileType = "file";
        downloadInfo.filePath = filePath;
        downloadInfo.channelType = ChannelType.cloudType;
        downloadInfo.isLocal = true;
        return downloadInfo;
    }

    /**
     * Takes id, size, url and hash from the player info; isLocal keeps its default false and
     * channel is always cloud.
     */
    public static DownloadInfo addDownloadDatabase(String driveId, VideoPlayerInfo videoPlayerInfo,String taskId,String fileName,String filePath){
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.fileId = videoPlayerInfo.getCloud_id();
        downloadInfo.downloadTime = System.currentTimeMillis();
        downloadInfo.fileSize = videoPlayerInfo.getSize();
        downloadInfo.fileName = fileName;
        downloadInfo.downloadStatus = 1;
        downloadInfo.downloadUrl = videoPlayerInfo.getUrl();
        downloadInfo.driveId = driveId;
        downloadInfo.taskId = taskId;
        downloadInfo.fileType = "file";
        downloadInfo.crc64Hash = videoPlayerInfo.getCrc64_hash();
        downloadInfo.filePath = filePath;
        downloadInfo.channelType = ChannelType.cloudType;
        return downloadInfo;
    }

    /**
     * The only builder that takes the channel and file type from its arguments rather than fixing
     * them, so it can serve private and local channels too.
     */
    public static DownloadInfo addDownloadDatabase(FileInfoResp fileInfoResp, String taskId, String filePath, int channelType){
        DownloadInfo downloadInfo = new DownloadInfo();
        downloadInfo.downloadTime = System.currentTimeMillis();
        downloadInfo.fileSize = fileInfoResp.getFileSize();
        downloadInfo.fileName = fileInfoResp.getName();
        downloadInfo.downloadStatus = 1;
        downloadInfo.downloadUrl = fileInfoResp.getUrl();
        downloadInfo.driveId = fileInfoResp.getDriveId();
        downloadInfo.fileId = fileInfoResp.getFileId();
        downloadInfo.taskId = taskId;
        downloadInfo.fileType = fileInfoResp.getType();
        downloadInfo.crc64Hash = fileInfoResp.getCrc64Hash();
        downloadInfo.filePath = filePath;
        downloadInfo.channelType = channelType;
        return downloadInfo;
    }

    /**
     * Upload status comes from the caller, unlike downloads, which always start at 1; upload time
     * is stamped with the current clock.
     */
    public static UploadFileInfo addUploadFileInfo2Database(String fileName, String filePath, int uploadStatus, long size, String fileType, String parentId, String driveId, String taskId,int channelType){
        UploadFileInfo uploadFileInfo  = new UploadFileInfo();
        uploadFileInfo.fileSize = size;
        uploadFileInfo.fileName = fileName;
        uploadFileInfo.uploadStatus = uploadStatus;
        uploadFileInfo.filePath = filePath;
        uploadFileInfo.driveId = driveId;
        uploadFileInfo.parentId = parentId;
        uploadFileInfo.taskId = taskId;
        uploadFileInfo.uploadTime = System.currentTimeMillis();
        uploadFileInfo.channelType = channelType;
        uploadFileInfo.fileType = fileType;
        return uploadFileInfo;
    }

    /**
     * The argument is matched against file_id, the primary key of download_info, so at most one
     * row comes back; it is returned, or null when there is none.
     */
    public static DownloadInfo getDownloadInfo(String taskId){
        List<DownloadInfo> downloadInfoList = DownloadInfoDbHelper.getInstance().getDownloadInfoList(taskId);
        if (downloadInfoList != null && downloadInfoList.size() > 0) {
            return downloadInfoList.get(0);
        }
        return null;
    }

    /**
     * Sets pause flag, status and local download id together; because update writes the full row,
     * any other change made elsewhere since the read is overwritten with the values read here.
     */
    public static void updateDownloadInfo(String fileId, boolean isPause, int downloadStatus, int localDownloadId){
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(fileId);
        if (downloadInfo != null) {
            downloadInfo.isPause = isPause;
            downloadInfo.localDownloadId = localDownloadId;
            downloadInfo.downloadStatus = downloadStatus;
            DownloadInfoDbHelper.getInstance().update(downloadInfo);
        }
    }

    public static void updateDownloadInfo(String fileId, String fileName, String filePath){
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(fileId);
        if (downloadInfo != null) {
            downloadInfo.fileName = fileName;
            downloadInfo.filePath = filePath;
            DownloadInfoDbHelper.getInstance().update(downloadInfo);
        }
    }

    /**
     * Changes only the pause flag; status and local id keep their stored values.
     */
    public static void updateDownloadInfo(String fileId, boolean isPause){
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(fileId);
        if (downloadInfo != null) {
            downloadInfo.isPause = isPause;
            DownloadInfoDbHelper.getInstance().update(downloadInfo);
        }
    }

    public static void updateDownloadInfo(String fileId, int downloadStatus){
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(fileId);
        if (downloadInfo != null) {
            downloadInfo.downloadStatus = downloadStatus;
            DownloadInfoDbHelper.getInstance().update(downloadInfo);
        }
    }

    /**
     * Like the three-field overload but leaves downloadStatus untouched.
     */
    public static void updateDownloadInfo(String fileId, boolean isPause, int localDownloadId){
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(fileId);
        if (downloadInfo != null) {
            downloadInfo.isPause = isPause;
            downloadInfo.localDownloadId = localDownloadId;
            DownloadInfoDbHelper.getInstance().update(downloadInfo);
        }

    }

    /**
     * Matches on file_path; if several rows share the path, only the first returned row is used by
     * the update helpers below, or null when none match.
     */
    public static UploadFileInfo getUploadInfo(String path){
        List<UploadFileInfo> uploadFileInfos = UploadInfoDbHelper.getInstance().getUploadInfoList(path);
        if (uploadFileInfos != null && uploadFileInfos.size() > 0) {
            return uploadFileInfos.get(0);
        }
        return null;
    }

    public static void updateUploadInfo(String path, boolean isPause){
        UploadFileInfo uploadFileInfo = getUploadInfo(path);
        if (uploadFileInfo != null) {
            uploadFileInfo.isPause = isPause;
            UploadInfoDbHelper.getInstance().update(uploadFileInfo);
        }
    }

    public static void updateUploadInfo(String path, int uploadStatus){
        UploadFileInfo uploadFileInfo = getUploadInfo(path);
        if (uploadFileInfo != null) {
            uploadFileInfo.uploadStatus = uploadStatus;
            UploadInfoDbHelper.getInstance().update(uploadFileInfo);
        }
    }

    /**
     * The fileId argument is stored in the taskId column, the same column getUploadInfoByTaskId
     * later searches.
     */
    public static void updateUploadInfo(String path, String fileId, int uploadStatus){
        UploadFileInfo uploadFileInfo = getUploadInfo(path);
        if (uploadFileInfo != null) {
            uploadFileInfo.taskId = fileId;
            uploadFileInfo.uploadStatus = uploadStatus;
            UploadInfoDbHelper.getInstance().update(uploadFileInfo);
        }
    }



    /**
     * Removes every upload row with this path, not just the first one the other helpers would
     * update.
     */
    public static void deleteUploadInfo(String path){
        UploadInfoDbHelper.getInstance().deleteUploadInfoWithFilePath(path);
    }

    /**
     * Searches the task_id column and returns the first match, or null.
     */
    public static UploadFileInfo getUploadInfoByTaskId(String fileId){
        List<UploadFileInfo> uploadFileInfos = UploadInfoDbHelper.getInstance().getUploadInfo(fileId);
        if (uploadFileInfos != null && uploadFileInfos.size() > 0) {
            return uploadFileInfos.get(0);
        }
        return null;
    }

    /**
     * Updates the checked flag of the first upload row for the path; rows that do not exist are
     * not created.
     */
    public static void updateCheckedUploadInfo(String filePath,boolean isChecked) {
        UploadFileInfo uploadInfo = DBUtil.getUploadInfo(filePath);
        if (null != uploadInfo) {
            uploadInfo.isChecked = isChecked;
            UploadInfoDbHelper.getInstance().update(uploadInfo);
        }
    }

    /**
     * Same read-modify-write pattern for downloads, keyed by file_id.
     */
    public static void updateCheckedDownloadInfo(String fileId, boolean checked) {
        DownloadInfo downloadInfo = DBUtil.getDownloadInfo(fileId);
        if (null != downloadInfo) {
            downloadInfo.isChecked = checked;
            DownloadInfoDbHelper.getInstance().update(downloadInfo);
        }
    }
}
