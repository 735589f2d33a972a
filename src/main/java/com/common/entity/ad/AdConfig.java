/*
 * Ad switches and click limits that fastjson reads from AppConfig's ad_conf object. Every switch
 * is an int that counts as on only when it equals 1. The click limits fall back to the class
 * constants when they are 0. The is-methods and get-methods are marked so fastjson neither writes
 * nor reads them.
 */
package com.common.entity.ad;

import com.alibaba.fastjson.annotation.JSONField;

public class AdConfig {
    /**
     * Each switch starts at 1, so a key missing from the JSON leaves that ad type on.
     */
    @JSONField(name = "banner")
    public int banner = 1;
    @JSONField(name = "interstitial")
    public int interstitial = 1;
    @JSONField(name = "nativee")
    public int nativee = 1;
    @JSONField(name = "open")
    public int open = 1;
    @JSONField(name = "reward")
    public int reward = 1;
    @JSONField(name = "show_video_list_ad")
    public int showVideoListAd = 1;
    @JSONField(name = "show_img_list_ad")
    public int showImgListAd = 1;
    @JSONField(name = "show_exit_dialog_ad")
    public int showExitDialogAd = 1;
    @JSONField(name = "show_delete_dialog_ad")
    public int showDeleteDialogAd = 1;

    // 历史用户点击量
    public static final int AD_CLICK_MAX_OLD = 2;

    // 新用户点击量
    public static final int AD_CLICK_MAX_NEW = 2;

    // 单个广告点击量
    public static final int AD_CLICK_MAX_PER_AD = 1;

    @JSONField(name = "click_max_new")
    public int clickMaxNew;

    @JSONField(name = "click_max_old")
    public int clickMaxOld;

    @JSONField(name = "click_max_per_ad")
    public int clickMaxPerAd;

    /**
     * A click limit of 0 is replaced by the matching constant, whether the key was left out or
     * sent as 0. For example, with click_max_new absent, getClickMaxNew() returns 2, while a value
     * of 5 is returned unchanged.
     */
    @JSONField(deserialize = false, serialize = false)
    public int getClickMaxNew() {
        return clickMaxNew == 0 ? AD_CLICK_MAX_NEW : clickMaxNew;
    }

    @JSONField(deserialize = false, serialize = false)
    public int getClickMaxOld() {
        return clickMaxOld == 0 ? AD_CLICK_MAX_OLD : clickMaxOld;
    }

    @JSONField(deserialize = false, serialize = false)
    public int getClickMaxPerAd() {
        return clickMaxPerAd == 0 ? AD_CLICK_MAX_PER_AD : clickMaxPerAd;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isShowImgListAd() {
        return this.showImgListAd == 1;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isShowVideoListAd() {
        return this.showVideoListAd == 1;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isShowExitDialogAd() {
        return showExitDialogAd == 1;
    }

    @JSONField(deserialize = false, serialize = false)
    public boolean isShowDeleteDialogAd() {
        return showDeleteDialogAd == 1;
    }

}
