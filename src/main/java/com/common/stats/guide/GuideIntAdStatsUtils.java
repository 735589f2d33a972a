/*
 * Reports the guide-flow interstitial ad's load request, load result, readiness, show result and
 * click as ad_interstitial_new_guide_* events sent through
 * StatsManager.getInstance().onEventRecNew. Every method puts the caller's scenes string into a
 * fresh JSON extend, so events from different placements can be told apart. Load success adds a
 * duration, load failure adds a message, and show failure adds both a message and a result code.
 * No state is shared between calls.
 */
package com.common.stats.guide;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.obvelia.stats.common.ReportEventData;

public class GuideIntAdStatsUtils {

    //开始请求广告
    public static void onInterstitialAdLoad(String scenes){
        JSONObject extend = new JSONObject();
        // scenes is the only extend field for a load request.
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_new_guide_load")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告请求成功
    public static void onInterstitialAdLoadSuccess(String scenes, long dur){
        JSONObject extend = new JSONObject();
        extend.put("scenes", scenes);
        // dur is stored as the raw long the caller passes, because this method does no timing
        // itself.
        extend.put("dur", dur);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_new_guide_load_success")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告请求失败
    public static void onInterstitialAdLoadFailed(String scenes, String msg){
        JSONObject extend = new JSONObject();
        // The failure text is sent under msg beside scenes, and neither value is checked.
        extend.put("msg", msg);
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_new_guide_load_failed")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告展示成功
    public static void onInterstitialAdShowSuccess(String scenes){
        JSONObject extend = new JSONObject();
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_new_guide_show_success")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告展示失败
    public static void onInterstitialAdShowFailed(String scenes, int reason, String msg){
        JSONObject extend = new JSONObject();
        // The int reason is sent under the key resultCode, so reports show resultCode rather than
        // reason.
        extend.put("resultCode", reason);
        // msg adds the readable text that goes with the numeric code.
        extend.put("msg", msg);
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_new_guide_show_failed")
                        .setExtend(extend)
                        .build());
    }

    //广告点击
    public static void onInterstitialAdClick(String scenes){
        JSONObject extend = new JSONObject();
        // Click, show success and ready events carry only scenes.
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_new_guide_click")
                        .setExtend(extend)
                        .build()
        );
    }

    //广告准备好
    public static void onInterstitialReadyToShow(String scenes){
        JSONObject extend = new JSONObject();
        // ready_to_show is a separate event from show_success, so readiness and display can be
        // counted independently.
        extend.put("scenes", scenes);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_interstitial_new_guide_ready_to_show")
                        .setExtend(extend)
                        .build()
        );
    }
}
