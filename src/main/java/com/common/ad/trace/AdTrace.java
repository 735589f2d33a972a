/*
 * Reports ad lifecycle events to the stats pipeline. traceAd and traceAdError turn an AdInfo, plus
 * an AdError for failures, into a JSON object of extra fields. They pass it to trace, which wraps
 * the event name and extras in a ReportEventData and hands it to StatsManager. Device and user
 * fields are sampled at the moment of each call, so two events for the same ad can carry different
 * network or locale values.
 */
package com.common.ad.trace;

import com.alibaba.fastjson.JSONObject;
import com.common.app.MemoryCache;
import com.common.stats.StatsManager;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.conf.AdError;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.core.util.NetworkUtil;
import com.obvelia.stats.common.ReportEventData;

/**
 * 广告相关的所有埋点操作
 *
 */

public class AdTrace {

    /**
     * Event names passed as the eventName argument to traceAd, traceAdError or trace.
     */
    public interface TraceName {
        String ad_request = "ad_request";//广告请求时
        String ad_loaded = "ad_loaded";//广告加载完成时
        String ad_load_fail = "ad_load_fail";//广告加载失败时
        String ad_impression = "ad_impression";//广告展示成功时
        String ad_impression_fail = "ad_impression_fail";//广告展示失败时
        String ad_click = "ad_click";//广告点击时
        String ad_closed = "ad_closed";//广告关闭时
        String ad_retry_request = "ad_retry_request";//广告失败重试策略
        String ad_retry_request_succ = "ad_retry_request_succ";//广告失败重试策略中，重试成功时
        String ad_retry_request_fail = "ad_retry_request_fail";//广告失败重试策略中，重试失败时

        String ad_prepare_show = "ad_prepare_show";//广告准备显示时
        String ad_ready_to_show = "ad_ready_to_show";//广告可以直接显示时
    }

    public static void traceAd(String eventName,
                               AdInfo adInfo) {
        trace(eventName, getTraceInfo(adInfo));

    }

    public static void traceAdError(String eventName,
                                    AdInfo adInfo,
                                    AdError error) {
        trace(eventName, getErrorTraceInfo(adInfo, error));
    }

    /**
     * A null traceInfo still records the event, only without extended fields.
     */
    public static void trace(String eventName, JSONObject traceInfo) {
        ReportEventData.Builder builder = new ReportEventData.Builder();
        builder.setEvent(eventName);
        if (traceInfo != null) {
            builder.setExtend(traceInfo);
        }
        StatsManager.getInstance().onEventRecNew(builder.build());

    }

    /**
     * adInfo is dereferenced directly, so it must be non-null. is_new_user comes from
     * MemoryCache's static flag, not from RestrictHelper.
     */
    public static JSONObject getTraceInfo(AdInfo adInfo) {
        JSONObject traceInfo = new JSONObject();
        traceInfo.put("ad_type", adInfo.getAdType());
        traceInfo.put("ad_unit_id", adInfo.getAdId());
        traceInfo.put("mediation", adInfo.getAdChannel());
        traceInfo.put("ad_position", adInfo.getAdScene());
        traceInfo.put("is_new_user", MemoryCache.isNewUser);
        traceInfo.put("is_online", NetworkUtil.isNetworkAvailable());
        traceInfo.put("system_country", DeviceUtil.getSystemCountry());
        traceInfo.put("system_language", DeviceUtil.getSystemLanguage());
        return traceInfo;
    }

    /**
     * Adds error_code and error_message on top of the base fields from getTraceInfo. When adInfo
     * is non-null, error must also be non-null.
     */
    public static JSONObject getErrorTraceInfo(AdInfo adInfo, AdError error) {
        JSONObject errorTraceInfo = getTraceInfo(adInfo);
        if (null != adInfo) {
            errorTraceInfo.put("error_code", error.getErrorCode());
            errorTraceInfo.put("error_message", error.getMessage());
        }
        return errorTraceInfo;
    }
}
