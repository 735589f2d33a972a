/*
 * Reports file-detection notifications and file-cleaning actions as analytics events through the
 * StatsManager singleton. Most methods put their inputs into a fastjson extend object under fixed
 * keys, build a ReportEventData with a fixed event name and pass it to onEventRecNew. Only
 * onFileCleanClick sends no extend.
 */
package com.common.stats;

import com.alibaba.fastjson.JSONObject;
import com.common.bisns.analysis.clean.ClearFileListActivity;
import com.obvelia.stats.common.ReportEventData;

public class FileCleanStats {

    /**
     * The int aType is stored under the key aType. The same key is used by the no-permission show,
     * click and analyze-card events, so all four can be grouped by type.
     */
    public static void onFileDetectNotificationShow(int aType) {
        JSONObject extend = new JSONObject();
        extend.put("aType", aType);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("notification_file_detect_show")
                .setExtend(extend)
                .build());

    }

    /**
     * Same payload as the plain show event under a separate event name, so shows recorded here are
     * counted apart from the regular ones.
     */
    public static void onFileDetectNotificationShowNoPmn(int aType) {
        JSONObject extend = new JSONObject();
        extend.put("aType", aType);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("notification_file_detect_show_no_pmn")
                .setExtend(extend)
                .build());
    }

    public static void onFileDetectNotificationClick(int aType) {
        JSONObject extend = new JSONObject();
        extend.put("aType", aType);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("notification_file_detect_click")
                .setExtend(extend)
                .build());
    }

    public static void onFileCleanClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("click_clean")
                .build());
    }

    /**
     * Reads count and totalLength straight from data, so a null argument throws
     * NullPointerException before anything is reported.
     */
    public static void onFileCleanConfirmClick(ClearFileListActivity.SelectedFileData data) {
        JSONObject extend = new JSONObject();
        extend.put("file_count", data.count);
        extend.put("total_length", data.totalLength);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("click_clean_confirm")
                .setExtend(extend)
                .build());
    }

    /**
     * Uses the same file_count and total_length keys as the confirm event, so the confirmed totals
     * and the succeeded totals can be compared field for field.
     */
    public static void onFileCleanSuccess(ClearFileListActivity.SelectedFileData data) {
        JSONObject extend = new JSONObject();
        extend.put("file_count", data.count);
        extend.put("total_length", data.totalLength);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("clean_success")
                .setExtend(extend)
                .build());
    }

    /**
     * Carries aType under the same key as the notification events.
     */
    public static void onAnalyzeCardClick(int aType) {
        JSONObject extend = new JSONObject();
        extend.put("aType", aType);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("click_analyze_card")
                .setExtend(extend)
                .build());
    }
}
