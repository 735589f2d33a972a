/*
 * Root settings object that fastjson fills from the key named in each JSONField, with a nested
 * UpgradeInfo and AdConfig. Fields that have initializers keep that value when the JSON leaves out
 * their key. The is-methods turn the raw values into yes/no answers, mostly by passing the
 * question to AdConfig, with a fallback for when the ad_conf object is missing.
 */
package com.common.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.common.entity.ad.AdConfig;

public class AppConfig {
    @JSONField(name = "upgrade")
    public UpgradeInfo upgradeInfo;

    @JSONField(name = "ad_conf")
    public AdConfig adConfig;

    @JSONField(name = "default_tab")
    public String defTab;

    /**
     * Starts at 1, so the novel tab shows when the key is absent. Any other value hides it through
     * isShowNovelTab.
     */
    @JSONField(name = "default_novel")
    public int default_novel = 1;

    @JSONField(name = "auditMode")
    public boolean auditMode;

    @JSONField(name = "country")
    public String country;

    @JSONField(name = "max_start_waiting_timeout")
    public long maxStartWaitingTimeout;

    /**
     * 文件打开时广告首次出现位置
     */
    @JSONField(name = "ad_file_open_first")
    public int adFileOpenFirst = 2;
    /**
     * 文件打开时广告出现间隔
     */
    @JSONField(name = "ad_file_open_interval")
    public int adFileOpenInterval = 3;

    /**
     * Groups the tab codes as String constants in an annotation type, so they can be used without
     * creating an instance.
     */
    public @interface MainTab {
        String COMPELLING = "CO";
        String FILE = "FE";
        String ANALYZE = "AN";
        String NOVEL = "NO";
    }

    /**
     * Each ad switch counts as enabled when ad_conf is missing. Otherwise it is on only when its
     * AdConfig flag is exactly 1, so 0 and 2 both turn it off. Marking these getters as excluded
     * keeps fastjson from writing them out or reading them as input keys.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isEnableOpenAd() {
        if (adConfig == null) {
            return true;
        }
        return adConfig.open == 1;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isEnableInterstitialAd() {
        if (adConfig == null) {
            return true;
        }
        return adConfig.interstitial == 1;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isEnableRewardAd() {
        if (adConfig == null) {
            return true;
        }
        return adConfig.reward == 1;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isEnableBannerAd() {
        if (adConfig == null) {
            return true;
        }
        return adConfig.banner == 1;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isEnableNativeAd() {
        if (adConfig == null) {
            return true;
        }
        return adConfig.nativee == 1;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isAuditMode() {
        return auditMode;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isShowImgListAd() {
        if (adConfig == null) {
            return true;
        }
        return adConfig.isShowImgListAd();
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isShowVideoListAd() {
        if (adConfig == null) {
            return true;
        }
        return adConfig.isShowVideoListAd();
    }

    /**
     * Unlike the other ad checks, the exit-dialog and delete-dialog ads count as off when ad_conf
     * is missing.
     */
    @JSONField(deserialize = false, serialize = false)
    public boolean isShowExitDialogAd() {
        if (adConfig == null) {
            return false;
        }
        return adConfig.isShowExitDialogAd();
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isShowDeleteDialogAd() {
        if (adConfig == null) {
            return false;
        }
        return adConfig.isShowDeleteDialogAd();
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isShowNovelTab() {
        return default_novel == 1;
    }

}
