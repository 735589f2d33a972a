/*
 * Reports ad impression revenue as named events through StatsManager, with two static overloads
 * for each of five ad formats: banner, interstitial, native, app-open and rewarded. Each method
 * fills a Bundle with the ad unit id, a format-specific value key and a currency. It then wraps
 * the Bundle in an EventBean named after the format's PMA_*_Ad_Impression event and passes it to
 * StatsManager.getInstance().onEvent. The AdValue overloads take the amount and currency from the
 * SDK object, while the double overloads take an amount already in currency units and tag it USD.
 * No state is kept between calls.
 */
package com.common.stats.ad.firebase;

import android.os.Bundle;

import com.common.stats.StatsManager;
import com.google.android.gms.ads.AdValue;
import com.obvelia.stats.BaseStatsManager;

public class GoogleAdStats {

    /**
     * Banner广告impression打点上报
     *
     * @param adUnitId 广告位
     * @param adValue  广告value
     */
    public static void logBannerAdRevenue(String adUnitId, AdValue adValue) {
        // A null AdValue drops the impression silently, so no event is sent and nothing is thrown.
        if (adValue == null) {
            return;
        }
        // getValueMicros is in millionths of the currency unit, so 1500000 micros becomes 1.5. The
        // f literal makes this a float division, and its result is then widened to double.
        double impressionValue = adValue.getValueMicros() / 1000000f;
        // The currency code comes from the same AdValue, so amount and currency always describe
        // one impression.
        String currency = adValue.getCurrencyCode();
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        // Each format uses its own value key, while ad_unit_id and ad_currency are the same keys
        // in all five formats.
        bundle.putDouble("Banner_Ad_Impression_Value", impressionValue);
        bundle.putString("ad_currency", currency);
        // This event name must stay paired with the value key above, because the double overload
        // sends the same name and keys and both paths feed one event.
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Banner_Ad_Impression", bundle));
    }

    /**
     * 插屏广告impression打点上报
     *
     * @param adUnitId 广告位
     * @param adValue  广告value
     */
    public static void logInterstitialAdRevenue(String adUnitId, AdValue adValue) {
        // As with banners, a null AdValue sends nothing.
        if (adValue == null) {
            return;
        }
        // Same micros-to-units conversion, so 250000 micros is reported as 0.25.
        double impressionValue = adValue.getValueMicros() / 1000000f;
        String currency = adValue.getCurrencyCode();
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Interstitial_Ad_Impression_Value", impressionValue);
        bundle.putString("ad_currency", currency);
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Interstitial_Ad_Impression", bundle));
    }

    /**
     * 原生广告impression打点上报
     *
     * @param adUnitId 广告位
     * @param adValue  广告value
     */
    public static void logNativeAdRevenue(String adUnitId, AdValue adValue) {
        if (adValue == null) {
            return;
        }
        // Same conversion: 2000000 micros becomes 2.0.
        double impressionValue = adValue.getValueMicros() / 1000000f;
        String currency = adValue.getCurrencyCode();
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Native_Ad_Impression_Value", impressionValue);
        bundle.putString("ad_currency", currency);
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Native_Ad_Impression", bundle));
    }

    /**
     * Open广告impression打点上报
     *
     * @param adUnitId 广告位
     * @param adValue  广告value
     */
    public static void logOpenAdRevenue(String adUnitId, AdValue adValue) {
        if (adValue == null) {
            return;
        }
        // Same conversion: 10000 micros becomes 0.01.
        double impressionValue = adValue.getValueMicros() / 1000000f;
        String currency = adValue.getCurrencyCode();
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Open_Ad_Impression_Value", impressionValue);
        bundle.putString("ad_currency", currency);
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Open_Ad_Impression", bundle));
    }

    /**
     * RewardVideo广告impression打点上报
     *
     * @param adUnitId 广告位
     * @param adValue  广告value
     */
    public static void logRewardedAdRevenue(String adUnitId, AdValue adValue) {
        if (adValue == null) {
            return;
        }
        // Same conversion and the same null guard as the other AdValue overloads.
        double impressionValue = adValue.getValueMicros() / 1000000f;
        String currency = adValue.getCurrencyCode();
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Rewarded_Ad_Impression_Value", impressionValue);
        bundle.putString("ad_currency", currency);
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Rewarded_Ad_Impression", bundle));
    }

    /**
     * Banner广告impression打点上报
     *
     * @param adUnitId        广告位
     * @param impressionValue 广告value
     */
    public static void logBannerAdRevenue(String adUnitId, double impressionValue) {
        // The amount is a primitive and is stored unchanged, so callers must pass currency units
        // rather than micros; there is no null guard here.
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Banner_Ad_Impression_Value", impressionValue);
        // The currency is fixed to USD whatever the amount's source, so the caller must supply a
        // US-dollar figure.
        bundle.putString("ad_currency", "USD");
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Banner_Ad_Impression", bundle));
    }

    /**
     * 插屏广告impression打点上报
     *
     * @param adUnitId        广告位
     * @param impressionValue 广告value
     */
    public static void logInterstitialAdRevenue(String adUnitId, double impressionValue) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Interstitial_Ad_Impression_Value", impressionValue);
        // The currency is hard-coded USD, as in every double overload.
        bundle.putString("ad_currency", "USD");
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Interstitial_Ad_Impression", bundle));
    }

    /**
     * 原生广告impression打点上报
     *
     * @param adUnitId        广告位
     * @param impressionValue 广告value
     */
    public static void logNativeAdRevenue(String adUnitId, double impressionValue) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Native_Ad_Impression_Value", impressionValue);
        // Same USD tag; the keys match the AdValue overload of this format.
        bundle.putString("ad_currency", "USD");
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Native_Ad_Impression", bundle));
    }

    /**
     * Open广告impression打点上报
     *
     * @param adUnitId        广告位
     * @param impressionValue 广告value
     */
    public static void logOpenAdRevenue(String adUnitId, double impressionValue) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Open_Ad_Impression_Value", impressionValue);
        // Same USD tag and keys as the AdValue version for open ads.
        bundle.putString("ad_currency", "USD");
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Open_Ad_Impression", bundle));
    }

    /**
     * RewardVideo广告impression打点上报
     *
     * @param adUnitId        广告位
     * @param impressionValue 广告value
     */
    public static void logRewardedAdRevenue(String adUnitId, double impressionValue) {
        Bundle bundle = new Bundle();
        bundle.putString("ad_unit_id", adUnitId);
        bundle.putDouble("Rewarded_Ad_Impression_Value", impressionValue);
        // Same USD tag; the rewarded keys match the AdValue overload.
        bundle.putString("ad_currency", "USD");
        StatsManager.getInstance().onEvent(new BaseStatsManager.EventBean("PMA_Rewarded_Ad_Impression", bundle));
    }
}
