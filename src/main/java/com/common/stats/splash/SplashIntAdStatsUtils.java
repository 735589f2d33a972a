/*
 * Reports the splash screen's interstitial ad lifecycle to the analytics pipeline. Each static
 * method builds a fresh JSON extension holding the scenes value, adds error details when a failure
 * is reported, and hands one named event to StatsManager through ReportEventData.Builder. The
 * methods share no state and need no call order. The event name is the only thing that separates
 * load, load result, ready, show result and click.
 */
package com.common.stats.splash;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.obvelia.stats.common.ReportEventData;

public class SplashIntAdStatsUtils {

    /**
     * 开机页插屏统计
     */
    public static void onInterstitialAdClick(String scenes) {
        // A new JSONObject per call keeps each event's payload separate, so reporting the same
        // scenes string from several places never lets one call alter another's extension.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_new_splash_click")
                .setExtend(jsonObject)
                .build());
    }

    public static void onInterstitialAdLoad(String scenes) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_new_splash_load")
                .setExtend(jsonObject)
                .build());
    }

    public static void onInterstitialAdLoadFailed(String scenes, String errorMsg) {
        JSONObject jsonObject = new JSONObject();
        // Load failures carry the error text under "msg" next to scenes, so failures can be
        // grouped both by scene and by cause.
        jsonObject.put("msg", errorMsg);
        jsonObject.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_new_splash_load_failed")
                .setExtend(jsonObject)
                .build());
    }

    public static void onInterstitialAdLoadSuccess(String scenes) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_new_splash_load_success")
                .setExtend(jsonObject)
                .build());
    }

    public static void onInterstitialAdShowFailed(String scenes, int failedCode, String failedMsg) {
        JSONObject jsonObject = new JSONObject();
        // Show failures add the int failedCode as "resultCode", giving a numeric code in addition
        // to the "msg" text that load failures also carry.
        jsonObject.put("resultCode", failedCode);
        jsonObject.put("msg", failedMsg);
        jsonObject.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_new_splash_show_failed")
                .setExtend(jsonObject)
                .build());
    }

    public static void onInterstitialAdShowSuccess(String scenes) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_new_splash_show_success")
                .setExtend(jsonObject)
                .build());
    }

    public static void onInterstitialReadyToShow(String scenes) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_new_splash_ready_to_show")
                .setExtend(jsonObject)
                .build());
    }
}
