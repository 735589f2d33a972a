/*
 * Runs the recycle-bin operations: listing trashed items, restoring them, deleting them and
 * clearing the bin. Every request uses the drive id read from PreferencesUtil under DRIVE_ID, and
 * the Activity argument is the context for that lookup and for error toasts. Listing, restoring
 * and clearing post request objects from the data package through FileApiKt.apiPost. Restoring or
 * deleting several items packs one sub-request per item into a single /v2/batch call, while a
 * single item goes to its own endpoint. deleteFile shows its own error toast instead of throwing;
 * the other methods declare IOException for the caller.
 */
package com.common.bisns.mobidriver.recycle;

import android.app.Activity;

import com.aliyun.pds.sdk.SDClient;
import com.aliyun.pds.sdk.api.FileApiKt;
import com.aliyun.pds.sdk.model.FileDeleteRequest;
import com.common.base.BaseAndroidViewModel;
import com.common.bisns.mobidriver.recycle.data.BatchRequest;
import com.common.bisns.mobidriver.recycle.data.BatchResponse;
import com.common.bisns.mobidriver.recycle.data.ListRequest;
import com.common.bisns.mobidriver.recycle.data.RecData;
import com.common.bisns.mobidriver.recycle.data.RecycleBinCleanRequest;
import com.common.bisns.mobidriver.recycle.data.RecycleBinCleanResponse;
import com.common.bisns.mobidriver.recycle.data.RestoreRequest;
import com.common.bisns.mobidriver.recycle.data.RestoreResponse;
import com.common.utils.PreferencesUtil;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.ToastUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 回收站的ViewModel，处理回收站业务和数据
 */

public class RecycleViewModel extends BaseAndroidViewModel {


    /**
     * Number of seconds in thirty days: 30 × 24 × 60 × 60 = 2,592,000, well inside int range.
     */
    public final static int THIRTY_DAY = 30 * 24 * 60 * 60;

    /**
     * Takes no arguments, so it can be built without a caller-supplied Application; the
     * application comes from AppModule.
     */
    public RecycleViewModel() {
        super(AppModule.provideApplication());
    }

    /**
     * 展示错误信息
     */
    public static void showError(Activity activity, IOException e) {
        // Static so it can be used without a view-model instance; deleteFile reaches it through
        // runOnUiThread.
        ToastUtil.showToast(activity, e.getMessage());
    }

    /**
     * 获取回收站列表
     */
    public RecData getRecycleList(Activity activity, ListRequest request) throws IOException {

        // A fresh request is built instead of sending the caller's, so only limit and marker come
        // from the argument and the caller's drive id and fields are replaced. Example: a caller
        // passing limit 20 and marker null sends the stored drive id, limit 20, marker null and
        // fields "*".
        ListRequest listRequest = new ListRequest();
        String drive_id = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);
        listRequest.setDrive_id(drive_id);
        listRequest.setLimit(request.getLimit());
        listRequest.setMarker(request.getMarker());
        listRequest.setFields("*");

