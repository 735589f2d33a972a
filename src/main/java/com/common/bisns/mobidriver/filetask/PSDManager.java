package com.common.bisns.mobidriver.filetask;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.pds.sdk.SDClient;
import com.aliyun.pds.sdk.api.FileApiKt;
import com.aliyun.pds.sdk.model.FileCreateRequest;
import com.aliyun.pds.sdk.model.FileCreateResp;
import com.aliyun.pds.sdk.model.FileDeleteRequest;
import com.aliyun.pds.sdk.model.FileDeleteResp;
import com.aliyun.pds.sdk.model.FileInfoResp;
import com.aliyun.pds.sdk.model.FileListRequest;
import com.aliyun.pds.sdk.model.FileListResp;
import com.aliyun.pds.sdk.model.FileSearchRequest;
import com.aliyun.pds.sdk.model.FileUpdateRequest;
import com.common.bisns.mobidriver.filetask.cloud.CloudSDClient;
import com.common.bisns.mobidriver.recycle.data.MoveRecycleBinResponse;
import com.common.entity.mobidriver.SortType;
import com.common.utils.PreferencesUtil;
import com.common.utils.ThreadPool;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Entry to the two drives: initPrivatePSD points SDClient.instance at the user's private drive,
 * initCloudPSD points CloudSDClient at the shared cloud drive, both with a token and domain from
 * pds/authorize. request() runs one file call of the private drive off the main thread and hands
 * the answer to the listener on the main thread.
 */
public class PSDManager {
    public static final String TAG = "PSDManager";

    /**
     * request() types.
     */
    public static final int TYPE_LIST = 1;
    public static final int TYPE_CREATE = 2;
    public static final int TYPE_UPDATE = 3;
    public static final int TYPE_DELETE = 4;
    public static final int TYPE_SEARCH = 5;

    /**
     * Largest page the drive serves; listings follow next_marker until the folder is complete.
     */
    public static final int PAGE_SIZE = 200;

    public static volatile PSDManager instance;

    /**
     * Results of request(), on the main thread. The trailing arguments of request() come back as
     * args. A failed listing reports an empty list; a failed create reports a response whose error
     * message is set; a failed update is only shown as a toast.
     */
    public interface IPSDListener {
        void listFiles(List<FileInfoResp> items, Object... args);

        void fileCreate(FileCreateResp response, Object... args);

        void fileDeleted(FileDeleteResp response, Object... args);

        void fileUpdate(FileInfoResp response);

        void fileSearch(FileListResp response);

        void folderSearch(FileListResp response);
    }

    public static PSDManager getInstance() {
        if (instance == null) {
            synchronized (PSDManager.class) {
                if (instance == null) {
                    instance = new PSDManager();
                }
            }
        }
        return instance;
    }

    /**
     * The drive's api host for a domain; SDClient sends it to app.backend.url instead when that is
     * set.
     */
    public static String apiHost(String domainId) {
        return "https://" + domainId + ".api.aliyunpds.com";
    }

    public void initPrivatePSD(Context context, String accessToken, String domainId) {
        SDClient.instance.init(apiHost(domainId), accessToken);
    }

    public void initCloudPSD(Context context, String accessToken, String domainId) {
        CloudSDClient.instance.init(apiHost(domainId), accessToken);
    }

    /**
     * Items of one type ("file" or "folder"), by name ascending.
     */
    public FileListRequest buildFileListRequest(String driveId, String parentId, String type) {
        return buildFileListRequest(driveId, parentId, "ASC", type);
    }

    /**
     * Items of one type ("file" or "folder"), by name in the given direction ("ASC" or "DESC").
     */
    public FileListRequest buildFileListRequest(String driveId, String parentId, String orderDirection, String type) {
        FileListRequest request = newListRequest(driveId, parentId);
        request.setOrderBy("name");
        request.setOrderDirection(orderDirection);
        request.setType(type);
        return request;
    }

    /**
     * Files and folders, by name or by modification time, in the given direction.
     */
    public FileListRequest buildFileListRequest(String driveId, String parentId, SortType sortType, String orderDirection) {
        FileListRequest request = newListRequest(driveId, parentId);
        request.setOrderBy(sortType == SortType.TIME ? "updated_at" : "name");
        request.setOrderDirection(orderDirection);
        return request;
    }

    private static FileListRequest newListRequest(String driveId, String parentId) {
        FileListRequest request = new FileListRequest();
        request.setDriveId(driveId);
        request.setParentId(parentId);
        request.setLimit(PAGE_SIZE);
        request.setFields("*");
        return request;
    }

    /**
     * A folder (type "folder") under parentId. A name that is already taken there answers the
     * existing folder instead of a second one.
     */
    public FileCreateRequest buildFileCreateRequest(String driveId, String parentId, String name, String type) {
        FileCreateRequest request = new FileCreateRequest();
        request.setDriveId(driveId);
        request.setParentFileId(parentId);
        request.setName(name);
        request.setType(type);
        request.setCheckNameMode("refuse");
        return request;
    }

    public FileDeleteRequest buildFileDeleteRequest(String driveId, String fileId) {
        FileDeleteRequest request = new FileDeleteRequest();
        request.setDriveId(driveId);
        request.setFileId(fileId);
        return request;
    }

    /**
     * A rename.
     */
    public FileUpdateRequest buildFileUpdateRequest(String driveId, String fileId, String name) {
        FileUpdateRequest request = new FileUpdateRequest();
        request.setDriveId(driveId);
        request.setFileId(fileId);
        request.setName(name);
        return request;
    }

    /**
     * Items directly in parentId whose name contains the keyword, ignoring case.
     */
    public FileSearchRequest buildFileSearchRequest(String driveId, String parentId, String keyword) {
        return newSearchRequest(driveId, "parent_file_id = " + quote(parentId) + " and name match " + quote(keyword));
    }

