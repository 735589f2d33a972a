/*
 * Wraps the same AppApi interface for cloud-drive video, subscription and account calls, with its
 * proxy built by MobiDriveRequestManager rather than RequestManager. Each method packs its
 * arguments into the query or body map its endpoint expects and returns the Observable untouched,
 * leaving subscription and threading to the caller. A single shared instance comes from instance()
 * through the holder class. Because every AppApi URL is absolute, the host a call reaches is set
 * by the interface, not by the manager's base URL.
 */
package com.common.network.api;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.bisns.mobidriver.cmn.VideoListRequestParams;
import com.common.bisns.novel.remote.cmn.NovelListRequestParams;
import com.common.entity.AppConfig;
import com.common.entity.AppResponse;
import com.common.entity.OssAuthInfo;
import com.common.entity.googlepay.SubResult;
import com.common.entity.googlepay.SubscriptResult;
import com.common.entity.mobidriver.LoginInfo;
import com.common.entity.mobidriver.PSDInfo;
import com.common.entity.mobidriver.Token;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.VideoPlayerInfo;
import com.common.entity.mobidriver.VideoResult;
import com.common.entity.novel.Novel;
import com.common.network.MobiDriveRequestManager;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppMDriveApiHelper {
    public static final String TAG = "AppMDriveApiHelper";
    public AppApi api;

    public AppMDriveApiHelper() {
        api = MobiDriveRequestManager.getInstance().createApi(AppApi.class);
    }

    public static AppMDriveApiHelper instance() {
        return AppMDriveApiHelper.DefaultHolder.getInstance();
    }

    /**
     * Same holder idiom as AppApiHelper: helper is created on the first use of DefaultHolder, and
     * class initialization makes that step thread-safe.
     */
    public static class DefaultHolder {
        public static final AppMDriveApiHelper helper = new AppMDriveApiHelper();

        public static AppMDriveApiHelper getInstance() {
            return helper;
        }
    }

    /**
     * Reaches the same app-start URL as AppApiHelper.getAppConfig; only the request manager behind
     * the proxy differs.
     */
    public Observable<AppResponse<AppConfig>> getAppConfig() {
        return api.getAppConfig();
    }


    /**
     * Builds the same map as AppApiHelper.getNovelList, with title optional and the other six
     * values required to be non-null by Retrofit's query map.
     */
    public Observable<AppResponse<List<Novel>>> getNovelList(NovelListRequestParams params) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put(ApiConstant.PAGE, params.getPage());
        queryParams.put(ApiConstant.PAGE_SIZE, params.getPageSize());
        queryParams.put(ApiConstant.SORT_NAME, params.getSortName());
        queryParams.put(ApiConstant.SORT_ORDER, params.getSortOrder());
        queryParams.put("parent_id", params.getParentId());
        queryParams.put(ApiConstant.FILE_TYPE, params.getFileType());
        if (!TextUtils.isEmpty(params.getTitle())) {
            queryParams.put("title", params.getTitle());
        }
        return api.getNovelList(queryParams);
    }

    /**
     * Maps to getOssAuthInformation, the sit-i variant, not to AppApi.getOssAuthInfo.
     */
    public Observable<AppResponse<OssAuthInfo>> getOssAuthInfo() {
        return api.getOssAuthInformation();
    }

    public Observable<AppResponse<Object>> createFileToCloud(String title, String fileName, String postFix, String resolution, long fileSize, int fileType) {
        // Joins three parts with dots: for example clip, mp4 and 720p give clip.mp4.720p, while a
        // null part becomes the text null in the name.
        String file = fileName + "." + postFix + "." + resolution;
        // Despite its name, this map is sent as the POST body of create-file.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("title", title);
        queryParams.put("file", file);
        queryParams.put("file_size", fileSize);
        queryParams.put("file_type", fileType);
        return api.createFileToCloud(queryParams);
    }

    /**
     * Overload for a string id that sends no resolution key; the int overload below sends both.
     */
    public Observable<AppResponse<VideoPlayerInfo>> getDownloadUrl(String fileId) {
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put("file_id", fileId);
        return api.getDownloadUrl(queryParams);
    }

    public Observable<AppResponse<VideoPlayerInfo>> getDownloadUrl(int fileId, String resolution) {
        Map<String, Object> params = new HashMap<>();
        params.put("file_id", fileId);
        // A null resolution would be rejected by Retrofit's query map, so callers of this overload
        // must pass one.
        params.put("resolution", resolution);
        return api.getDownloadUrl(params);
    }

    public Observable<AppResponse<Object>> saveToPrivate(String parentId, int resourceId, int fileType, String resolution) {
        Map<String, Object> params = new HashMap<>();
        // The body takes the shape dir plus a one-element list; for example resourceId 7, fileType
        // 3 and resolution 720p give list [{id:7, file_type:3, resolution:720p}], while for
        // fileType 1 the resolution key is left out.
        params.put("dir", parentId);
        JSONArray list = new JSONArray();

        JSONObject jo = new JSONObject();
        jo.put("id", Integer.valueOf(resourceId));
        jo.put("file_type", Integer.valueOf(fileType));
        // only file type 3 carries a resolution
        if (fileType == 3) {
            jo.put("resolution", resolution);
        }
        list.add(jo);
        params.put("list", list);
        return api.saveToPrivate(params);

    }

    public Observable<AppResponse<SubscriptResult>> getSubscriptionInfo() {
        return api.getSubscriptions();
    }

    public Observable<AppResponse<JSONObject>> confirmSubResult(SubResult result) {
        // Copies the nine purchase fields from SubResult one to one into camelCase body keys for
        // the confirm endpoint.
        Map<String, Object> actionParams = new HashMap<>();
        actionParams.put("orderId", result.getOrderId());
        actionParams.put("acknowledged", result.getAcknowledged());
        actionParams.put("autoRenewing", result.getAutoRenewing());
        actionParams.put("packageName", result.getPackageName());
        actionParams.put("purchaseState", result.getPurchaseState());
        actionParams.put("purchaseToken", result.getPurchaseToken());
        actionParams.put("quantity", result.getQuantity());
        actionParams.put("productId", result.getProductId());
        actionParams.put("purchaseTime", result.getPurchaseTime());
        return api.confirmSubResult(actionParams);
    }

    public Observable<AppResponse<User>> getUserInfo() {
        return api.getUserInfo();
    }

    public Observable<AppResponse<Token>> refreshToken(String token) {
        Map<String, Object> params = new HashMap<>();
        // refresh carries the token passed in, alongside a fixed appid.
        params.put("refresh", token);
        params.put("appid", "YOUR_APP_ID");
        return api.refreshToken(params);
    }

    public Observable<AppResponse<PSDInfo>> getPSDInfo(String kind) {
        return api.getPSDInfo(kind);
    }


    public Observable<AppResponse<LoginInfo>> login(String identifier, String credential) {
        Map<String, Object> params = new HashMap<>();
        // Besides the caller's identifier and credential, the body always carries a fixed appid
        // and a fixed account_type.
        params.put("identifier", identifier);
        params.put("credential", credential);
        params.put("appid", "YOUR_APP_ID");
        params.put("account_type", "google");
        return api.login(params);
    }

    public Observable<AppResponse<VideoResult>> getVideoList(VideoListRequestParams params) {
        // Same key set and optional title as getNovelList, but read from VideoListRequestParams
        // and sent to the cloud list endpoint, which returns a VideoResult.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put(ApiConstant.PAGE, params.getPage());
        queryParams.put(ApiConstant.PAGE_SIZE, params.getPageSize());
        queryParams.put(ApiConstant.SORT_NAME, params.getSortName());
        queryParams.put(ApiConstant.SORT_ORDER, params.getSortOrder());
        queryParams.put("parent_id", params.getParentId());
        queryParams.put(ApiConstant.FILE_TYPE, params.getFileType());
        if (!TextUtils.isEmpty(params.getTitle())) {
            queryParams.put("title", params.getTitle());
        }
        return api.getVideoList(queryParams);
    }

}
