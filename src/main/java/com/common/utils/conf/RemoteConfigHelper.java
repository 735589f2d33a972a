/*
 * Wraps a lazily created remote config singleton that supplies ad settings. The constructor sets a
 * one-hour minimum fetch interval, and fetchAndActivate starts an asynchronous fetch that sets
 * activated only on success. Each getter reads one remote key and falls back when it is empty. The
 * ad config falls back to a fresh default object on empty or unparsable JSON, and ad unit ids fall
 * back to string resources. Interstitial and banner ids also save each non-empty remote value
 * through AdDataHelper, so a later empty remote value returns the saved id before the resource.
 */
package com.common.utils.conf;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.common.entity.ad.FirebaseAdConfig;
import com.common.utils.AdDataHelper;
import com.prilaria.pdf.filereader.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.velvirio.core.app.AppModule;

import java.util.concurrent.TimeUnit;

public class RemoteConfigHelper {

    public static final String TAG = "RemoteConfigHelper";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built
     * instance.
     */
    public static volatile RemoteConfigHelper instance;

    @NonNull
    public final FirebaseRemoteConfig remoteConfig;

    /**
     * Becomes true only when a fetch task succeeds; a failed fetch leaves it unchanged and nothing
     * here sets it back to false.
     */
    public boolean activated;

    public RemoteConfigHelper() {
        remoteConfig = FirebaseRemoteConfig.getInstance();
        // 3600 seconds: fetches within an hour of the last successful one are answered from the
        // cached values instead of the server.
        remoteConfig.setConfigSettingsAsync(new FirebaseRemoteConfigSettings.Builder()
                .setMinimumFetchIntervalInSeconds(TimeUnit.HOURS.toSeconds(1))
                .build());
    }

    public static RemoteConfigHelper getInstance() {
        if (instance == null) {
            synchronized (RemoteConfigHelper.class) {
                // Checked again under the lock because another thread may have created the
                // instance between the first check and acquiring the lock.
                if (instance == null) {
                    instance = new RemoteConfigHelper();
                }
            }
        }
        return instance;
    }

    public void fetchAndActivate() {
        remoteConfig.fetchAndActivate().addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (task.isSuccessful()) {
                    activated = true;
                }
            }
        });
    }

    @NonNull
    public FirebaseAdConfig getFirebaseAdConfig() {
        // A missing key yields an empty string, which takes the default path below.
        String configStr = remoteConfig.getString("ad_config");
        if (TextUtils.isEmpty(configStr)) {
            return FirebaseAdConfig.newFirebaseAdConfig();
        }
        FirebaseAdConfig adConfig;
        try {
            // Any parse failure is swallowed and replaced by the default object, so callers always
            // get a non-null config.
            adConfig = JSON.parseObject(configStr, FirebaseAdConfig.class);
        } catch (Exception e) {
            adConfig = FirebaseAdConfig.newFirebaseAdConfig();
        }
        return adConfig;
    }

    public String getPmaOpenAdId() {
        String adId = remoteConfig.getString("PMA_Open_Ad_Unit");

        if (!TextUtils.isEmpty(adId)) {
            return adId;
        }

        return AppModule.provideAppContext().getString(R.string.admob_open_app);
    }

    public String getPmaInterstitialAdId() {
        String adId = remoteConfig.getString("PMA_Interstitial_Ad_Unit");

        if (!TextUtils.isEmpty(adId)) {
            // Stored so that a later run whose remote value is empty can still use this id.
            AdDataHelper.saveIntPmaAdId(adId);
            return adId;
        }

        // Second tier: the id saved from an earlier remote read, tried before the bundled
        // resource.
        adId = AdDataHelper.getIntPmaAdId();
        if (!TextUtils.isEmpty(adId)) {
            return adId;
        }

        return AppModule.provideAppContext().getString(R.string.admob_int);
    }

    public String getPmaBannerAdId() {
        String adId = remoteConfig.getString("PMA_Banner_Ad_Unit");

        if (!TextUtils.isEmpty(adId)) {
            // Same three tiers as the interstitial id: remote value, then saved value, then
            // resource.
            AdDataHelper.saveBannerPmaAdId(adId);
            return adId;
        }

        adId = AdDataHelper.getBannerPmaAdId();
        if (!TextUtils.isEmpty(adId)) {
            return adId;
        }

        return AppModule.provideAppContext().getString(R.string.admob_banner);
    }

    public String getPmaNativeAdId() {
        String adId = remoteConfig.getString("PMA_Native_Ad_Unit");

        if (!TextUtils.isEmpty(adId)) {
            return adId;
        }

        return AppModule.provideAppContext().getString(R.string.admob_native);
    }

}
