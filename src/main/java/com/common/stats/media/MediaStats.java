/*
 * Sends an audio_view_show event through StatsManager.getInstance().onEventRecNew when an audio
 * view is shown.
 */
package com.common.stats.media;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.obvelia.stats.common.ReportEventData;

public class MediaStats {
    /**
     * 语音界面展示
     */
    public static void onAudioViewShow(String pageName) {
        JSONObject extend = new JSONObject();
        // The page name goes under the key page, not page_name as in the guide events.
        extend.put("page", pageName);
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("audio_view_show")
                        .setExtend(extend)
                        .build()
        );
    }
}
