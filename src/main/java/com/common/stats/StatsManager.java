/*
 * Singleton analytics manager that adds device-id lookup and Firebase forwarding to
 * BaseStatsManager. getInstance lazily builds the one instance around ReportRequestManger's
 * singleton. The other stats classes send their events through onEventRecNew on this instance.
 */
package com.common.stats;

import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.common.network.ReportRequestManger;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.network.AbsRequestManager;
import com.obvelia.attribution.stats.IStatsManager;
import com.obvelia.stats.BaseStatsManager;

/**
 * @description 日志管理类
 */

public class StatsManager extends BaseStatsManager implements IStatsManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully constructed object
     * to other threads.
     */
    public static volatile StatsManager instance;

    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    // The request manager is fetched only inside the lock, on first creation.
                    ReportRequestManger httpManager = ReportRequestManger.getInstance();
                    instance = new StatsManager(httpManager);
                }
            }
        }
        return instance;
    }

    public StatsManager(@NonNull AbsRequestManager service) {
        super(service, null);
    }

    @Override
    public String getAndroidId() {
        // Reads Settings.Secure.ANDROID_ID using the application context from AppModule.
        return Settings.Secure.getString(AppModule.provideAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    @Override
    public void reportFirebase(EventBean eventBean) {
        // Events with a null bean or an empty name are skipped, so Firebase never receives an
        // unnamed event.
        if (eventBean != null && !TextUtils.isEmpty(eventBean.getEvent())) {
            FirebaseAnalytics.getInstance(AppModule.provideAppContext())
                    .logEvent(eventBean.getEvent(), eventBean.getArgs());
        }
    }
}