        String requestPath = "/v2/recyclebin/list";
        RecData recDataNew = new RecData();
        Map<String, String> headers = new HashMap<String, String>();
        // An empty RecData of the expected response type goes in with the request, and the method
        // returns the object apiPost hands back.
        RecData RecData = FileApiKt.apiPost(requestPath, listRequest, recDataNew, headers);
        return RecData;
    }

    /**
     * 恢复文件
     */
    public void reductionFile(Activity activity, String file_id) throws IOException {

        // Restores one item by id. The response stays in a local and nothing is returned, so the
        // caller learns only that the call finished without throwing.
        RestoreRequest request = new RestoreRequest();
        String drive_id = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);
        request.setFile_id(file_id);
        request.setDrive_id(drive_id);

        String requestPath = "/v2/recyclebin/restore";
        RestoreResponse restoreResponse = new RestoreResponse();
        Map<String, String> headers = new HashMap<String, String>();
        RestoreResponse RestoreResp = FileApiKt.apiPost(requestPath, request, restoreResponse, headers);

    }

    /**
     * 恢复文件（包含批量）
     */

    public void batchReductionFile(Activity activity, List<RecData.ItemsBean> file_ids) throws IOException {

        // One item goes to the single restore endpoint instead of a one-entry batch. An empty list
        // is not checked here, so it reaches the batch branch with zero sub-requests; a null list
        // throws NullPointerException on size().
        if (file_ids.size() == 1) {
            reductionFile(activity, file_ids.get(0).getFile_id());
        } else {
            String requestPath = "/v2/batch";
            BatchRequest request = new BatchRequest();

            String drive_id = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);

            List<BatchRequest.Request> requests = new ArrayList<>();

            for (RecData.ItemsBean file_id : file_ids
            ) {
                BatchRequest.Request batch = new BatchRequest.Request();
                // A random UUID gives every entry in this batch its own id.
                batch.setId(UUID.randomUUID().toString());
                batch.setMethod("POST");
                // Sub-request urls carry no /v2 prefix, unlike the outer /v2/batch path.
                batch.setUrl("/recyclebin/restore");

                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                batch.setHeaders(headers);

                // The body holds file_id and drive_id as plain strings, and every entry shares the
                // one drive id read above.
                Map<String, String> body = new HashMap<>();
                body.put("file_id", file_id.getFile_id());
                body.put("drive_id", drive_id);
                batch.setBody(body);

                requests.add(batch);
            }

            // Set explicitly, although BatchRequest already defaults resource to "file".
            request.setResource("file");
            request.setRequests(requests);

            Map<String, String> headers = new HashMap<>();
            BatchResponse response = FileApiKt.apiPost(requestPath, request, new BatchResponse(), headers);
            List<BatchResponse.ResponsesBean> responses = response.getResponses();
            String key;
            // Reads the key from each sub-response body in turn; a null responses list or a null
            // body is skipped rather than throwing.
            if (responses != null) {
                List<String> stringList = new ArrayList<>();
                for (BatchResponse.ResponsesBean respon : responses
                ) {
                    BatchResponse.ResponsesBean.BodyBean bodyBeanList = respon.getBody();
                    if (bodyBeanList != null) {
                        key = bodyBeanList.getKey();
                    }
                }
            }
        }
    }



    /**
     * 删除单个文件，失败时在界面线程提示错误
     */
    public final void deleteFile(Activity activity, String file_id) {
        FileDeleteRequest request = new FileDeleteRequest();
        request.setFileId(file_id);
        request.setDriveId(PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID));
        try {
            SDClient.instance.getFileApi().fileDelete(request);
        } catch (IOException e) {
            activity.runOnUiThread(() -> showError(activity, e));
        }
    }

    /**
     * 删除文件夹文件（包含批量）
     */
    public void deleteFileBatch(Activity activity, List<RecData.ItemsBean> file_ids) throws IOException {

        // Unlike batchReductionFile, an empty list returns here before any request is sent.
        if (file_ids.size() == 0) {
            return;
        }
        if (file_ids.size() == 1) {
            // A single item goes through deleteFile, which catches its own IOException and shows a
            // toast, so this path never throws to the caller.
            deleteFile(activity, file_ids.get(0).getFile_id());
        } else {
            String requestPath = "/v2/batch";
            final String drive_id = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);
            List<BatchRequest.Request> requestList = new ArrayList<>();
            for (RecData.ItemsBean file_id : file_ids
            ) {
                // Each sub-request calls /file/delete with its own UUID id, a JSON content-type
                // header and a body of file_id plus the shared drive id.
                BatchRequest.Request request = new BatchRequest.Request();
                request.setId(UUID.randomUUID().toString());
                request.setMethod("POST");
                request.setUrl("/file/delete");
                Map<String, String> headers = new HashMap<>();
                headers.put("Content-Type", "application/json");
                request.setHeaders(headers);

                Map<String, String> body = new HashMap<>();
                body.put("file_id", file_id.getFile_id());
                body.put("drive_id", drive_id);

                request.setBody(body);
                requestList.add(request);
            }
            BatchRequest batchRequest = new BatchRequest();
            batchRequest.setResource("file");
            batchRequest.setRequests(requestList);
            Map<String, String> headers = new HashMap<>();
            // The multi-item path goes through /v2/batch and, unlike the single-item path, lets
            // IOException reach the caller.
            BatchResponse response = FileApiKt.apiPost(requestPath, batchRequest, new BatchResponse(), headers);



        }
    }

    /**
     * 清空回收站
     */
    public void recycleBinClean(Activity activity) throws IOException {
        //获取清空回收站任务ID
        RecycleBinCleanRequest request = new RecycleBinCleanRequest();
        String drive_id = PreferencesUtil.getString(activity, PreferencesUtil.DRIVE_ID);
        request.setDrive_id(drive_id);
        String requestPath = "/v2/recyclebin/clear";
        RecycleBinCleanResponse cleanRed = new RecycleBinCleanResponse();
        Map<String, String> headers = new HashMap<>();
        RecycleBinCleanResponse RecycleBinCleanRespo = FileApiKt.apiPost(requestPath, request, cleanRed, headers);
        // The response carries an async task id for the clear; it is read into a local and not
        // returned.
        String async_task_id = RecycleBinCleanRespo.getAsync_task_id();


    
    }

}
