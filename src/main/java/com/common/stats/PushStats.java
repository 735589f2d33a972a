/*
 * Reports push-message activity through the StatsManager singleton: request and response outcomes,
 * display, and clicks. A parallel set covers contact pushes. Show and click methods may attach the
 * push's track string, and the rest send only an event name.
 */
package com.common.stats;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.obvelia.stats.common.ReportEventData;

public class PushStats {
    public static void logPushRequest() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_request")
                .build());
    }

    public static void logPushResponse() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_response")
                .build());
    }

    public static void logPushResponseValid() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_response_valid")
                .build());
    }

    public static void logPushResponseError() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_response_error")
                .build());
    }

    /**
     * An empty or null track is left out, but the empty extend object is still attached, so the
     * event is always sent.
     */
    public static void logPushShow(String track) {
        JSONObject extend = new JSONObject();
        if (!TextUtils.isEmpty(track)) {
            extend.put("track", track);
        }
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_show")
                .setExtend(extend)
                .build());
    }

    /**
     * A separate event name keeps shows recorded here apart from the plain push_show count.
     */
    public static void logPushShowNoPmn() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_show_no_pmn")
                .build());
    }

    /**
     * Same track handling as logPushShow, so a show and a click from one push can be matched by
     * track.
     */
    public static void logPushClick(String track) {
        JSONObject extend = new JSONObject();
        if (!TextUtils.isEmpty(track)) {
            extend.put("track", track);
        }
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_click")
                .setExtend(extend)
                .build());
    }

    /**
     * The contact variants add a _contact suffix to the event name. Only logContactPushClick
     * carries a track, and the contact show sends none.
     */
    public static void logContactPushShow() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_show_contact")
                .build());
    }

    public static void logPushShowContactNoPmn() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_show_no_pmn_contact")
                .build());
    }

    /**
     * Applies the same empty-track rule as logPushClick.
     */
    public static void logContactPushClick(String track) {
        JSONObject extend = new JSONObject();
        if (!TextUtils.isEmpty(track)) {
            extend.put("track", track);
        }
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("push_click_contact")
                .setExtend(extend)
                .build());
    }

}
