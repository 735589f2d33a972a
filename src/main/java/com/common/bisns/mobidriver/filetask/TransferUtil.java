/*
 * Creates download and upload tasks through the PDS SDK client (SDClient) and through
 * CloudSDClient, and attaches a completion listener to each. Most entry points first persist a
 * DownloadInfo or UploadFileInfo record through DBUtil and the db helpers and register the task
 * with TaskList. The completion handlers then turn the SDK error code into status 2 (code is
 * SDTransferError.None) or 3 (any other code), post an EventBus event and update the stored row.
 * Every task id comes from one counter kept in SharedPreferences. getFileFromPsd and backUpload
 * skip the record and TaskList and report only to the caller's listener.
 */
package com.common.bisns.mobidriver.filetask;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.pds.sdk.SDClient;
import com.aliyun.pds.sdk.SDErrorInfo;
import com.aliyun.pds.sdk.SDFileMeta;
import com.aliyun.pds.sdk.SDTask;
import com.aliyun.pds.sdk.SDTransferError;
import com.aliyun.pds.sdk.download.DownloadRequestInfo;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.upload.UploadRequestInfo;
import com.common.MainApp;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.common.bisns.mobidriver.database.DownloadInfoDbHelper;
import com.common.bisns.mobidriver.database.UploadFileInfo;
import com.common.bisns.mobidriver.database.UploadInfoDbHelper;
import com.common.bisns.mobidriver.event.CloudDownloadFileEvent;
import com.common.bisns.mobidriver.event.CloudUploadFileEvent;
import com.common.bisns.mobidriver.event.DownloadFileEvent;
import com.common.bisns.mobidriver.event.UploadFileEvent;
import com.common.bisns.mobidriver.filetask.cloud.CloudSDClient;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.VideoPlayerInfo;
import com.common.stats.StatsUtil;
import com.common.utils.PreferencesUtil;
import com.velvirio.core.util.MediaUtil;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class TransferUtil {
    // Returns the current persisted transfer counter and increments it for the next task.
    public static String getTaskId(Context context){
        // The counter lives in the private "pds_sdk" preferences file under "TRANSFER_NUM" and
        // defaults to 0, so the first id ever handed out is "0".
        SharedPreferences sharedPreferences = context.getSharedPreferences("pds_sdk",
                context.MODE_PRIVATE);
        int transferNum = sharedPreferences.getInt("TRANSFER_NUM", 0);

        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("TRANSFER_NUM", transferNum + 1);
        // commit() writes synchronously, so the incremented value is stored before the id is
        // returned and the next call reads the new value. For example, a stored 4 returns "4" and
        // leaves 5.
        editor.commit();

        return "" + transferNum;
    }

    /**
     * Steps run in order: reserve an id, build and store the DownloadInfo with that id and dbId,
     * create the SDK task with the same id, register the pair in TaskList, then attach the
     * listener. The record and the task share the id.
     */
    public static void downloadFromPsd(final Context context, final FileInfoResp fileInfo, String path, final int dbId) {
        final String taskId = TransferUtil.getTaskId(context);
        final DownloadInfo info = DBUtil.addDownloadDatabase(fileInfo, taskId, path, dbId);
        DownloadInfoDbHelper.getInstance().addDownloadInfo(info);
        SDTask task = TransferUtil.createDownloadTaskFromResp(fileInfo, path, taskId);
        TaskList.getInstance().addDownloadTask(info, task);
        // The lambda captures this call's DownloadInfo, so the completion handler updates and
        // announces exactly the record created above.
        task.setOnCompleteListener((transferId, meta, error) ->
                onDownloadComplete(info, context, transferId, meta, error));
    }

    /**
     * Arguments come in the order driveId, parentId, fileName, filePath, fileSize, which differs
     * from createUploadTask's order. No check-name mode is set here, unlike
     * createUploadTaskForFile.
     */
    public static UploadRequestInfo buildUploadRequest(final String driveId, final String parentId, final String fileName, final String filePath, final long fileSize) {

        UploadRequestInfo uploadRequest = new UploadRequestInfo.Builder().fileName(fileName)
                .filePath(filePath)
                .fileSize(fileSize)
                .parentId(parentId)
                .driveId(driveId)
                .build();

        return uploadRequest;
    }

    public static SDTask createDownloadTask(String driveId, String fileId, String downloadUrl, long fileSize, String fileName, String filePath, String crc64Hash, String taskId) {
        DownloadRequestInfo fileRequest = buildDownloadRequest(driveId, fileId, downloadUrl, fileSize, fileName, filePath, crc64Hash);

        SDTask task = SDClient.instance.createDownloadTask(taskId, fileRequest, null, null);
        return task;
    }

    /**
     * Every request field except the local path comes from the FileInfoResp. The destination path
     * is supplied by the caller.
     */
    public static SDTask createDownloadTaskFromResp(FileInfoResp fileInfo, String path, String taskId) {
        SDTask task = createDownloadTask(fileInfo.getDriveId(), fileInfo.getFileId(), fileInfo.getDownloadUrl(),
                fileInfo.getFileSize(), fileInfo.getName(),
                path, fileInfo.getCrc64Hash(), taskId);
        return task;
    }

    /**
     * Passes the response's CRC-64 value as the content hash and labels it "crc64", so the request
     * carries the expected checksum of the file.
     */
    public static DownloadRequestInfo buildDownloadRequest(String driveId, String fileId, String downloadUrl, long fileSize, String fileName, String filePath, String crc64Hash) {
        DownloadRequestInfo uploadRequest = new DownloadRequestInfo.Builder().driveId(driveId)
                .fileId(fileId)
                .downloadUrl(downloadUrl)
                .fileSize(fileSize)
                .fileName(fileName)
                .filePath(filePath)
                .contentHash(crc64Hash)
                .contentHashName("crc64")
                .build();

        return uploadRequest;
    }

    /**
     * Creates no database record and no TaskList entry, so the result reaches only the given
     * listener. It still uses up one value of the shared id counter.
     */
    public static void getFileFromPsd(final Context context, final FileInfoResp fileInfo, String path, final IDownloadTaskListener listener) {
        SDTask task = TransferUtil.createDownloadTaskFromResp(fileInfo, path, TransferUtil.getTaskId(context));
        task.setOnCompleteListener((transferId, meta, error) ->
                notifyFileDownloadResult(listener, transferId, meta, error));
    }

    /**
     * Success means the code equals SDTransferError.None. Any other code goes to
     * downloadFileError. With a null listener the result is dropped. On success the reported File
     * is built from the SDK meta's path.
     */
    public static void notifyFileDownloadResult(IDownloadTaskListener listener, String taskId, SDFileMeta meta, SDErrorInfo error) {
        if (error.getCode() == SDTransferError.None) {
            if (listener != null) {
                listener.downloadFileCompleted(new File(meta.getFilePath()));
            }
        } else {
            if (listener != null) {
                listener.downloadFileError(error);
            }
        }
    }

    /**
     * java.io.File.length() is unspecified for a directory, so the size recorded for a "folder"
     * type depends on the platform.
     */
    public static void uploadToPsd(final Context context, String driverId, File file, String parentId, int dbId) {
        String type = file.isDirectory() ? "folder" : "file";
        uploadToPsd(context, driverId, file.getName(), file.getPath(), file.length(), type, parentId, dbId);
    }

    public static void uploadToCloudPsd(Context context, String driverId, File file, String parentId, int dbTransferId) {
        String type = file.isDirectory() ? "folder" : "file";
        uploadToCloudPsd(context, driverId, file.getName(), file.getPath(), file.length(), type, parentId, dbTransferId);
    }

    /**
     * The upload's transfer id is the same string as the SDK task id, so the stored record and the
     * TaskList entry can be matched by it. dbTransferId is passed through to the record unchanged.
     */
    public static void uploadToPsd(final Context context, String driverId, final String fileName, final String filePath, final long fileSize, String type, final String parentId, int dbTransferId) {
        String taskId = TransferUtil.getTaskId(context);
        String transferId = taskId;
        // The status argument here is 1, distinct from the 2 and 3 that onUploadComplete later
        // writes for this file path.
        final UploadFileInfo info = DBUtil.addUploadFileInfo2Database(fileName, filePath, 1, fileSize, type, parentId, driverId, transferId, dbTransferId);
        UploadInfoDbHelper.getInstance().addUploadInfo(info);
        uploadToPsd(fileName, filePath, fileSize, parentId, driverId, taskId, info);
    }

    /**
     * Same record-first sequence as uploadToPsd, but the task is created by CloudSDClient and
     * completes through onCloudUploadComplete.
     */
    public static void uploadToCloudPsd(Context context, String driverId, String fileName, String filePath, long fileSize, String type, String parentId, int dbTransferId) {
        String taskId = TransferUtil.getTaskId(context);
        String transferId = taskId;
        final UploadFileInfo info = DBUtil.addUploadFileInfo2Database(fileName, filePath, 1, fileSize, type, parentId, driverId, transferId, dbTransferId);
        UploadInfoDbHelper.getInstance().addUploadInfo(info);
        uploadToCloudPsd(fileName, filePath, fileSize, parentId, driverId, taskId, info);
    }

    public static void uploadToCloudPsd(final String fileName, String filePath, long fileSize, String parentId, String driveId, String taskId, final UploadFileInfo info) {
        // This SDTask is the cloud package's class, a different type from the PDS SDK's SDTask
        // used elsewhere in this class.
        com.common.bisns.mobidriver.filetask.cloud.SDTask task = createCloudUploadTask(driveId, parentId, fileName, filePath, fileSize, taskId);
        TaskList.getInstance().addUploadTask(info, task);
        // fileName and driveId are captured so that, after a successful upload, the completion
        // handler can register the file with the backend.
        task.setOnCompleteListener((transferId, meta, error) ->
                onCloudUploadComplete(info, fileName, driveId, transferId, meta, error));
    }

    public static void uploadToPsd(String fileName, String filePath, long fileSize, String parentId, String driverId, String taskId, final UploadFileInfo info) {
        {
            // The inner braces only limit the scope of task. Creation, registration and listener
            // wiring follow the same order as the other entry points.
            SDTask task = createUploadTask(fileName, filePath, fileSize, driverId, parentId, taskId);
            TaskList.getInstance().addUploadTask(info, task);
            task.setOnCompleteListener((transferId, meta, error) ->
                    onUploadComplete(info, transferId, meta, error));
        }
    }

    public static void downloadFromCloud(final Context context, VideoPlayerInfo videoInfo, String fileName,
                                         String downloadPath, String pdsParentFolderId) {
        String taskId = TransferUtil.getTaskId(context);
        // The drive id is read from preferences rather than passed in, and the same value is used
        // both for the record and for the download request.
        String driveId = PreferencesUtil.getString(context, PreferencesUtil.DRIVE_ID);
        final DownloadInfo info = DBUtil.addDownloadDatabase(driveId, videoInfo, taskId, fileName, downloadPath);
        DownloadInfoDbHelper.getInstance().addDownloadInfo(info);

        // Id, URL, size and CRC-64 hash all come from the VideoPlayerInfo. The file name and local
        // path come from the caller.
        SDTask task = createDownloadTask(driveId, videoInfo.getCloud_id(), videoInfo.getUrl(), videoInfo.getSize(),
                fileName, downloadPath, videoInfo.getCrc64_hash(), taskId);

        TaskList.getInstance().addDownloadTask(info, task);
        // pdsParentFolderId is forwarded so that a successful download can be recorded as an
        // upload entry under that folder.
        task.setOnCompleteListener((transferId, meta, error) ->
                onCloudDownloadComplete(info, pdsParentFolderId, driveId, context, transferId, meta, error));

    }

    /**
     * On either outcome the event is posted before DBUtil updates the row, which is matched by the
     * meta's file id. Only success also reports stats and notifies the album through
     * AlbumNotifyHelper. The in-memory info object's status is not changed here.
     */
    public static void onDownloadComplete(DownloadInfo info, Context context, String taskId, SDFileMeta meta, SDErrorInfo error) {
        if (error.getCode() == SDTransferError.None) {
            StatsUtil.onDownloadSuccess(meta.getFilePath(), meta.getFileName(), meta.getFileId());
            EventBus.getDefault().post(new DownloadFileEvent(info, 2));
            DBUtil.updateDownloadInfo(meta.getFileId(), 2);
            AlbumNotifyHelper.notify(context, meta.getFilePath(), meta.getFileName());
        } else {
            StatsUtil.onDownloadError(meta.getFilePath(), error.getMessage());
            EventBus.getDefault().post(new DownloadFileEvent(info, 3));
            DBUtil.updateDownloadInfo(meta.getFileId(), 3);
        }
    }

    public static void onCloudUploadComplete(UploadFileInfo info, final String fileName, String driveId, String taskId, SDFileMeta meta, SDErrorInfo error) {
        if (error.getCode() == SDTransferError.None) {
            String uploadFileId = meta.getFileId();
            // The value stored under DOMAIN_ID is what gets passed as the parent id to
            // createFileToCloud.
            String parentId = PreferencesUtil.getString(MainApp.getAppContext(), PreferencesUtil.DOMAIN_ID);
            // The size comes from the stored record, not from the SDK meta.
            long size = info.fileSize;

            info.uploadStatus = 2;
            EventBus.getDefault().post(new CloudUploadFileEvent(info, 2));
            // The upload row is matched by the local file path from the meta, not by task id.
            DBUtil.updateUploadInfo(meta.getFilePath(), 2);
            // A name that MediaUtil.isVideo accepts gives remark type 3; any other name gives 1.
            // The file is registered only after the row is marked 2, and only on success.
            int remarkType = MediaUtil.isVideo(meta.getFileName()) ? 3 : 1;
            MobiDriverViewModel.createFileToCloud(fileName, parentId, driveId, uploadFileId, size, remarkType);
        } else {
            info.uploadStatus = 3;
            EventBus.getDefault().post(new CloudUploadFileEvent(info, 3));
            DBUtil.updateUploadInfo(meta.getFilePath(), 3);
        }
    }

    /**
     * Unlike onDownloadComplete, this sets downloadStatus on the in-memory info before updating
     * the row and posting the event.
     */
    public static void onCloudDownloadComplete(DownloadInfo info, String pdsParentFolderId, String driveId, Context context, String taskId, SDFileMeta meta, SDErrorInfo error) {
        if (error.getCode() == SDTransferError.None) {
            info.downloadStatus = 2;
            DBUtil.updateDownloadInfo(meta.getFileId(), 2);
            EventBus.getDefault().post(new CloudDownloadFileEvent(info, 2));
            // Creates an upload record that is already at status 2, reusing the download's task id
            // and passing 1 as the last argument. No upload task is created for it.
            final UploadFileInfo uploadInfo = DBUtil.addUploadFileInfo2Database(meta.getFileName(),
                    meta.getFilePath(), 2, info.fileSize, info.fileType, pdsParentFolderId,
                    driveId, info.taskId, 1);
            UploadInfoDbHelper.getInstance().addUploadInfo(uploadInfo);
            // Posts an UploadFileEvent so that listeners for upload status also see the downloaded
            // file.
            EventBus.getDefault().post(new UploadFileEvent(uploadInfo, 2));
            AlbumNotifyHelper.notify(context, meta.getFilePath(), meta.getFileName());
        } else {
            info.downloadStatus = 3;
            DBUtil.updateDownloadInfo(meta.getFileId(), 3);
            EventBus.getDefault().post(new CloudDownloadFileEvent(info, 3));
        }
    }

    /**
     * Both createUploadTask overloads end in createPdsUploadTask, which reorders the arguments to
     * match buildUploadRequest.
     */
    public static SDTask createUploadTask(File file, String driveId, String parentId, String taskId) {
        return createUploadTask(file.getName(), file.getPath(), file.length(), driveId, parentId, taskId);
    }

    public static SDTask createUploadTask(String fileName, String filePath, long fileSize, String driveId, String parentId, String transferId) {
        return createPdsUploadTask(driveId, parentId, fileName, filePath, fileSize, transferId);
    }

    public static com.common.bisns.mobidriver.filetask.cloud.SDTask createCloudUploadTask(String driveId, String parentId, String fileName, String uploadFilePath, long fileSize, String taskId) {

        // Uses the same request builder as PDS uploads, but the task comes from CloudSDClient, so
        // its listener and type belong to the cloud package.
        return CloudSDClient.instance.createUploadTask(taskId, buildUploadRequest(driveId, parentId, fileName, uploadFilePath, fileSize),
                null, null);
    }

    /**
     * The meta and error are forwarded whether the transfer succeeded or failed, so the listener
     * has to check the error code itself. A null listener drops the result.
     */
    public static void notifyBackUploadCompleted(OnFileTaskListener listener, String taskId, SDFileMeta meta, SDErrorInfo error) {
        if (listener != null) {
            listener.onLoadCompleted(meta, error);
        }
    }

    public static SDTask createPdsUploadTask(String driveId, String parentId, String fileName, String filePath, long fileSize, String taskId) {
        UploadRequestInfo uploadRequest = buildUploadRequest(driveId, parentId, fileName, filePath, fileSize);

        SDTask task = SDClient.instance.createUploadTask(taskId, uploadRequest,
                null, null);
        return task;
    }

    /**
     * Creates no record and no TaskList entry. The drive id is read from preferences, and the
     * outcome goes only to the given listener.
     */
    public static void backUpload(Context context, File file, String pdsParentFolderId, OnFileTaskListener listener) {
        String driveId = PreferencesUtil.getString(context, PreferencesUtil.DRIVE_ID);
        SDTask task = TransferUtil.createUploadTaskForFile(file, pdsParentFolderId, TransferUtil.getTaskId(context), driveId);
        task.setOnCompleteListener((taskId, meta, error) ->
                notifyBackUploadCompleted(listener, taskId, meta, error));
    }

    public static SDTask createUploadTaskForFile(File file, String pdsParentFolderId, String taskId, String driveId) {
        // The only upload builder here that sets checkNameMode, with the value "refuse". The other
        // upload builders leave it unset.
        UploadRequestInfo fileRequest = new UploadRequestInfo.Builder().fileName(file.getName())
                .filePath(file.getPath())
                .fileSize(file.length())
                .parentId(pdsParentFolderId)
                .driveId(driveId)
                .checkNameMode("refuse")
                .build();

        SDTask task = SDClient.instance.createUploadTask(taskId, fileRequest,
                null, null);
        return task;
    }

    /**
     * The row is matched by the meta's file path. The in-memory status is set before the event is
     * posted, so subscribers reading info.uploadStatus see the new value.
     */
    public static void onUploadComplete(final UploadFileInfo info, String taskId, SDFileMeta meta, SDErrorInfo error) {
        if (error.getCode() == SDTransferError.None) {
            info.uploadStatus = 2;
            EventBus.getDefault().post(new UploadFileEvent(info, 2));
            DBUtil.updateUploadInfo(meta.getFilePath(), 2);
        } else {
            info.uploadStatus = 3;
            EventBus.getDefault().post(new UploadFileEvent(info, 3));
            DBUtil.updateUploadInfo(meta.getFilePath(), 3);
        }
    }
}
