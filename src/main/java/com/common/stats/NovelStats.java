/*
 * Records three steps of novel use: click, download click and download success. Each sends a
 * ReportEventData through the StatsManager singleton with the novel name and an isFromCloud flag.
 */
package com.common.stats;

import com.alibaba.fastjson.JSONObject;
import com.obvelia.stats.common.ReportEventData;

public class NovelStats {

    /**
     * All three methods put the same two keys, name and isFromCloud, so events for one novel can
     * be matched across the steps by name and source.
     */
    public static void onClickNovel(String name, boolean isFromCloud) {
        JSONObject extend = new JSONObject();
        extend.put("name", name);
        extend.put("isFromCloud", isFromCloud);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("novel_click")
                .setExtend(extend)
                .build());
    }

    public static void onClickNovelDownload(String name, boolean isFromCloud) {
        JSONObject extend = new JSONObject();
        extend.put("name", name);
        extend.put("isFromCloud", isFromCloud);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("novel_click_download")
                .setExtend(extend)
                .build());
    }

    /**
     * The boolean is stored as a JSON boolean, not as a string.
     */
    public static void onNovelDownloadSuccess(String name, boolean isFromCloud) {
        JSONObject extend = new JSONObject();
        extend.put("name", name);
        extend.put("isFromCloud", isFromCloud);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("novel_download_success")
                .setExtend(extend)
                .build());
    }

}
