package com.common.application;

import android.content.Context;

import com.common.ad.AdProvider;
import com.common.ad.OfficeAd;
import com.soldaren.admodule.ad.base.AdChannel;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.base.AdWork;
import com.soldaren.admodule.ad.callback.OnSDKInitCompleteListener;
import com.velvirio.core.app.AppModule;

/**
 * Starts the ad module and preloads the splash-time ads. The splash calls build() on every cold
 * and hot start: the SDKs are initialised only once per process, and later calls only preload
 * again, which BaseAd ignores for ads that are still cached or still loading.
 */
public class AdTask extends BaseTask {

    public static volatile AdTask instance;

    /**
     * Set by each SDK's init callback; until then nothing is loaded on that channel.
     */
    public volatile boolean isMaxInit;
    public volatile boolean isAdmobInit;
    public boolean isInitStarted;

    public static AdTask getInstance() {
        if (instance == null) {
            synchronized (AdTask.class) {
                if (instance == null) {
                    instance = new AdTask();
                }
            }
        }
        return instance;
    }

    @Override
    public void build() {
        Context context = AppModule.provideAppContext();
        if (!isInitStarted) {
            isInitStarted = true;
            // AdManager loads its first interstitial on "max", so MAX is the main channel. AdWork
            // sets it at once and runs Ad.init (AppLovin, then AdMob) on the "normal" pool.
            AdWork.init(context, AdChannel.MAX, new OnSDKInitCompleteListener() {
                @Override
                public void OnMaxInitComplete() {
                    isMaxInit = true;
                    AdWork.preloadMax(context, AdProvider.getPreloadAdList(), AdTask::loadAd);
                }

                @Override
                public void OnAdmobInitComplete() {
                    isAdmobInit = true;
                    AdWork.preloadAdmob(context, AdProvider.getPreloadAdList(), AdTask::loadAd);
                }
            });
            return;
        }
        if (isMaxInit) {
            AdWork.preloadMax(context, AdProvider.getPreloadAdList(), AdTask::loadAd);
        }
        if (isAdmobInit) {
            AdWork.preloadAdmob(context, AdProvider.getPreloadAdList(), AdTask::loadAd);
        }
    }

    public static void loadAd(AdInfo adInfo) {
        OfficeAd.toLoad(AppModule.provideAppContext(), adInfo);
    }

    @Override
    public String getTaskName() {
        return "AdTask";
    }

    @Override
    public boolean isDelay() {
        return false;
    }
}
