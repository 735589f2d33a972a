/*
 * Keeps the app's remote configuration in a single lazily created instance and answers config
 * queries with fixed defaults whenever no config is set. requestAppConfig first applies the JSON
 * copy stored under "app_config", then fetches from the server. A successful response is stored,
 * along with its default tab, before the in-memory config is replaced. Getters read only the
 * in-memory field, so they return defaults until setAppConfig has been called.
 */
package com.common.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.common.entity.AppConfig;
import com.common.entity.AppResponse;
import com.common.entity.UpgradeInfo;
import com.common.kernel.constant.CommonConstants;
import com.common.network.api.AppApiHelper;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class AppConfigHelper {
    /**
     * Null until setAppConfig runs. The getters check it and fall back to defaults.
     */
    public AppConfig config;

    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully
     * constructed instance.
     */
    public static volatile AppConfigHelper instance;

    /**
     * Only stores data. It does not change the in-memory config, which the subscriber in
     * requestAppConfig sets afterwards.
     */
    public static void handleAppConfigResponse(AppResponse appResponse) throws Exception {
        if (appResponse.isSuccess()) {
            AppConfig appConfig = (AppConfig) appResponse.getData();
            if (appConfig != null) {
                getInstance().saveConfigDataInLocal(appConfig);
                SPManager.setStringValue(CommonConstants.COMMON_FILE, "def_tab", appConfig.defTab);
            }
        }
    }

    public static AppConfigHelper getInstance() {
        if (instance == null) {
            synchronized (AppConfigHelper.class) {
                if (instance == null) {
                    instance = new AppConfigHelper();
                }
            }
        }
        return instance;
    }

    /**
     * The defaults (2 clicks for new users, 2 for old users, 1 per ad) apply when either the
     * config or its adConfig is missing.
     */
    public int getAdClickMaxNew() {
        if (config != null && config.adConfig != null) {
            return config.adConfig.getClickMaxNew();
        }
        return 2;
    }

    public int getAdClickMaxOld() {
        if (config != null && config.adConfig != null) {
            return config.adConfig.getClickMaxOld();
        }
        return 2;
    }

    /**
     * These read plain config fields, so any loaded config overrides the defaults 2 and 3,
     * including with a zero value.
     */
    public int getAdFileOpenFirst() {
        if (config == null) {
            return 2;
        } else {
            return config.adFileOpenFirst;
        }
    }

    /**
     * The interval feeds AdDataHelper.deferNextIntAdFileOpenNum, which adds it to the next
     * file-open marker.
     */
    public int getAdFileOpenInterval() {
        if (config == null) {
            return 3;
        } else {
            return config.adFileOpenInterval;
        }
    }

    public AppConfig getAppConfig() {
        return config;
    }

    public int getClickMaxPerAd() {
        if (config != null && config.adConfig != null) {
            return config.adConfig.getClickMaxPerAd();
        }
        return 1;
    }

    /**
     * Returns null when nothing is stored. Malformed stored JSON makes fastjson throw to the
     * caller.
     */
    public AppConfig getConfigFromLocal() {
        String data = SPManager.getStringValue("app_config", "key_app_config", "");

        if (TextUtils.isEmpty(data)) {
            return null;
        }

        return JSON.parseObject(data, AppConfig.class);
    }

    /**
     * Falls back from the in-memory tab to the last stored "def_tab" value, and finally to "FE"
     * when neither is set.
     */
    public String getDefTab() {
        if (config != null && !TextUtils.isEmpty(config.defTab)) {
            return config.defTab;
        }
        AppTools.isPsChannel();
        return SPManager.getStringValue(CommonConstants.COMMON_FILE, "def_tab", "FE");
    }

    /**
     * A missing config or a timeout of zero or less yields defaultTime; for example, a stored 0
     * with a default of 3000 returns 3000.
     */
    public long getMaxStartWaitTime(long defaultTime) {
        if (config == null) {
            return defaultTime;
        }

        long time = config.maxStartWaitingTimeout;
        if (time <= 0L) {
            return defaultTime;
        }
        return time;
    }

    /**
     * With no config, the app reports audit mode, and the ad and display switches below all return
     * true.
     */
    public boolean isAuditMode() {
        if (config == null) {
            return true;
        }

        return config.isAuditMode();
    }

    public boolean isEnableBannerAd() {
        if (config == null) {
            return true;
        }
        return config.isEnableBannerAd();
    }

    public boolean isEnableInterstitialAd() {
        if (config == null) {
            return true;
        }
        return config.isEnableInterstitialAd();
    }

    public boolean isEnableNativeAd() {
        if (config == null) {
            return true;
        }
        return config.isEnableNativeAd();
    }

    public boolean isEnableOpenAd() {
        if (config == null) {
            return true;
        }
        return config.isEnableOpenAd();
    }

    public boolean isEnableRewardAd() {
        if (config == null) {
            return true;
        }
        return config.isEnableRewardAd();
    }

    public boolean isShowDeleteDialogAd() {
        if (config == null) {
            return true;
        }
        return config.isShowDeleteDialogAd();
    }

    public boolean isShowExitDialogAd() {
        if (config == null) {
            return true;
        }
        return config.isShowExitDialogAd();
    }

    public boolean isShowImgListAd() {
        if (config == null) {
            return true;
        }
        return config.isShowImgListAd();
    }

    /**
     * The ps channel and the test environment short-circuit to true before the config is
     * consulted.
     */
    public boolean isShowNovelTab() {
        if (AppTools.isPsChannel()) {
            return true;
        }
        if (AppTools.isTestEnv()) {
            return true;
        }
        if (config == null) {
            return true;
        }
        return config.isShowNovelTab();
    }

    public boolean isShowVideoListAd() {
        if (config == null) {
            return true;
        }
        return config.isShowVideoListAd();
    }

    /**
     * versionCode is parsed as a long and compared with a fixed constant. A non-numeric value is
     * caught and counts as no upgrade, as does a missing config or upgradeInfo.
     */
    public boolean isUpgrade() {
        if (config == null) {
            return false;
        }
        UpgradeInfo upgradeInfo = config.upgradeInfo;
        if (upgradeInfo != null) {
            boolean upGrade = false;
            try {

                long newVersion = Long.parseLong(upgradeInfo.versionCode);
                long oldVersion = 2002008L;
                if (newVersion > oldVersion) {
                    upGrade = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            return upGrade;
        }
        return false;
    }

    public void requestAppConfig() {
        // The first step runs on VelvirioSchedulers.maxPriorityThread() and applies a stored
        // config at once, so getters work before the network answers.
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                AppConfig config = AppConfigHelper.getInstance().getConfigFromLocal();
                if (config == null) {
                    emitter.onNext(false);
                } else {
                    AppConfigHelper.getInstance().setAppConfig(config);
                    emitter.onNext(true);
                }
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .concatMap(new Function<Boolean, ObservableSource<AppResponse<AppConfig>>>() {
                    @Override
                    public ObservableSource<AppResponse<AppConfig>> apply(Boolean aBoolean) throws Exception {
                        // The boolean from the local step is ignored, so the server request is
                        // made whether or not a stored copy existed.
                        return AppApiHelper.instance().getAppConfig();
                    }
                })
                .doOnNext(appResponse -> handleAppConfigResponse(appResponse))
                .subscribe(new Observer<AppResponse<AppConfig>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(AppResponse<AppConfig> appResp) {
                       // Only a successful response with data replaces the config. Otherwise, the
                       // locally applied copy, if any, stays in use.
                       if (appResp.isSuccess()) {
                           AppConfig config = appResp.getData();
                           if (config != null) {
                               AppConfigHelper.getInstance().setAppConfig(config);
                           }
                       }
                    }

                    // Errors are dropped here. A failed local parse also ends the chain before the
                    // request is made, leaving whatever config was set earlier.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Serialises the whole config with fastjson so that getConfigFromLocal can read it back later.
     */
    public void saveConfigDataInLocal(AppConfig config) {
        if (config == null) {
            return;
        } else {
            SPManager.setStringValue("app_config", "key_app_config", JSON.toJSONString(config));
        }
    }

    public void setAppConfig(AppConfig config) {
        this.config = config;
    }
}