    /**
     * Items of a type ("file" or "folder") anywhere in the drive whose name is exactly name.
     */
    public FileSearchRequest buildAccurateFileSearchRequest(String driveId, String type, String name) {
        return newSearchRequest(driveId, "type = " + quote(type) + " and name = " + quote(name));
    }

    private static FileSearchRequest newSearchRequest(String driveId, String query) {
        FileSearchRequest request = new FileSearchRequest();
        request.setDriveId(driveId);
        request.setQuery(query);
        request.setLimit(PAGE_SIZE);
        request.setOrderBy("name ASC");
        return request;
    }

    /**
     * A query value in double quotes, with quotes and backslashes escaped.
     */
    private static String quote(String value) {
        String text = value == null ? "" : value;
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /**
     * Runs a private-drive call of the given type (TYPE_LIST with a FileListRequest, TYPE_CREATE
     * with a FileCreateRequest, TYPE_UPDATE with a FileUpdateRequest, TYPE_DELETE with a
     * FileDeleteRequest, TYPE_SEARCH with a FileSearchRequest) and reports it to the listener.
     */
    public void request(Activity activity, int type, Object request, IPSDListener listener, Object... args) {
        ThreadPool.getInstance().execute(() -> perform(activity, type, request, listener, args));
    }

    private void perform(Activity activity, int type, Object request, IPSDListener listener, Object[] args) {
        try {
            switch (type) {
                case TYPE_LIST: {
                    List<FileInfoResp> items = listAll((FileListRequest) request);
                    deliver(activity, () -> listener.listFiles(items, args));
                    break;
                }
                case TYPE_CREATE: {
                    FileCreateResp resp = SDClient.instance.getFileApi().fileCreate((FileCreateRequest) request);
                    deliver(activity, () -> listener.fileCreate(resp, args));
                    break;
                }
                case TYPE_UPDATE: {
                    FileInfoResp resp = SDClient.instance.getFileApi().fileUpdate((FileUpdateRequest) request);
                    if (!TextUtils.isEmpty(resp.getErrorMessage())) {
                        deliver(activity, () -> ToastUtil.showToast(resp.getErrorMessage()));
                    } else {
                        deliver(activity, () -> listener.fileUpdate(resp));
                    }
                    break;
                }
                case TYPE_DELETE: {
                    FileDeleteResp resp = SDClient.instance.getFileApi().fileDelete((FileDeleteRequest) request);
                    deliver(activity, () -> listener.fileDeleted(resp, args));
                    break;
                }
                case TYPE_SEARCH: {
                    FileListResp resp = SDClient.instance.getFileApi().fileSearch((FileSearchRequest) request);
                    deliver(activity, () -> listener.fileSearch(resp));
                    break;
                }
                default:
                    Logger.w(TAG, "unknown request type " + type);
            }
        } catch (IOException e) {
            Logger.w(TAG, "drive request " + type + " failed: " + e);
            failed(activity, type, listener, args, e);
        }
    }

    /**
     * Every page of the listing, following next_marker; empty when the drive refused.
     */
    private static List<FileInfoResp> listAll(FileListRequest request) throws IOException {
        List<FileInfoResp> items = new ArrayList<>();
        String marker = request.getMarker();
        do {
            request.setMarker(marker);
            FileListResp resp = SDClient.instance.getFileApi().fileList(request);
            if (!TextUtils.isEmpty(resp.getErrorMessage())) {
                Logger.w(TAG, "list refused: " + resp.getErrorCode() + " " + resp.getErrorMessage());
            }
            if (resp.getItems() != null) {
                items.addAll(resp.getItems());
            }
            marker = resp.getNextMarker();
        } while (!TextUtils.isEmpty(marker));
        return items;
    }

    /**
     * A transport failure: listings report empty, creates report a response carrying the error,
     * the other calls only show it.
     */
    private void failed(Activity activity, int type, IPSDListener listener, Object[] args, IOException e) {
        String message = "Network error: " + e.getMessage();
        switch (type) {
            case TYPE_LIST:
                deliver(activity, () -> listener.listFiles(new ArrayList<>(), args));
                break;
            case TYPE_CREATE: {
                FileCreateResp resp = new FileCreateResp();
                resp.setErrorCode("Network");
                resp.setErrorMessage(message);
                deliver(activity, () -> listener.fileCreate(resp, args));
                break;
            }
            default:
                deliver(activity, () -> ToastUtil.showToast(message));
        }
    }

    /**
     * Moves an item of the private drive (stored DRIVE_ID) to its recycle bin, off the main thread.
     * Only a failure is shown; the caller has already taken the item off its list.
     */
    public void toRecycleBin(Activity activity, String fileId) {
        String driveId = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);
        ThreadPool.getInstance().execute(() -> {
            JSONObject body = new JSONObject().fluentPut("drive_id", driveId).fluentPut("file_id", fileId);
            String error;
            try {
                MoveRecycleBinResponse resp = FileApiKt.apiPost("/v2/recyclebin/trash", body,
                        new MoveRecycleBinResponse(), new HashMap<String, String>());
                error = resp.getErrorMessage();
            } catch (IOException e) {
                error = "Network error: " + e.getMessage();
            }
            if (!TextUtils.isEmpty(error)) {
                Logger.w(TAG, "trash " + fileId + " failed: " + error);
                String shown = error;
                deliver(activity, () -> ToastUtil.showToast(shown));
            }
        });
    }

    private static void deliver(Activity activity, Runnable action) {
        if (activity != null) {
            activity.runOnUiThread(action);
        } else {
            new Handler(Looper.getMainLooper()).post(action);
        }
    }
}
