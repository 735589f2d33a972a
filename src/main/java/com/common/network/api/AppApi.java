/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable of an
 * AppResponse wrapping the decoded payload. Every annotation holds a full URL, which Retrofit uses
 * as-is instead of resolving it against the client's base URL, so the host is fixed per method:
 * some point at the i.backend host and others at the sit-i host. GET methods take their arguments
 * as a query map or single query, POST methods as a body map. AppApiHelper and AppMDriveApiHelper
 * build those maps and expose these calls.
 */
package com.common.network.api;

import com.alibaba.fastjson.JSONObject;
import com.common.entity.AppConfig;
import com.common.entity.AppResponse;
import com.common.entity.OssAuthInfo;
import com.common.entity.googlepay.SubscriptResult;
import com.common.entity.mobidriver.LoginInfo;
import com.common.entity.mobidriver.PSDInfo;
import com.common.entity.mobidriver.Token;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.VideoPlayerInfo;
import com.common.entity.mobidriver.VideoResult;
import com.common.entity.novel.Novel;
import com.common.entity.pop.PullInfoWrapper;
import com.common.entity.search.SearchWord;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit implements this at run time; the two helper classes each create a proxy through a
 * different request manager, so the same methods are reached from both.
 */
public interface AppApi {
    //请求CP服务器,取服务端配置
    @GET("https://i.backend.example/office-sight/conf/app-start")
    Observable<AppResponse<AppConfig>> getAppConfig();

    @GET("https://i.backend.example/office-sight/novel/hot-tags")
    Observable<AppResponse<List<SearchWord>>> getHotSearchWords();

    /**
     * key is sent as the req_tag_key header and params as query parameters; AppApiHelper passes
     * the fixed value tag_as_word and a map holding a single keyword entry.
     */
    @GET("https://i.backend.example/office-sight/novel/associate-tags")
    Observable<AppResponse<List<SearchWord>>> getAsWords(@Header("req_tag_key") String key,
                                                         @QueryMap Map<String, Object> params);

    /**
     * 查询文件记录
     *
     * @param params
     * @return
     */
    @GET("https://sit-i.backend.example/office-sight/novel/list")
    Observable<AppResponse<List<Novel>>> getNovelList(@QueryMap Map<String, Object> params);

    /**
     * A POST with a body, but AppApiHelper sends an empty map here.
     */
    @POST("https://i.backend.example/s/push/office/pop")
    Observable<AppResponse<PullInfoWrapper>> getAddedNovelsInfo(@Body Map<String, Object> params);

    /**
     * 点赞等操作
     *
     * @param params
     * @return
     */
    @POST("https://i.backend.example/office-sight/novel/like")
    Observable<AppResponse<JSONObject>> likeOpr(@Body Map<String, Object> params);


    /**
     * 上报
     *
     * @param params
     * @return
     */
    @POST("https://i.backend.example/s/feedback/v2/report")
    Observable<AppResponse<JSONObject>> report(@Body Map<String, Object> params);

    /**
     * 获取上传鉴权信息
     *
     * @return
     */
    @GET("https://i.backend.example/office-sight/sts")
    Observable<AppResponse<OssAuthInfo>> getOssAuthInfo();


    /**
     * 上传小说解析通知
     *
     * @param params
     * @return
     */
    @POST("https://i.backend.example/office-sight/user/upload-novel")
    Observable<AppResponse<Novel>> uploadNotify(@Body Map<String, Object> params);

    /**
     * 查询用户上传过的文件
     *
     * @param Params
     * @return
     */
    @GET("https://i.backend.example/office-sight/user/novel-list")
    Observable<AppResponse<List<Novel>>> getUploadNovelList(@QueryMap Map<String, Object> Params);


    /**
     * 删除上传文件
     *
     * @param params
     * @return
     */
    @POST("https://i.backend.example/office-sight/user/delete-novel")
    Observable<AppResponse<JSONObject>> delUploadFile(@Body Map<String, Object> params);


    /**
     * 通用get
     *
     * @param headerParams
     * @param queryParams
     * @return
     */
    @GET("https://i.backend.example/api_placeholder")
    Observable<AppResponse<JSONObject>> apiPlaceHolderForGet(@HeaderMap Map<String, Object> headerParams, @QueryMap Map<String, Object> queryParams);

    /**
     * 通用post
     *
     * @param headerParams
     * @param actionParams
     * @return
     */
    @POST("https://i.backend.example/api_placeholder")
    Observable<AppResponse<JSONObject>> apiPlaceHolderForPost(@HeaderMap Map<String, Object> headerParams, @Body Map<String, Object> actionParams);

    /**
     * 申请上传文件
     *
     * @param params
     * @return
     */
    @POST("https://sit-i.backend.example/office-sight/cloud/create-file")
    Observable<AppResponse<Object>> createFileToCloud(@Body Map<String, Object> params);

    /**
     * 获取下载地址
     *
     * @param params
     * @return
     */
    @GET("https://sit-i.backend.example/office-sight/video/get-download-url")
    Observable<AppResponse<VideoPlayerInfo>> getDownloadUrl(@QueryMap Map<String, Object> params);

    /**
     * The body carries dir and a list of entries, shaped by AppMDriveApiHelper.saveToPrivate.
     */
    @POST("https://sit-i.backend.example/office-sight/cloud/re-save-private")
    Observable<AppResponse<Object>> saveToPrivate(@Body Map<String, Object> params);

    /**
     * Used by AppMDriveApiHelper.getOssAuthInfo; it differs from getOssAuthInfo only in host.
     */
    @GET("https://sit-i.backend.example/office-sight/sts")
    Observable<AppResponse<OssAuthInfo>> getOssAuthInformation();

    @GET("https://sit-i.backend.example/office-sight/subscriptions")
    Observable<AppResponse<SubscriptResult>> getSubscriptions();

    @GET("https://sit-i.backend.example/office-sight/user-info")
    Observable<AppResponse<User>> getUserInfo();

    @POST("https://sit-i.backend.example/office-sight/user-purchase-confirm")
    Observable<AppResponse<JSONObject>> confirmSubResult(@Body Map<String, Object> params);

    @GET("https://sit-i.backend.example/office-sight/cloud/list")
    Observable<AppResponse<VideoResult>> getVideoList(@QueryMap Map<String, Object> params);

    @POST("https://sit-i.backend.example/s/passport/v2/refresh-token")
    Observable<AppResponse<Token>> refreshToken(@Body Map<String, Object> params);
    /**
     * kind is sent as a single query parameter, and Retrofit omits it from the URL when it is
     * null.
     */
    @GET("https://sit-i.backend.example/office-sight/pds/authorize")
    Observable<AppResponse<PSDInfo>> getPSDInfo(@Query("kind") String kind);


    @POST("https://sit-i.backend.example/s/passport/v2/login")
    Observable<AppResponse<LoginInfo>> login(@Body Map<String, Object> params);

    /**
     * Equal to the path part of the report URL above.
     */
    String REPORT_API = "/s/feedback/v2/report";

    /**
     * Equal to the path part of both placeholder URLs.
     */
    String API_PLACEHOLDER = "/api_placeholder";
}
