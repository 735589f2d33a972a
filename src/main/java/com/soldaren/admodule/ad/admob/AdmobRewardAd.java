/*
 * Loads and shows one AdMob rewarded ad, turning the SDK's load, full-screen and paid-event
 * callbacks into the shared BaseAd notification helpers. doLoad stores the loaded ad in
 * rewardedAd, which hasCacheAd and isAdNull read and clearAd resets. doShow uses that field
 * directly, so a load must have succeeded before a show. One lazily created instance is shared
 * through getInstance, so every caller works with the same cached ad.
 */
package com.soldaren.admodule.ad.admob;

import android.app.Activity;
import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdValue;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.BaseAd;
import com.soldaren.admodule.ad.callback.AdListener;

public class AdmobRewardAd extends BaseAd {


    /**
     * Set only by a successful load and cleared by clearAd. doShow dereferences it with no null
     * check.
     */
    public RewardedAd rewardedAd;

    public static AdmobRewardAd instance;

    /**
     * Creates the shared instance on first use. The second null check inside the lock stops two
     * threads that both passed the first check from each creating one.
     */
    public static AdmobRewardAd getInstance() {
        if (instance == null) {
            synchronized (AdmobRewardAd.class) {
                if (instance == null) {
                    instance = new AdmobRewardAd();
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
    public void doLoad(Context context, AdInfo info, AdListener listener) {
        super.doLoad(context, info, listener);
        // An empty default request is built after the base load step and sent for the ad unit id
        // held in info.
        AdRequest adRequest = new AdRequest.Builder().build();
        RewardedAd.load(context, info.getAdId(), adRequest, new RewardedAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                // The SDK's LoadAdError is converted with getAdmobAdError before it is reported,
                // so listeners receive the module's own error type.
                _onAdFailedToLoad(context, info, getAdmobAdError(loadAdError), listener);
            }


            @Override
            public void onAdLoaded(@NonNull RewardedAd ad) {
                // The ad is stored before _onAdLoaded runs, so a listener that checks hasCacheAd
                // or shows at once from that callback finds it.
                rewardedAd = ad;
                _onAdLoaded(context, info, listener);
            }


        });
    }

    @Override
    public boolean hasCacheAd() {
        // Both checks only test the field, so hasCacheAd and isAdNull always return opposite
        // values.
        return rewardedAd != null;
    }

    @Override
    public boolean isAdNull() {
        return rewardedAd == null;
    }

    @Override
    public void doShow(Activity activity, AdInfo info, AdListener listener) {
        super.doShow(activity, info, listener);

        // The callbacks are set before show, so the shown, clicked, closed and show-failure events
        // of this display reach the activity and listener passed to this call.
        rewardedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdClicked() {
                _onAdClicked(activity, info, listener);
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                _onAdClosed(activity, info, listener);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(@NonNull AdError adError) {
                _onAdFailedToShow(activity, info, getAdmobAdError(adError), listener);
            }

            @Override
            public void onAdImpression() {
            }

            @Override
            public void onAdShowedFullScreenContent() {
                _onAdShow(activity, info, listener);
            }
        });
        // Paid events are forwarded without the AdValue, so the amount itself is not passed on to
        // the listener.
        rewardedAd.setOnPaidEventListener(new OnPaidEventListener() {
            @Override
            public void onPaidEvent(@NonNull AdValue adValue) {
                _onAdRevenuePaid(activity, info, listener);
            }

        });
        rewardedAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

            }
        });
    }


}
