/*
 * Sends three pop-up analytics events through StatsManager: ready to show, shown and clicked, each
 * tagged with the pop's analysis type. Show and click also take an optional track object. Their
 * one-argument forms pass null, which is then sent as an empty string.
 */
package com.common.kernel.push.pop;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.obvelia.stats.common.ReportEventData;

public class PopStats {

    /**
     * Sent before display. Unlike the show and click events, its extra carries no track field.
     */
    public static void onToShowPopReport(int analysisType) {
        JSONObject extra = new JSONObject();
        extra.put("analysis_type", analysisType);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("pop_ready_to_show")
                        .setExtend(extra)
                        .build()
        );
    }

    public static void onPopShow(int analysisType) {
        onPopShow(analysisType, null);
    }

    public static void onPopShow(int analysisType, JSONObject track) {
        JSONObject extra = new JSONObject();
        extra.put("analysis_type", analysisType);
        // A null track is turned into "", so the "track" key is present in every show event.
        extra.put("track", track == null ? "" : track);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("pop_show")
                        .setExtend(extra)
                        .build()
        );
    }

    public static void onPopClick(int analysisType) {
        onPopClick(analysisType, null);
    }

    public static void onPopClick(int analysisType, JSONObject track) {
        JSONObject extra = new JSONObject();
        extra.put("analysis_type", analysisType);
        // Same null handling as onPopShow, so both events carry the same two keys.
        extra.put("track", track == null ? "" : track);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("pop_click")
                        .setExtend(extra)
                        .build()
        );
    }
}
