/*
 * Sends splash and onboarding analytics events, each as one named event through StatsManager. They
 * cover guide page changes, the overlay permission prompt and its buttons, the new-user splash
 * display and the splash exit. Every method except splashToNext puts only the caller's page name
 * under "page_name". splashToNext also records ad state, wait time, new-user status and whether
 * overlay drawing is allowed at the moment it is called. No state is kept between calls, so the
 * methods can be called in any order.
 */
package com.common.stats.splash;

import com.alibaba.fastjson.JSONObject;
import com.common.app.MemoryCache;
import com.common.stats.StatsManager;
import com.common.utils.AppTools;
import com.obvelia.stats.common.ReportEventData;

public class SplashStats {
    public static void guideToNext(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("guide_to_next")
                .setExtend(jsonObject)
                .build());

    }

    public static void onEnterGuide(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("guide_enter")
                .setExtend(jsonObject)
                .build());
    }

    /**
     * The plain and "_opt" permission events (this pair and
     * onSplashPopPmnShow/onSplashPopPmnShowOpt) have identical payloads under separate event
     * names, so the two variants are told apart only by which method the caller picks.
     */
    public static void onNewUserPopPmnGranted(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("pop_pmn_granted_new_user")
                .setExtend(jsonObject)
                .build());
    }

    public static void onNewUserPopPmnGrantedOpt(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("pop_pmn_granted_new_user_opt")
                .setExtend(jsonObject)
                .build());
    }

    /**
     * onNewUserPopPmnHave and onNewUserPopPmnNo report opposite outcomes as distinct event names
     * rather than one event with a flag, so the caller must pick the method that matches the state
     * it observed.
     */
    public static void onNewUserPopPmnHave(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("splash_new_user_pop_pmn_have")
                .setExtend(jsonObject)
                .build());
    }

    public static void onNewUserPopPmnNo(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("splash_new_user_pop_pmn_no")
                .setExtend(jsonObject)
                .build());
    }

    public static void onNewUserSplashShow(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("splash_show_new_user")
                .setExtend(jsonObject)
                .build());
    }

    /**
     * Continue and skip clicks on the permission prompt are separate events, and both carry only
     * the page name.
     */
    public static void onPopPmnContinueClick(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("click_splash_pop_pmn_continue")
                .setExtend(jsonObject)
                .build());
    }

    public static void onPopPmnSkipClick(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("click_splash_pop_pmn_skip")
                .setExtend(jsonObject)
                .build());
    }

    public static void onShortcutEnter(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("shortcut_enter")
                .setExtend(jsonObject)
                .build());
    }

    public static void onSplashClickAllow(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("splash_pop_pmn_click_allow")
                .setExtend(jsonObject)
                .build());
    }

    public static void onSplashPopPmnShow(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("pop_pmn_page_show")
                .setExtend(jsonObject)
                .build());
    }

    public static void onSplashPopPmnShowOpt(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("pop_pmn_page_show_opt")
                .setExtend(jsonObject)
                .build());
    }

    /**
     * showTime is reported unchanged under the key "wait_time", so its unit is whatever the caller
     * measured. adLoaded records whether the ad was ready at that point.
     */
    public static void splashToNext(boolean adLoaded, long showTime, String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("ad_loaded", adLoaded);
        jsonObject.put("wait_time", showTime);
        // new_user is read from the shared MemoryCache flag when the event is sent, so it reflects
        // that flag at send time, not when the splash started.
        jsonObject.put("new_user", MemoryCache.isNewUser);
        // have_pop_pmn is AppTools.canDrawOverlays() evaluated at call time, so granting the
        // overlay permission just before this call changes the reported value.
        jsonObject.put("have_pop_pmn", AppTools.canDrawOverlays());
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("splash_to_next")
                .setExtend(jsonObject)
                .build());
    }

    /**
     * Carries only the page name. The wait time and ad state that splashToNext records are not
     * part of this event.
     */
    public static void waitMaxToJump(String pageName) {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("page_name", pageName);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("splash_new_user_wait_max_to_jump")
                .setExtend(jsonObject)
                .build());
    }
}
