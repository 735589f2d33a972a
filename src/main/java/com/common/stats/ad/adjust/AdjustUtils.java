/*
 * Reports ad revenue as "ad_paid" events through StatsManager, either from an AdMob AdValue or
 * from a plain amount with an optional currency; every path sends the same two keys, ad_value and
 * ad_currency.
 */
package com.common.stats.ad.adjust;

import com.alibaba.fastjson.JSONObject;
import com.common.stats.StatsManager;
import com.google.android.gms.ads.AdValue;
import com.obvelia.stats.common.ReportEventData;

public class AdjustUtils {

    /**
     * 上报AdMob广告收益
     */
    public static void trackAdRevenue(AdValue value) {
        if (value == null) {
            return;
        }
        // Micros are promoted to float before dividing by 1,000,000, so 1,500,000 micros gives 1.5
        // instead of the 1 that long division would truncate to.
        float rev = 1.0f * value.getValueMicros() / 1000000;

        String currency = value.getCurrencyCode();
        JSONObject extra = new JSONObject();
        extra.put("ad_value", (double) rev);
        extra.put("ad_currency", currency);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
                .setEvent("ad_paid")
                .setExtend(extra)
                .build());
    }

    /**
     * 汇报广告收益
     * 默认币种：美元（USD）
     */
    public static void trackAdRevenue(double amount) {
        trackAdRevenue(amount, "USD");
    }

    /**
     * 汇报广告收益
     */
    public static void trackAdRevenue(double amount, String currency) {
        JSONObject extra = new JSONObject();
        extra.put("ad_value", amount);
        extra.put("ad_currency", currency);
        StatsManager.getInstance().onEventRecNew(new ReportEventData.Builder()
            .setEvent("ad_paid")
            .setExtend(extra)
            .build());
    }
}
