/*
 * Turns install referrer details into an attribution update and a stats event, and forwards events
 * to the configured stats manager.
 */
package com.obvelia.attribution.stats;

import android.text.TextUtils;

import com.android.installreferrer.api.ReferrerDetails;
import com.obvelia.attribution.AttributionManager;
import com.obvelia.attribution.adjust.AdjustUtil;
import com.obvelia.stats.BaseStatsManager;

public class CommonStatsUtil {
    public static boolean installReferrerEvent(ReferrerDetails referrer) {
        if (referrer == null) {
            return false;
        }

        // A null or empty referrer becomes "". For "", AdjustUtil.setReferrer returns early and
        // saves nothing, but the event is still sent with an empty url.
        String url = TextUtils.isEmpty(referrer.getInstallReferrer()) ? "" : referrer.getInstallReferrer();

        AdjustUtil.setReferrer(url);
        CommonStatsUtil.onEvent(new BaseStatsManager.EventBean.Builder()
                .setEvent("app_google_play_referrer")
                .addParams("url", url)
                .addParams("new_user", AttributionManager.getInstance().isNewUser())
                .addParams("click_time", Long.valueOf(referrer.getReferrerClickTimestampSeconds()))
                .addParams("install_begin_time", Long.valueOf(referrer.getInstallBeginTimestampSeconds()))
                .build());

        return true;
    }

    public static void onEvent(BaseStatsManager.EventBean eventBean) {
        // AttributionManager.initConfiguration must have run first, because getConfiguration
        // returns null before that. When no stats manager is set, the event is silently dropped.
        IStatsManager statsManager = AttributionManager.getInstance().getConfiguration().getStatsManager();
        if (statsManager != null) {
            statsManager.onEvent(eventBean);
        }
    }
}
