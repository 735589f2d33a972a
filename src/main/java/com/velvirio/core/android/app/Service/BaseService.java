/*
 * Base service that supplies a default foreground notification and a way to start itself in the
 * foreground. buildServiceDefaultNotification assembles the notification from overridable hooks
 * for channel, layout, icon and launcher intent. startForegroundIfNeed posts it under
 * createNotificationID. Subclasses must provide buildServiceIntent.
 */
package com.velvirio.core.android.app.Service;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.velvirio.core.R;
import com.velvirio.core.internal.NotificationUtil;
import com.velvirio.core.util.AppUtil;

public abstract class BaseService extends Service {

    public abstract Intent buildServiceIntent();

    /**
     * Contract pairing a service instance with its binder through onBind and getService.
     */
    public abstract static interface BaseServiceIBinder<T extends BaseService> {

        public abstract void onBind(T service);

        public abstract T getService();

    }

    public Notification buildServiceDefaultNotification(){
        // Each part comes from its own hook, so a subclass can override one of them to change only
        // that part.
        String channel = createNotificationChannel();
        @LayoutRes int layout = createNotificationLayout();
        @DrawableRes int iconRes = createNotificationIcon();
        Intent intent = createAppLauncherIntent();
        return NotificationUtil.buildServiceDefaultNotification(this, channel, layout, iconRes, intent);
    }

    public Intent createAppLauncherIntent() {
        return AppUtil.getLauncherIntent(this);
    }

    public int createNotificationID() {
        return 1;
    }

    @LayoutRes
    public int createNotificationLayout() {
        return R.layout.notification_static_service_default_notification;
    }

    @DrawableRes
    public int createNotificationIcon() {
        return android.R.drawable.stat_notify_sync;
    }

    public void forceForeground(@NonNull Intent intent) {
        // On Android 8.0 and later, startForegroundService requires startForeground to follow
        // soon, so this call must stay after it.
        ContextCompat.startForegroundService(getApplicationContext(), intent);
        startForegroundIfNeed();
    }

    public void startForegroundIfNeed() {
        int sdk_int = Build.VERSION.SDK_INT;
        // Below Android 8.0 nothing is posted and the service is not promoted to the foreground
        // here.
        if (sdk_int >= Build.VERSION_CODES.O) {
            startForeground(createNotificationID(), buildServiceDefaultNotification());
        }
    }

    @NonNull
    public String createNotificationChannel() {
        return NotificationUtil.createNotificationChannel(this, "default","Notification");
    }
}
