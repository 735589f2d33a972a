/*
 * Reports user actions on guide pages as guide_* events through
 * StatsManager.getInstance().onEventRecNew: a touch, an automatic advance, a Next click, and a
 * notice that ad initialization has completed. Every method sends the caller's pageName under the
 * key page_name in a fresh JSON extend, so each event can be split by page.
 */
package com.common.stats.guide;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.obvelia.stats.common.ReportEventData;

public class GuideStats {

    public static void guidePageTouch(String pageName) {
        JSONObject extend = new JSONObject();
        // page_name is the only extend field, and its value is passed through as given.
        extend.put("page_name", pageName);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("guide_page_touch")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void guideAutoJumpNext(String pageName) {
        JSONObject extend = new JSONObject();
        // Automatic and clicked advances are separate events, so the two kinds of page change can
        // be counted apart.
        extend.put("page_name", pageName);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("guide_auto_jump_next")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void guideClickNext(String pageName) {
        JSONObject extend = new JSONObject();
        extend.put("page_name", pageName);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("guide_click_next")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void guideAdInitCompletedNotify(String pageName) {
        JSONObject extend = new JSONObject();
        // The completion notice is tagged with the page that was showing when it arrived.
        extend.put("page_name", pageName);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("guide_ad_init_completed_notify")
                        .setExtend(extend)
                        .build()
        );
    }
}
