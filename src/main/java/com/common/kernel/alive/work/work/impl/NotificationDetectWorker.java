package com.common.kernel.alive.work.work.impl;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.common.MainApp;
import com.common.bisns.analysis.FileAnalysisItem;
import com.common.bisns.analysis.notify.DetectedData;
import com.common.bisns.splash.HotSplashActivity;
import com.common.entity.detect.NotificationDetectShowInfo;
import com.common.kernel.constant.CommonConstants;
import com.common.kernel.push.notification.NotificationUtil;
import com.common.utils.DataHelper;
import com.prilaria.pdf.filereader.R;
import com.velvirio.alive.work.work.AbsWork;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

/**
 * Notification Detect Worker: scans storage for large, long-term and blank files and posts one of
 * them as a system notification that opens the analysis screen.
 */
public class NotificationDetectWorker extends AbsWork {

    public static final String TAG = "NotificationDetectWorker";

    public static final String SP_KEY_SHOW_INFO = "file_detect_notification";

    /**
     * Shows allowed in the 24 h window that starts at the first show. The code names no limit for
     * these notifications, so this value is chosen here.
     */
    public static final int MAX_SHOW_COUNT = 3;

    public static final long SHOW_WINDOW = 24 * 60 * 60 * 1000L;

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
        return 1046527;
    }

    @Override
    public Observable<Boolean> workBody() {
        if (MainApp.getMainApp().isAppInForeground()) {
            return Observable.just(false);
        }
        if (MainApp.getMainApp().isPopExist()) {
            return Observable.just(false);
        }
        final NotificationDetectShowInfo showInfo = readShowInfo();
        if (showInfo.count >= MAX_SHOW_COUNT) {
            return Observable.just(false);
        }
        return Observable.fromCallable(new Callable<DetectedData>() {
                    @Override
                    public DetectedData call() throws Exception {
                        return DataHelper.getDetectedData();
                    }
                })
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .map(new Function<DetectedData, Boolean>() {
                    @Override
                    public Boolean apply(DetectedData detectedData) throws Exception {
                        FileAnalysisItem item = detectedData.getShowData();
                        if (item == null) {
                            return false;
                        }
                        Context context = AppModule.provideAppContext();
                        // False without POST_NOTIFICATIONS (API 33+) or with notifications off.
                        if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                            return false;
                        }
                        // One id per analysis type, so a newer result replaces the older one.
                        NotificationManagerCompat.from(context)
                                .notify(item.getNotificationId(), buildNotification(context, item));
                        showInfo.count++;
                        if (showInfo.time == 0) {
                            showInfo.time = System.currentTimeMillis();
                        }
                        SPManager.setStringValue(CommonConstants.COMMON_FILE, SP_KEY_SHOW_INFO, JSON.toJSONString(showInfo));
                        return true;
                    }
                });
    }

    /**
     * A record older than the window is reset here; it is saved again with the next show.
     */
    public static NotificationDetectShowInfo readShowInfo() {
        String jsonString = SPManager.getStringValue(CommonConstants.COMMON_FILE, SP_KEY_SHOW_INFO, "");
        NotificationDetectShowInfo showInfo = null;
        if (!TextUtils.isEmpty(jsonString)) {
            showInfo = JSON.parseObject(jsonString, NotificationDetectShowInfo.class);
        }
        if (showInfo == null) {
            showInfo = new NotificationDetectShowInfo();
        } else if (System.currentTimeMillis() - showInfo.time > SHOW_WINDOW) {
            showInfo.resetData();
        }
        return showInfo;
    }

    /**
     * A tap opens the analysis screen for this type through the hot splash, as the pops do.
     */
    public static Notification buildNotification(Context context, FileAnalysisItem item) {
        Intent intent = new Intent(Intent.ACTION_VIEW, HotSplashActivity.getCurrentActivityUri().build());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("clickNotification", true);
        intent.putExtra("source_from", "notification");
        intent.putExtra("to_where", "analysis");
        intent.putExtra("analysis_type", item.analysisType);
        intent.putExtra("is_to_clear_directly", true);
        PendingIntent pi = PendingIntent.getActivity(context, item.getNotificationId(), intent,
                NotificationUtil.getUpdateCurrentCompatFlag());

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context,
                NotificationUtil.createNotificationChannel(context))
                .setSmallIcon(R.drawable.notification_icon)
                .setContentTitle(item.getTitle())
                .setContentText(item.getNotificationContent())
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pi)
                .setAutoCancel(true);
        if (item.getIcon() != 0) {
            builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), item.getIcon()));
        }
        return builder.build();
    }
}
