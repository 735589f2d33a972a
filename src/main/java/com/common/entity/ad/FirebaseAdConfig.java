/*
 * Ad placement settings read by fastjson. The int getters replace 0 with the same values the
 * factory sets: 2 for the first position, 4 for the gap and 60 for the maximum interval. The
 * boolean getters return their fields as they are. An instance built by fastjson starts at 0 and
 * false, while newFirebaseAdConfig gives a filled-in default set.
 */
package com.common.entity.ad;

import com.alibaba.fastjson.annotation.JSONField;

public class FirebaseAdConfig {
    @JSONField(name = "int_ad_first_show_pos")
    public int intAdFirstShowPos;
    @JSONField(name = "int_ad_show_gap")
    public int intAdShowGap;
    @JSONField(name = "max_interval_duration")
    public int maxIntervalDuration;
    @JSONField(name = "is_enable_banner_in_clear_list_page")
    public boolean isEnableBannerInClearListPage;
    @JSONField(name = "is_enable_novel_list_native_ad")
    public boolean isEnableNovelListNativeAd;
    @JSONField(name = "is_enable_novel_list_native_ad_v2")
    public boolean isEnableNovelListNativeAdV2;
    @JSONField(name = "is_enable_video_list_native_ad")
    public boolean isEnableVideoListNativeAd;
    @JSONField(name = "is_enable_home_icon_ad")
    public boolean isEnableHomeIconAd;

    /**
     * Builds the default set. A parsed instance does not go through this factory, so its booleans
     * stay false unless their keys are present, and only the int values are recovered by the
     * getters.
     */
    public static FirebaseAdConfig newFirebaseAdConfig() {
        FirebaseAdConfig config = new FirebaseAdConfig();
        config.intAdFirstShowPos = 2;
        config.intAdShowGap = 4;
        config.maxIntervalDuration = 60;
        config.isEnableBannerInClearListPage = false;
        config.isEnableNovelListNativeAd = false;
        config.isEnableNovelListNativeAdV2 = true;
        config.isEnableVideoListNativeAd = true;
        config.isEnableHomeIconAd = true;
        return config;
    }

    public boolean isEnableVideoListNativeAd() {
        return isEnableVideoListNativeAd;
    }

    public boolean isEnableNovelListNativeAdV2() {
        return isEnableNovelListNativeAdV2;
    }

    @JSONField(deserialize = false, serialize = false)
    public int getIntAdFirstShowPos() {
        // Maps 0 to 2, the first position the factory also uses. Any other value, including a
        // negative one, is returned unchanged.
        return intAdFirstShowPos == 0 ? 2 : intAdFirstShowPos;
    }

    @JSONField(deserialize = false, serialize = false)
    public int getIntAdShowGap() {
        // Maps 0 to 4. For example, a gap of 0 or a missing key gives 4, while 3 gives 3.
        return intAdShowGap == 0 ? 4 : intAdShowGap;
    }

    @JSONField(deserialize = false, serialize = false)
    public int getMaxIntervalDuration() {
        return maxIntervalDuration == 0 ? 60 : maxIntervalDuration;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isEnableBannerInClearListPage() {
        return isEnableBannerInClearListPage;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isEnableNovelListNativeAd() {
        return isEnableNovelListNativeAd;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isEnableHomeIconAd() {
        return isEnableHomeIconAd;
    }
}
