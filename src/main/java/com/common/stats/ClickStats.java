/*
 * Reports UI click events through the StatsManager singleton. Each method builds a ReportEventData
 * with a fixed event name and sends it through onEventRecNew. Only the game-entry click attaches
 * an extend object.
 */
package com.common.stats;

import com.alibaba.fastjson.JSONObject;
import com.obvelia.stats.common.ReportEventData;

public class ClickStats {

    /**
     * The caller's string is sent verbatim as the event name, with no check for null or empty.
     */
    public static void onClickEventReport(String event) {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder().setEvent(event).build());
    }
    public static void onClickConvert() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder().setEvent("click_convert").build());
    }
    public static void onClickConvertWatchAd() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder().setEvent("click_convert_watch_ad").build());
    }

    public static void onOpenItClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder().setEvent("click_open_it").build());
    }


    public static void onClickPmnGotIt() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder().setEvent("click_pmn_got_it").build());
    }

    /**
     * AI会话入口点击
     */
    public static void onAiChatClick() {
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("click_ai_chat")
                .build());
    }

    /**
     * 小游戏入口点击
     */
    public static void onGameEntryClick(String page) {
        // The page argument is stored under the key page, so reports can split game-entry clicks
        // by where they came from.
        JSONObject extend = new JSONObject();
        extend.put("page", page);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("click_game_ic")
                .setExtend(extend)
                .build());
    }
}
