package com.common.kernel.alive.work.work.impl;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import com.common.MainApp;
import com.common.kernel.constant.CommonConstants;
import com.common.kernel.push.notification.NotificationUtil;
import com.common.stats.PushStats;
import com.velvirio.alive.work.constant.AliveFlag;
import com.velvirio.alive.work.work.AbsWork;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;

import io.reactivex.Observable;

import java.util.concurrent.Callable;

/**
 * Contact Worker: runs when the ContactAlive provider wakes the process (flag CONTACT_DIRECTORY)
 * and posts the starter notification built by NotificationUtil.buildFirstNotification. Its clicks
 * are counted as contact pushes through key_is_first_notification.
 */
public class ContactWorker extends AbsWork {

    public static final String TAG = "ContactWorker";

    public static final int NOTIFICATION_ID = 2000;

    public static final String SP_KEY_LAST_SHOW_TIME = "last_contact_push_time";

    /**
     * The provider can wake the process many times a day; at most one notification per day.
     */
    public static final long MIN_INTERVAL = 24 * 60 * 60 * 1000L;

    @Override
    public int priority() {
        return 2;
    }

    @NonNull
    @Override
    public String workName() {
        return TAG;
    }

    @Override
    public boolean allowInterrupt() {
        return false;
    }

    @Override
    public int workFlag() {
        return AliveFlag.CONTACT_DIRECTORY;
    }

    @Override
    public Observable<Boolean> workBody() {
        if (MainApp.getMainApp().isAppInForeground()) {
            return Observable.just(false);
        }
        long lastTime = SPManager.getLongValue(CommonConstants.COMMON_FILE, SP_KEY_LAST_SHOW_TIME, 0L);
        if (System.currentTimeMillis() - lastTime < MIN_INTERVAL) {
            return Observable.just(false);
        }
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                Context context = AppModule.provideAppContext();
                SPManager.setLongValue(CommonConstants.COMMON_FILE, SP_KEY_LAST_SHOW_TIME, System.currentTimeMillis());
                // False without POST_NOTIFICATIONS (API 33+) or with notifications off; the show is
                // then counted as not shown, as PushRepository does.
                if (NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                    NotificationManagerCompat.from(context)
                            .notify(NOTIFICATION_ID, NotificationUtil.buildFirstNotification());
                    PushStats.logContactPushShow();
                    return true;
                }
                PushStats.logPushShowContactNoPmn();
                return false;
            }
        });
    }
}
