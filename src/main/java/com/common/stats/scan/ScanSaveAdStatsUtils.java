/*
 * Reports the interstitial ad shown when a scan is saved as ad_interstitial_scan_save_* events
 * through StatsManager.getInstance().onEventRecNew. The events cover the load request, load
 * success or failure, readiness, show success or failure, and click. Every method adds the
 * caller's scenes string to a new JSON extend. Load success also adds a duration, and the failure
 * methods add a message, plus a result code when the show fails. Each call creates fresh objects,
 * so calls share no state.
 */
package com.common.stats.scan;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.obvelia.stats.common.ReportEventData;

/**
 * desc	: 扫描保存插屏广告上报
 */

public class ScanSaveAdStatsUtils {

    //开始请求广告
    public static void onInterstitialAdLoad(String scenes){
        JSONObject extend = new JSONObject();
        // A load request carries only scenes.
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_scan_save_load")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告请求成功
    public static void onInterstitialAdLoadSuccess(String scenes, long dur){
        JSONObject extend = new JSONObject();
        extend.put("scenes", scenes);
        // dur is passed through unchanged, because the caller measures the time and sets its unit.
        extend.put("dur", dur);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_scan_save_load_success")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告请求失败
    public static void onInterstitialAdLoadFailed(String scenes, String msg){
        JSONObject extend = new JSONObject();
        // The load failure text goes under msg next to scenes.
        extend.put("msg", msg);
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_scan_save_load_failed")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告展示成功
    public static void onInterstitialAdShowSuccess(String scenes){
        JSONObject extend = new JSONObject();
        // Show success sends only scenes.
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_scan_save_show_success")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告展示失败
    public static void onInterstitialAdShowFailed(String scenes, int reason, String msg){
        JSONObject extend = new JSONObject();
        // The int reason is sent under the key resultCode, not under the parameter's name.
        extend.put("resultCode", reason);
        // msg describes the failure alongside its numeric code.
        extend.put("msg", msg);
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_scan_save_show_failed")
                        .setExtend(extend)
                        .build());
    }

    //广告点击
    public static void onInterstitialAdClick(String scenes){
        JSONObject extend = new JSONObject();
        // A click records only scenes.
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_scan_save_click")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告准备好
    public static void onInterstitialReadyToShow(String scenes){
        JSONObject extend = new JSONObject();
        // ready_to_show is a separate event from show_success, so readiness and display are
        // counted apart.
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_scan_save_ready_to_show")
                        .setExtend(extend)
                        .build()
        );
    }
}
