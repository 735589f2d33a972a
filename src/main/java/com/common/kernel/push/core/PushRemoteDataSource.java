/*
 * Retrofit declaration of two push endpoints, both form-encoded POSTs whose field names come from
 * PushParam. pullMessage returns the messages to show, wrapped in the shared response type, and
 * reportPushRegister sends the same device description plus an action value. MobileApp and PushSDK
 * group the literal values that PushRepository passes for the platform and push SDK fields. Both
 * annotations have source retention only, so nothing reads them at runtime.
 */
package com.common.kernel.push.core;

import com.alibaba.fastjson.JSONObject;
import com.velvirio.kernel.network.response.EagleeeResponse;

import io.reactivex.Observable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface PushRemoteDataSource {

    /**
     * Only ANDROID is defined, and PushRepository sends it as mobi_app.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface MobileApp {
        String ANDROID = "android";
    }

    /**
     * Integer codes for the push_sdk field; PushRepository always sends FCM.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface PushSDK {
        int APNS = 1;
        int FCM = 7;
    }

    interface PushParam {

        /**
         * 注册token
         */
        String DEVICE_TOKEN = "device_token";

        /**
         * PushRepository fills this field with the SIM operator string.
         */
        String MCC = "mcc";

        /**
         * app 包名
         */
        String PACKAGE_NAME = "package_name";

        /**
         * app 包名
         */
        String PACKAGE_NAME2 = "packageName";

        /**
         * google id
         */
        String GOOGLE_AD_ID = "gaid";

        /**
         * 设备id
         */
        String ANDROID_ID = "android_id";

        /**
         * 手机操作系统类型
         */
        String MOBILE_APP = "mobi_app";

        /**
         * 推送 sdk ，apns 和 fcm
         */
        String PUSH_SDK = "push_sdk";

        String COUNTRY = "country";

        /**
         * 系统语言
         */
        String LANGUAGE = "language";

        /**
         * 手机品牌
         */
        String MOBILE_BRAND = "mobile_brand";

        /**
         * 手机型号
         */
        String MOBILE_MODEL = "mobile_model";

        /**
         * app 版本，xx.xx.xx
         */
        String MOBILE_VERSION = "mobile_version";

        /**
         * 时区
         */
        String TIME_ZONE = "time_zone";

        /**
         * 临时id
         */
        String UUID = "uuid";

        /**
         * 保活数据
         */
        String ALIVE_TRACK = "track";

        /**
         * 对老推送的适配参数
         */
        String EXTRA = "extra";

        /**
         * 场景
         */
        String SCENE = "scene";

        /**
         * 是否手动开启了推送通知栏
         */
        String ACTION = "action";

        /**
         * 国家运营商代码，Mobile Country Code (MCC) + Mobile Network Code (MNC)
         */
        String MCC_MNC = "mccMnc";

        /**
         * 电影条样式
         */
        String MOVIE_BAR_SWITCHER = "moviebarSwitcher";

        /**
         * 热点开关
         */
        String TRENDING_NEWS_ON = "trendingOn";

        String LOCALDATASOURCE = "localDataSource";

        /**
         * 测试用的：invalid_rsp_code：返回非200的无效码
         *          op_null：operation字段为null
         *          op_not_null：operation不为null
         */
        String REASON = "reason";
    }

    /**
     * Each parameter becomes one form field, in the order PushRepository passes them; Retrofit
     * leaves out a field whose argument is null, and the final trendingOn value is always 0 from
     * PushRepository.
     */
    @FormUrlEncoded
    @POST("https://push.example/s/push/pull/v5")
    Observable<EagleeeResponse<PullMessageResponse>> pullMessage(
            @Field(PushParam.DEVICE_TOKEN) String deviceToken,
            @Field(PushParam.MCC) String mcc,
            @Field(PushParam.PACKAGE_NAME) String packageName,
            @Field(PushParam.GOOGLE_AD_ID) String googleId,
            @Field(PushParam.ANDROID_ID) String androidId,
            @Field(PushParam.MOBILE_APP) String mobileApp,
            @Field(PushParam.PUSH_SDK) int pushSDK,
            @Field(PushParam.COUNTRY) String countryName,
            @Field(PushParam.LANGUAGE) String language,
            @Field(PushParam.MOBILE_BRAND) String brand,
            @Field(PushParam.MOBILE_MODEL) String model,
            @Field(PushParam.MOBILE_VERSION) String appVersion,
            @Field(PushParam.TIME_ZONE) String timeZone,
            @Field(PushParam.UUID) String uuid,
            @Field(PushParam.ALIVE_TRACK) JSONObject pushTrack,
            @Field(PushParam.SCENE) String scene,
            @Field(PushParam.TRENDING_NEWS_ON) int isTrendingOn
    );

    /**
     * Takes the same fields as pullMessage up to uuid, then action in place of track, scene and
     * trendingOn; the response body is typed only as Object.
     */
    @FormUrlEncoded
    @POST("https://push.example/s/push/report")
    Observable<EagleeeResponse<Object>> reportPushRegister(
            @Field(PushParam.DEVICE_TOKEN) String deviceToken,
            @Field(PushParam.MCC) String mcc,
            @Field(PushParam.PACKAGE_NAME) String packageName,
            @Field(PushParam.GOOGLE_AD_ID) String googleId,
            @Field(PushParam.ANDROID_ID) String androidId,
            @Field(PushParam.MOBILE_APP) String mobileApp,
            @Field(PushParam.PUSH_SDK) int pushSDK,
            @Field(PushParam.COUNTRY) String countryName,
            @Field(PushParam.LANGUAGE) String language,
            @Field(PushParam.MOBILE_BRAND) String brand,
            @Field(PushParam.MOBILE_MODEL) String model,
            @Field(PushParam.MOBILE_VERSION) String appVersion,
            @Field(PushParam.TIME_ZONE) String timeZone,
            @Field(PushParam.UUID) String uuid,
            @Field(PushParam.ACTION) int action
    );
}
