/*
 * Extra data for office-file detail closes. Of its fields, InterstitialAdManager reads only
 * fromPop; when it is true, AdDataHelper.onAdShownFromPopClick is called as the ad closes.
 * jumpFromSplash, jumpFromGuide and pageName travel with the request without being read in these
 * classes. Setters return this for chaining.
 */
package com.common.ad.interstitial.model;

import java.io.Serializable;

public class OfficeFileExtraInfo implements Serializable {

    public boolean jumpFromSplash;
    public boolean jumpFromGuide;
    public boolean fromPop;
    public String pageName;

    public OfficeFileExtraInfo() {
    }

    public String getPageName() {
        return pageName;
    }

    public boolean isFromPop() {
        return fromPop;
    }

    public boolean isJumpFromGuide() {
        return jumpFromGuide;
    }

    public boolean isJumpFromSplash() {
        return jumpFromSplash;
    }

    public OfficeFileExtraInfo setFromPop(boolean fromPop) {
        this.fromPop = fromPop;
        return this;
    }

    public OfficeFileExtraInfo setJumpFromGuide(boolean jumpFromGuide) {
        this.jumpFromGuide = jumpFromGuide;
        return this;
    }

    public OfficeFileExtraInfo setJumpFromSplash(boolean jumpFromSplash) {
        this.jumpFromSplash = jumpFromSplash;
        return this;
    }

    public OfficeFileExtraInfo setPageName(String pageName) {
        this.pageName = pageName;
        return this;
    }
}
