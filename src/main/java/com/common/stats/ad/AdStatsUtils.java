/*
 * Turns ad lifecycle moments into analytics events: load, load result, ready, show result, click,
 * earned reward, SDK init timing, and whether an interstitial load started before or after the
 * splash. Every method builds a ReportEventData with a fixed event name, optionally attaches a
 * JSONObject of extra fields, and hands it to the StatsManager singleton through onEventRecNew.
 * The methods keep no state of their own. Apart from that singleton, the only shared value read is
 * MemoryCache.isNewUser, which three interstitial methods sample at call time. Extra keys are
 * reused across ad types ("msg" for failure text, "scenes" for placement, "dur" for a duration),
 * so reports can compare formats by key.
 */
package com.common.stats.ad;

import com.alibaba.fastjson.JSONObject;
import com.common.app.MemoryCache;
import com.common.stats.StatsManager;
import com.velvirio.core.util.Check;
import com.obvelia.stats.common.ReportEventData;

/**
 * Holds only static reporting methods, so callers use it without creating an instance; every call
 * fetches StatsManager.getInstance() afresh rather than keeping a reference.
 */
public class AdStatsUtils {


    /*****************************************************
     **         Open Ad Events
     *****************************************************/
    /**
     * 启动广告加载成功
     */
    public static void onOpenAdLoadSuccess() {
        // Events with no payload call the builder with setEvent only and skip setExtend, so the
        // report carries the event name alone.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_open_load_success")
                .build());
    }

    /**
     * 启动广告加载失败
     */
    public static void onOpenAdLoadFailed(String extraMessage) {
        // A new JSONObject per call keeps one event's extras separate from every other report.
        JSONObject extra = new JSONObject();
        // The failure text goes under "msg", the key every failed-load and failed-show event in
        // this class uses, so failure reasons can be read the same way across ad types.
        extra.put("msg", extraMessage);
        // The builder takes the event name and the extras, and build() produces the
        // ReportEventData that onEventRecNew records.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_open_load_failed")
                .setExtend(extra)
                .build());
    }

    /**
     * 启动广告加载
     */
    public static void onOpenAdLoad() {
        // Sent when a load starts, apart from its outcome, so it gives the base for a load success
        // rate: 10 "ad_open_load" events against 7 "ad_open_load_success" events is 70%.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_open_load")
                .build());
    }

    /**
     * 启动广告点击
     */
    public static void onOpenAdClick() {

        // Open ad clicks carry no placement, unlike interstitial, reward and banner clicks, which
        // attach "scenes".
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_open_click")
                .build());
    }

    /**
     * 启动广告展示成功
     */
    public static void onOpenAdShowSuccess() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_open_show_success")
                .build());
    }

    /**
     * 启动广告展示失败
     */
    public static void onOpenAdShowFailed(String extraMessage) {
        // Same payload shape as the load failure, only a "msg" field, so the two failures are told
        // apart by event name alone.
        JSONObject extra = new JSONObject();
        extra.put("msg", extraMessage);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_open_show_failed")
                .setExtend(extra)
                .build());
    }

    /**
     * 启动广告可以展示
     */
    public static void onOpenReadyToShow() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_open_ready_to_show")
                .build());
    }

    /*****************************************************
     **         interstitial Ad Events
     *****************************************************/
    /**
     * 插屏点击
     */
    public static void onInterstitialAdClick(String scenes) {
        // Interstitial clicks carry "scenes" but, unlike the interstitial show and ready events,
        // no "new_user" flag.
        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_click")
                .setExtend(extra)
                .build());
    }

    /**
     * 插屏加载
     */
    public static void onInterstitialAdLoad() {

        // The load event has no payload; placement only enters at ready, show and click time, so
        // an interstitial load cannot be tied to a scene.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_load")
                .build());
    }

    /**
     * 插屏加载失败
     */
    public static void onInterstitialAdLoadFailed(String extraMessage) {

        JSONObject extra = new JSONObject();
        extra.put("msg", extraMessage);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_load_failed")
                .setExtend(extra)
                .build());
    }

    /**
     * 插屏加载成功
     */
    public static void onInterstitialAdLoadSuccess(long duration) {

        // "dur" is the caller's value passed through unchanged as a long; this class neither
        // measures nor converts it, so its unit is whatever the caller uses, as with
        // onAdInitCompleted.
        JSONObject extra = new JSONObject();
        extra.put("dur", duration);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_load_success")
                .setExtend(extra)
                .build());
    }

    /**
     * 插屏展示失败
     */
    public static void onInterstitialAdShowFailed(String scenes, int resultCode, String reason) {

        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        // MemoryCache.isNewUser is read at the moment of the call, not stored, so the event
        // reflects the flag's state when the failure is reported.
        extra.put("new_user", MemoryCache.isNewUser);
        // Both the numeric result code and the text reason are kept, so failures can be grouped by
        // code even when messages differ.
        extra.put("resultCode", resultCode);
        extra.put("msg", reason);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_show_failed")
                .setExtend(extra)
                .build());
    }

    /**
     * 插屏展示成功
     */
    public static void onInterstitialAdShowSuccess(String scenes) {

        // Interstitial show success, show failure and ready-to-show all attach "scenes" and
        // "new_user", so all three can be split by placement and user cohort in the same way.
        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        extra.put("new_user", MemoryCache.isNewUser);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_show_success")
                .setExtend(extra)
                .build());
    }

    /**
     * 插屏可以展示
     */
    public static void onInterstitialReadyToShow(String scenes) {

        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        extra.put("new_user", MemoryCache.isNewUser);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_interstitial_ready_to_show")
                .setExtend(extra)
                .build());
    }

    /*****************************************************
     **         Reward Ad Events
     *****************************************************/
    /**
     * 激励广告点击
     */
    public static void onRewardAdClick(String usage) {
        // When Check.isEmpty reports usage as empty, the method returns before any JSON is built
        // and no "ad_reward_click" event is sent; the same guard covers show failure, show success
        // and earned reward, but not the load events or ready-to-show.
        if (Check.isEmpty(usage)) {
            return;
        }
        // The caller's usage value is stored under "scenes", the key interstitial and banner
        // events use for placement.
        JSONObject extra = new JSONObject();
        extra.put("scenes", usage);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_reward_click")
                .setExtend(extra)
                .build());
    }

    /**
     * 激励广告加载
     */
    public static void onRewardAdLoad() {

        // Reward load, load failure and load success take no usage, so they are reported even when
        // no placement is known, unlike the guarded click and show events.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_reward_load")
                .build());
    }

    /**
     * 激励广告加载失败
     */
    public static void onRewardAdLoadFailed(String extraMessage) {

        JSONObject extra = new JSONObject();
        extra.put("msg", extraMessage);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_reward_load_failed")
                .setExtend(extra)
                .build());
    }

    /**
     * 激励广告加载成功
     */
    public static void onRewardAdLoadSuccess() {

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_reward_load_success")
                .build());
    }

    /**
     * 激励广告展示失败
     */
    public static void onRewardAdShowFailed(String usage, int resultCode, String resultMsg) {
        // Same empty-usage guard as the click: a failed show with no usage produces no event, so
        // its resultCode and msg are not reported either.
        if (Check.isEmpty(usage)) {
            return;
        }
        JSONObject extra = new JSONObject();
        extra.put("scenes", usage);
        // resultCode and msg match the interstitial show failure fields, but no "new_user" flag is
        // added for reward ads.
        extra.put("resultCode", resultCode);
        extra.put("msg", resultMsg);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_reward_show_failed")
                .setExtend(extra)
                .build());
    }

    /**
     * 激励广告展示成功
     */
    public static void onRewardAdShowSuccess(String usage) {
        if (Check.isEmpty(usage)) {
            return;
        }
        JSONObject extra = new JSONObject();
        extra.put("scenes", usage);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_reward_show_success")
                .setExtend(extra)
                .build());
    }

    /**
     * 激励广告可以展示
     */
    public static void onRewardAdReadyToShow(String usage) {

        // Unlike the other usage-based reward events, ready-to-show has no emptiness check, so it
        // is sent whatever usage holds, with that value stored under "scenes".
        JSONObject extra = new JSONObject();
        extra.put("scenes", usage);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_reward_ready_to_show")
                .setExtend(extra)
                .build());
    }

    /**
     * 获得激励奖励
     */
    public static void onUserEarnedReward(String usage) {
        // Earned rewards follow the same guard: when Check.isEmpty(usage) is true nothing is
        // reported; with usage "x", an "ad_reward_user_earned" event with scenes "x" is sent.
        if (Check.isEmpty(usage)) {
            return;
        }
        JSONObject extra = new JSONObject();
        extra.put("scenes", usage);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_reward_user_earned")
                .setExtend(extra)
                .build());
    }

    /*****************************************************
     **         Banner Ad Events
     *****************************************************/
    /**
     * Banner广告点击
     */
    public static void onBannerClick(String scenes) {

        // Every banner event, load included, carries "scenes", while interstitial, reward and
        // native loads do not.
        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_banner_click")
                .setExtend(extra)
                .build());
    }

    /**
     * Banner 广告加载
     */
    public static void onBannerLoad(String scenes) {
        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_banner_load")
                .setExtend(extra)
                .build());
    }

    /**
     * Banner 广告加载失败
     */
    public static void onBannerLoadFailed(String scenes, String reason) {

        // The banner load failure is the only load failure here that carries the placement
        // alongside "msg".
        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        extra.put("msg", reason);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_banner_load_failed")
                .setExtend(extra)
                .build());
    }

    /**
     * Banner 广告加载成功
     */
    public static void onBannerLoadSuccess(String scenes) {
        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_banner_load_success")
                .setExtend(extra)
                .build());
    }

    /**
     * Banner 广告展示
     */
    public static void onBannerShowSuccess(String scenes) {
        JSONObject extra = new JSONObject();
        extra.put("scenes", scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_banner_show_success")
                .setExtend(extra)
                .build());
    }

    /*****************************************************
     **         Native Ad Events
     *****************************************************/
    /**
     * Native 广告点击
     */
    public static void onNativeAdClick() {

        // Native click and load events carry no payload, so they cannot be split by placement;
        // only the native show event carries "scenes".
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_native_click")
                .build());
    }

    /**
     * Native 广告加载
     */
    public static void onNativeAdLoad() {

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_native_load")
                .build());
    }

    /**
     * Native 广告加载失败
     */
    public static void onNativeAdLoadFailed(String reason) {

        JSONObject extra = new JSONObject();
        extra.put("msg", reason);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_native_load_failed")
                .setExtend(extra)
                .build());
    }

    /**
     * Native 广告加载成功
     */
    public static void onNativeAdLoadSuccess() {

        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_native_load_success")
                .build());
    }

    /**
     * Native 广告展示
     */
    public static void onNativeAdShowSuccess(String scenes) {
        JSONObject extra = new JSONObject();
        // A null scenes is replaced with "" here; this is the only method in the class that
        // substitutes a default, and the others put the caller's value in as given, null included.
        extra.put("scenes", scenes == null ? "" : scenes);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_native_show_success")
                .setExtend(extra)
                .build());
    }

    /*****************************************************
     **         AdInit Events
     *****************************************************/
    /**
     * 广告初始化开始
     */
    public static void onAdInitStart() {
        // Init start has no payload; paired with ad_init_completed, whose "dur" the caller
        // supplies, it brackets SDK initialization.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_init_start")
                .build());
    }

    /**
     * 广告初始化结束
     */
    public static void onAdInitCompleted(long duration) {
        JSONObject extra = new JSONObject();
        extra.put("dur", duration);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_init_completed")
                .setExtend(extra)
                .build());
    }

    /*****************************************************
     **         Monitor Events
     *****************************************************/

    /**
     * 开屏前加载插屏
     */
    public static void onAdLoadBeforeSplash() {
        // Monitor events carry no payload; whether an interstitial load ran before or after the
        // splash is recorded by the event name alone.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_int_load_before_splash")
                .build());
    }

    /**
     * 开屏后加载插屏
     */
    public static void onAdLoadAfterSplash() {
        // Counterpart of onAdLoadBeforeSplash; comparing the two event counts shows how often
        // interstitial loading begins only after the splash.
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_int_load_after_splash")
                .build());
    }
}
