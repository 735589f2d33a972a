/*
 * Wraps an AppLovin MAX rewarded ad as one shared instance that plugs into BaseAd's load and show
 * lifecycle. doLoad gets the SDK's rewarded ad object for the ad unit id, attaches listeners and
 * starts the request. doShow attaches the listeners again, this time with the showing Activity,
 * before calling showAd. Each SDK callback is passed to the matching BaseAd hook, which updates
 * the shared loading state and notifies the AdListener. rewardedAd is the field that isAdNull,
 * hasCacheAd and clearAd work on.
 */
package com.soldaren.admodule.ad.applovin;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.MaxReward;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;

public class ApplovinRewardAd extends BaseAd {

    /**
     * One shared instance, created lazily by getInstance; Ad.getAd returns it for type "reward"
     * when the channel is MAX.
     */
    public static ApplovinRewardAd instance;

    /**
     * Set by doLoad and nulled by clearAd; while null, isAdNull is true and hasCacheAd is false.
     */
    public MaxRewardedAd rewardedAd;


    /**
     * Setting a listener replaces the one bound before, so later callbacks report with the
     * context, adInfo and adListener from the most recent bind. rewardedAd must already be set
     * when this runs.
     */
    private void bindListeners(Context context, AdInfo adInfo, AdListener adListener) {
        rewardedAd.setListener(new MaxRewardedAdListener() {
            @Override
            public void onAdLoaded(@NonNull MaxAd ad) {
                _onAdLoaded(context, adInfo, adListener);
            }

            @Override
            public void onAdLoadFailed(@NonNull String adUnitId, @NonNull MaxError error) {
                // getMaxAdError turns the SDK error into the module's AdError, with code -1 when
                // the error is null.
                _onAdFailedToLoad(context, adInfo, getMaxAdError(error), adListener);
            }

            @Override
            public void onAdDisplayed(@NonNull MaxAd ad) {
                _onAdShow(context, adInfo, adListener);
            }

            @Override
            public void onAdDisplayFailed(@NonNull MaxAd ad, @NonNull MaxError error) {
                _onAdFailedToShow(context, adInfo, getMaxAdError(error), adListener);
            }

            @Override
            public void onAdClicked(@NonNull MaxAd ad) {
                _onAdClicked(context, adInfo, adListener);
            }

            @Override
            public void onAdHidden(@NonNull MaxAd ad) {
                // Hidden is the close event, and BaseAd._onAdClosed is where a MAX rewarded ad
                // gets cleared and reloaded.
                _onAdClosed(context, adInfo, adListener);
            }

            @Override
            public void onUserRewarded(@NonNull MaxAd ad, @NonNull MaxReward reward) {

            }
        });
        rewardedAd.setRevenueListener(new MaxAdRevenueListener() {
            @Override
            public void onAdRevenuePaid(@NonNull MaxAd ad) {
                _onAdRevenuePaid(context, adInfo, adListener);
            }
        });
    }

    /**
     * Checks the field a second time under the class lock, so two threads racing here still create
     * only one instance.
     */
    public static ApplovinRewardAd getInstance() {
        if (instance == null) {
            synchronized (ApplovinRewardAd.class) {
                if (instance == null) {
                    instance = new ApplovinRewardAd();
                }
            }
        }
        return instance;
    }


    @Override
    public void clearAd() {
        super.clearAd();
        rewardedAd = null;
    }

    @Override
    public boolean isAdNull() {
        return rewardedAd == null;
    }

    @Override
    public boolean hasCacheAd() {
        // Needs both a loaded object and the SDK reporting it ready.
        return rewardedAd != null && rewardedAd.isReady();
    }

    @Override
    public void doLoad(Context context, AdInfo adInfo, AdListener adListener) {
        super.doLoad(context, adInfo, adListener);
        // Listeners are bound before loadAd so that the load callbacks have a target.
        rewardedAd = MaxRewardedAd.getInstance(adInfo.getAdId(), context);
        bindListeners(context, adInfo, adListener);
        rewardedAd.loadAd();
    }

    @Override
    public void doShow(Activity activity, AdInfo adInfo, AdListener adListener) {
        super.doShow(activity, adInfo, adListener);
        // Binding again here means the show, click, close and revenue callbacks carry this
        // Activity and this listener. BaseAd.show reaches this only after hasCacheAd is true, so
        // rewardedAd is non-null.
        bindListeners(activity, adInfo, adListener);
        rewardedAd.showAd(activity);
    }

}
