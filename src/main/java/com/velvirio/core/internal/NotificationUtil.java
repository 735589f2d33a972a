/*
 * Builds quiet, minimum-priority notifications for services, drawn from a custom layout, and the
 * minimum-importance channel they post to. createNotificationChannel registers the channel on API
 * 26 and later and returns its id, which callers then pass to
 * buildServiceDefaultNotificationBuilder. buildServiceDefaultNotification just builds that
 * builder's result. The tap action is a PendingIntent whose flags come from
 * getUpdateCurrentCompatFlag.
 */
package com.velvirio.core.internal;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.velvirio.core.R;

public class NotificationUtil {

    /**
     * 新闻栏的通知id
     */
    public static final int NEWS_BAR_NOTIFICATION_ID = 1;

    /**
     * Holds the same value, 1, as NEWS_BAR_NOTIFICATION_ID. Android replaces a posted notification
     * when another is posted with an equal id and tag.
     */
    public static final int FOREGROUND_NOTIFICATION_ID = 1;

    /**
     * 创建默认的服务通知
     *
     * @param context   Context，上下文Context
     * @param channelId String，渠道id
     * @param boxId     LayoutRes，布局id
     * @param icon      DrawableRes，通知小icon
     * @param intent    Intent，点击通知后需要打开的界面
     * @return Notification实例
     */
    @NonNull
    public static Notification buildServiceDefaultNotification(@NonNull Context context, @NonNull String channelId,
                                                               @LayoutRes int boxId, @DrawableRes int icon,
                                                               @NonNull Intent intent) {
        // Serves callers that need no further changes to the builder.
        return buildServiceDefaultNotificationBuilder(context, channelId, boxId, icon, intent).build();
    }

    @NonNull
    public static NotificationCompat.Builder buildServiceDefaultNotificationBuilder(@NonNull Context context, @NonNull String channelId,
                                                                                    @LayoutRes int boxId, @DrawableRes int icon,
                                                                                    @NonNull Intent intent) {
        // The layout id is resolved in this app's own package, so boxId must be a layout resource
        // of the calling app.
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), boxId);

        // The request code is the intent's hashCode, so intents with different hash codes get
        // separate PendingIntents instead of sharing one slot.
        final PendingIntent contentIntent = PendingIntent.getActivity(context, intent.hashCode(), intent, getUpdateCurrentCompatFlag());

        // Sound, vibration and lights are cleared and priority is set to minimum so the
        // notification stays silent before API 26, where channel importance does not apply.
        // setOnlyAlertOnce keeps later updates from alerting again.
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(icon)
                .setCustomContentView(remoteViews)
                .setContentTitle(context.getResources().getString(R.string.notification_static_content))
                .setSound(null)
                .setVibrate(null)
                .setLights(0, 0, 0)
                .setOnlyAlertOnce(true)
                .setShowWhen(false)
                .setPriority(NotificationCompat.PRIORITY_MIN)
                .setContentIntent(contentIntent);

        return builder;
    }

    /**
     * 创建通知channel。
     *
     * @param context   Context
     * @param channelId String，渠道id
     * @param name      String，渠道名称
     * @return String：渠道id
     */
    @NonNull
    public static String createNotificationChannel(@Nullable Context context, @NonNull @Size(min = 1) String channelId,
                                                   @NonNull @Size(min = 1) String name) {
        // With no context the channel cannot be registered, but the id is still returned so
        // callers can pass it on unchanged.
        if (context == null) {
            return channelId;
        }
        // Create the NotificationChannel, but only on API 26+ because
        // the NotificationChannel class is new and not in the support library
        // 创建 NotificationChannel
        final NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // 只在 26 以上可以使用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建渠道，重要性为 IMPORTANCE_MIN
            // Register the channel with the system
            notificationManagerCompat.createNotificationChannel(
                    new NotificationChannel(channelId,
                            name,
                            NotificationManagerCompat.IMPORTANCE_MIN));
        }

        // The same id is returned on every API level; below 26 no channel is created and
        // NotificationCompat does not use the id.
        return channelId;
    }

    /**
     * Picks the PendingIntent flag by API level: FLAG_IMMUTABLE from API 23, FLAG_UPDATE_CURRENT
     * below that. The two are never combined.
     */
    public static int getUpdateCurrentCompatFlag() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PendingIntent.FLAG_IMMUTABLE;
        } else {
            return PendingIntent.FLAG_UPDATE_CURRENT;
        }
    }
}
