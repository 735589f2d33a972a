/*
 * Base callback with one empty method per ad lifecycle event, so a caller overrides only the
 * events it cares about. Only the two failure callbacks also receive an AdError.
 */
package com.soldaren.admodule.ad.callback;

import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.conf.AdError;

public class AdListener {

    public void onAdStartToLoad(AdInfo adInfo){}

    public void onAdLoaded(AdInfo adInfo){}

    public void onAdFailedToLoad(AdInfo adInfo, AdError adError){}

    public void onAdRetryToLoad(AdInfo adInfo){}

    public void onAdReadyToShow(AdInfo adInfo){}

    public void onAdPrepareToShow(AdInfo adInfo){}

    public void onAdShow(AdInfo adInfo){}

    public void onAdFailedToShow(AdInfo adInfo, AdError adError){}

    public void onAdClosed(AdInfo adInfo){}

    public void onAdRevenuePaid(AdInfo adInfo){}

    public void onAdClicked(AdInfo adInfo){}



}
