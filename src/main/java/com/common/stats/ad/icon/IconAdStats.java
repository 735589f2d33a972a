/*
 * Reports each stage of the icon ad lifecycle as an event sent through
 * StatsManager.getInstance().onEventRecNew: init start, init result, load request, load result,
 * show result and click. Each static method builds a ReportEventData with a fixed ad_icon_* event
 * name. The failure methods and the click method attach a JSON extend holding one string, while
 * the start, load-request and success methods send the bare event. Nothing is stored between
 * calls.
 */
package com.common.stats.ad.icon;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.obvelia.stats.common.ReportEventData;

/**
 * desc	: icon广告
 */

public class IconAdStats {

    public static void onAdIconClick(String adId) {
        JSONObject extend = new JSONObject();
        // The clicked ad's id is sent under the key id, which is this event's only extend field.
        extend.put("id", adId);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_click")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void onAdIconInitFailed(String msg) {
        JSONObject extend = new JSONObject();
        // The failure text goes under msg, the same single key the load and show failures use.
        extend.put("msg", msg);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_init_failed")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void onAdIconInitSuccess() {
        // Success, start and load-request events carry no extend, so only the event name is
        // reported.
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_init_success")
                        .build()
        );
    }

    public static void onAdIconLoad() {
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_load")
                        .build()
        );
    }

    public static void onAdIconLoadFailed(String msg) {
        JSONObject extend = new JSONObject();
        // The load failure reason is sent under msg, as for init failures.
        extend.put("msg", msg);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_load_failed")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void onAdIconLoadSuccess() {
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_load_success")
                        .build()
        );
    }

    public static void onAdIconShowFailed(String msg) {
        JSONObject extend = new JSONObject();
        // The show failure reason is sent under msg, as for the other failures.
        extend.put("msg", msg);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_show_failed")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void onAdIconShowSuccess() {
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_show_success")
                        .build()
        );
    }

    /**
     * The method name breaks the onAdIcon pattern, but the event it sends, ad_icon_init_start,
     * belongs to the same ad_icon_* family.
     */
    public static void onIconAdInitStart() {
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("ad_icon_init_start")
                        .build()
        );
    }
}
