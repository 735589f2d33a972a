/*
 * Describes one ad placement, meaning which network, ad unit id, format, scene, layout and offset.
 * The setters return this so calls can be chained. Ad and AdWork reject an AdInfo whose id or type
 * is empty.
 */
package com.soldaren.admodule.ad.base;

import com.soldaren.admodule.ad.utils.CommonUtils;

public class AdInfo {

    /**
     * Defaults to "admob", unlike AdChannel's global default of "max". Ad.load and Ad.show route
     * by this value, not by the global one.
     */
    public String adChannel = AdChannel.ADMOB;
    public String adId;
    public String adType;
    public String adScene; //广告场景
    public String adLayoutType = "small_common";
    public int offset; //间隔


    public String getAdChannel() {
        return adChannel;
    }

    public AdInfo setAdChannel(String adChannel) {
        this.adChannel = adChannel;
        return this;
    }

    public String getAdId() {
        return adId;
    }

    public AdInfo setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public String getAdType() {
        return adType;
    }

    public AdInfo setAdType(String adType) {
        this.adType = adType;
        return this;
    }


    public String getAdLayoutType() {
        return adLayoutType;
    }

    public AdInfo setAdLayoutType(String adLayoutType) {
        this.adLayoutType = adLayoutType;
        return this;
    }

    public int getOffset() {
        return offset;
    }

    public AdInfo setOffset(int offset) {
        this.offset = offset;
        return this;
    }

    public String getAdScene() {
        return adScene;
    }

    public AdInfo setAdScene(String adScene) {
        this.adScene = adScene;
        return this;
    }

    /**
     * Ad.load, Ad.show and AdWork.preloadByChannel use this to skip placements that lack an id or
     * a type.
     */
    public boolean isInvalid() {
        return CommonUtils.isEmpty(adId) || CommonUtils.isEmpty(adType);
    }

    public boolean isValid() {
        return CommonUtils.isNotEmpty(adId) && CommonUtils.isNotEmpty(adType);
    }
}
