/*
 * Records the scan flow as events sent through StatsManager.getInstance().onEventRecNew. The steps
 * are the home Scan tap, Next after a result, Done on the single-image and multi-image edit pages,
 * the multi-image SAVE, and the save-to-image or save-to-PDF choice. Only the timing method
 * attaches a JSON extend, and the other methods send just an event name. No state is kept between
 * calls.
 */
package com.common.stats.scan;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.obvelia.stats.common.ReportEventData;

public class ScanStats {
    /**
     * 点击首页Scan
     */
    public static void onScanClick() {
        // The event is click_home_scan, which does not share the scan_ prefix of the other events
        // in this class.
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("click_home_scan")
                        .build()
        );
    }

    /**
     * 扫描得到结果后，点击Next按钮
     */
    public static void onScanClickToNext() {
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("scan_click_to_next")
                        .build()
        );
    }

    /**
     * 点击多图编辑页Done按钮
     */
    public static void onClickScanEditCmnDone() {
        // The multi-image and single-image Done buttons send different events, so the two edit
        // pages can be told apart.
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("scan_click_edit_cmn_done")
                        .build()
        );
    }

    /**
     * 点击单图编辑页Done按钮
     */
    public static void onClickScanEditSingleDone() {
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("scan_click_edit_single_done")
                        .build()
        );
    }

    /**
     * 点击多图保存SAVE按钮
     */
    public static void onClickScanHubSave() {
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("scan_click_hub_save")
                        .build()
        );
    }

    /**
     * 点击保存下SAVE TO IMAGE按钮
     */
    public static void onClickScanSaveToImg() {
        // Saving as an image or as a PDF sends separate events, so the output format chosen can be
        // counted.
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("scan_click_save_to_img")
                        .build()
        );
    }

    /**
     * 点击保存下SAVE TO PDF按钮
     */
    public static void onClickScanSaveToPdf() {
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("scan_click_save_to_pdf")
                        .build()
        );
    }

    /**
     * 保存全流程时间上报
     */
    public static void onScanEditDoneTimeReport(long dur) {
        JSONObject extend = new JSONObject();
        // dur is sent as the raw long the caller gives, because this method does no timing and the
        // caller sets the start and end points and the unit.
        extend.put("dur", dur);

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("scan_edit_done_time")
                        .setExtend(extend)
                        .build()
        );
    }
}
