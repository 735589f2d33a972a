/*
 * Wraps AppApi for the novel, search, report and upload features: each method turns a typed
 * parameter object or plain values into the query or body map its endpoint expects and returns
 * that endpoint's Observable unchanged. A single shared instance comes from instance(), and its
 * api proxy is built once by RequestManager in the constructor. No method subscribes or sets
 * threading, so callers decide when a request runs and on which scheduler.
 */
package com.common.network.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.bisns.novel.opr.like.NovelLikeParams;
import com.common.bisns.novel.opr.report.ReportParams;
import com.common.bisns.novel.remote.cmn.NovelListRequestParams;
import com.common.entity.AppConfig;
import com.common.entity.AppResponse;
import com.common.entity.OssAuthInfo;
import com.common.entity.novel.Novel;
import com.common.entity.pop.PullInfoWrapper;
import com.common.entity.search.SearchWord;
import com.common.network.RequestManager;
import com.common.network.params.UploadNotifyParams;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppApiHelper {
    public static final String TAG = "AppApiHelper";
    /**
     * Retrofit proxy that every method delegates to, created once per helper instance.
     */
    public AppApi api;

    public AppApiHelper() {
        api = RequestManager.getInstance().createApi(AppApi.class);
    }

    public static AppApiHelper instance() {
        return DefaultHolder.getInstance();
    }

    /**
     * Holder idiom: the JVM initializes helper when DefaultHolder is first used, which is the
     * first instance() call, and class initialization is thread-safe, so this path yields one
     * shared helper.
     */
    public static class DefaultHolder {
        public static final AppApiHelper helper = new AppApiHelper();

        public static AppApiHelper getInstance() {
            return helper;
        }
    }


    //通用get方法
    public Observable<AppResponse<JSONObject>> apiPlaceHolderForGet(@NonNull Map<String, Object> headerParams, @NonNull Map<String, Object> queryParams) {
        // Both maps pass straight through; Retrofit rejects a null key or value in a header map or
        // query map.
        return api.apiPlaceHolderForGet(headerParams, queryParams);
    }

    //通用post方法
    public Observable<AppResponse<JSONObject>> apiPlaceHolderForPost(@NonNull Map<String, Object> headerParams, @NonNull Map<String, Object> postActionParams) {
        return api.apiPlaceHolderForPost(headerParams, postActionParams);
    }

    public Observable<AppResponse<AppConfig>> getAppConfig() {
        return api.getAppConfig();
    }

    public Observable<AppResponse<List<SearchWord>>> getHotSearchWords() {
        return api.getHotSearchWords();
    }

    public Observable<AppResponse<List<SearchWord>>> getAsWords(String keyword) {
        // The keyword becomes the only query parameter, so a null keyword would be rejected by
        // Retrofit's query map.
        Map<String, Object> tracks = new HashMap<>();
        tracks.put("keyword", keyword);
        return api.getAsWords("tag_as_word", tracks);
    }

    public Observable<AppResponse<List<Novel>>> getNovelList(NovelListRequestParams params) {
        // Six values are always put, so any of these getters that returns an object must not
        // return null, since Retrofit's query map rejects null values; only title is optional.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put(ApiConstant.PAGE, params.getPage());
        queryParams.put(ApiConstant.PAGE_SIZE, params.getPageSize());
        queryParams.put(ApiConstant.SORT_NAME, params.getSortName());
        queryParams.put(ApiConstant.SORT_ORDER, params.getSortOrder());
        queryParams.put("parent_id", params.getParentId());
        queryParams.put(ApiConstant.FILE_TYPE, params.getFileType());
        // TextUtils.isEmpty covers both null and the empty string, so either case leaves the title
        // key out instead of sending it.
        if (!TextUtils.isEmpty(params.getTitle())) {
            queryParams.put("title", params.getTitle());
        }
        return api.getNovelList(queryParams);
    }


    public Observable<AppResponse<PullInfoWrapper>> getAddedNovelsInfo() {
        // The endpoint takes a body, but this call adds no fields of its own, so an empty map is
        // posted.
        HashMap<String, Object> actionParams = new HashMap<>();
        return api.getAddedNovelsInfo(actionParams);
    }

    public Observable<AppResponse<JSONObject>> likeOpr(NovelLikeParams params) {
        Map<String, Object> actionParams = new HashMap<>();
        actionParams.put(ApiConstant.ID, params.getId());
        actionParams.put(ApiConstant.ACTION, params.getAction());
        // fastjson JSON.toJSON turns the common-parameters object into a JSON structure (a
        // JSONObject for a bean), so the body carries it as a nested object rather than the raw
        // Java instance.
        actionParams.put(ApiConstant.COMMON, JSON.toJSON(params.getCommonParams()));
        return api.likeOpr(actionParams);
    }

    public Observable<AppResponse<JSONObject>> report(ReportParams params) {
        Map<String, Object> actionParams = new HashMap<>();
        // The reported item's id goes under the key oid here, not id.
        actionParams.put("oid", params.getId());
        actionParams.put("type", params.getType());
        actionParams.put("reason", params.getReason());
        actionParams.put("content", params.getContent());
        actionParams.put(ApiConstant.COMMON, JSON.toJSON(params.getCommonParams()));
        return api.report(actionParams);
    }


    public Observable<AppResponse<OssAuthInfo>> getOssAuthInfo() {
        return api.getOssAuthInfo();
    }


    public Observable<AppResponse<Novel>> uploadNotify(UploadNotifyParams params) {
        // Body keys here are camelCase (fileSize), while the create-file body in
        // AppMDriveApiHelper uses file_size.
        Map<String, Object> actionParams = new HashMap<>();
        actionParams.put("title", params.getTitle());
        actionParams.put("file", params.getFileOnOssPath());
        actionParams.put("fileSize", params.getFileSize());
        actionParams.put("uploader", params.getUploader());
        return api.uploadNotify(actionParams);
    }

    public Observable<AppResponse<List<Novel>>> getUploadNovelList(NovelListRequestParams params) {
        // Only paging comes from params; sort_name is fixed to time with sort_order -1, and
        // parent, file type and title are not sent.
        Map<String, Object> queryParams = new HashMap<>();
        queryParams.put(ApiConstant.PAGE, params.getPage());
        queryParams.put(ApiConstant.PAGE_SIZE, params.getPageSize());
        queryParams.put(ApiConstant.SORT_NAME, "time");
        queryParams.put(ApiConstant.SORT_ORDER, -1);
        return api.getUploadNovelList(queryParams);
    }

    public Observable<AppResponse<JSONObject>> delUploadFiles(List<Long> ids) {
        Map<String, Object> actionParams = new HashMap<>();
        // The whole id list goes under one ids key, and an empty list is still posted.
        actionParams.put("ids", ids);
        return api.delUploadFile(actionParams);
    }
}
