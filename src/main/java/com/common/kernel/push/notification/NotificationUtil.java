/*
 * Builds the Notification objects for pushes and leaves posting them to callers.
 * buildFirstNotification fills one from a randomly chosen local NotifyData. buildNotification
 * fills one from a PullMessage and downloads its big image through getBitmapByUrl, blocking until
 * Glide finishes. Both point the tap at the URI from HotSplashActivity with deeplink extras, wrap
 * it in a PendingIntent using getOneShotCompatFlag, and register the channel through
 * createNotificationChannel before building.
 */
package com.common.kernel.push.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;
import com.common.bisns.splash.HotSplashActivity;
import com.common.entity.NotifyData;
import com.common.kernel.push.core.PullMessage;
import com.common.utils.NotificationHelper;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

import java.util.Random;

public class NotificationUtil {

    /**
     * 生成新手推送的通知
     */
    public static Notification buildFirstNotification() {
        Uri.Builder builder = HotSplashActivity.getCurrentActivityUri();
        // The tap opens the current splash URI in a fresh task. The extras mark a clicked push,
        // flag this as the first-notification variant and carry the deeplink to follow.
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("clickNotification", true);
        intent.putExtra("source_from", "push");
        intent.putExtra("key_is_first_notification", true);
        Random random = new Random();
        // nextInt(4) gives an index from 0 to 3, so one of the first four NotifyData entries is
        // shown; for example, index 2 picks the third.
        int index = random.nextInt(4);
        NotifyData newData = NotificationHelper.getInstance().getNotifyData(index);
        String deeplink = newData.deeplink;
        Logger.d("ContactAlive", "deeplink >>> " + deeplink);
        intent.putExtra("deeplink", deeplink);
        intent.putExtra("to_where", "deeplink");
        // Intent does not override hashCode, so each new Intent object usually gets its own
        // request code, and one pending tap does not replace another's extras.
        PendingIntent pi = PendingIntent.getActivity(AppModule.provideAppContext(), intent.hashCode(), intent, getOneShotCompatFlag());

        // img is a drawable resource id; the decoded bitmap serves as both the large icon and the
        // expanded picture.
        Bitmap bitmap = BitmapFactory.decodeResource(AppModule.provideAppContext().getResources(), newData.img);
        // The group key is the current time in milliseconds, so notifications built at different
        // moments are not bundled into one group.
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AppModule.provideAppContext(), createNotificationChannel(AppModule.provideAppContext()))
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(bitmap)
                .setContentTitle(newData.title)
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setGroup(String.valueOf(System.currentTimeMillis()))
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(newData.title)
                        .bigPicture(bitmap));

        return mBuilder.build();
    }

    @Nullable
    public static Notification buildNotification(@Nullable PullMessage message) {
        Notification mNotification = null;
        // Without a message or a link there is nothing to open, so null is returned and callers
        // must check for it.
        if (message == null || TextUtils.isEmpty(message.link)) {
            return mNotification;
        }

        Uri.Builder builder = HotSplashActivity.getCurrentActivityUri();
        Intent intent = new Intent(Intent.ACTION_VIEW, builder.build());
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("clickNotification", true);
        intent.putExtra("source_from", "push");
        intent.putExtra("deeplink", message.link);
        intent.putExtra("to_where", "deeplink");
        if (message.extra != null) {
            // The extra map is serialized as JSON, so the tracking data travels with the tap as a
            // single string.
            intent.putExtra("push_track", JSON.toJSONString(message.extra));
        }

        PendingIntent pi = PendingIntent.getActivity(AppModule.provideAppContext(), intent.hashCode(), intent, getOneShotCompatFlag());
        // Blocks until the image loads, and the default background drawable is used if the load
        // fails, so call this off the main thread.
        Bitmap pic = getBitmapByUrl(AppModule.provideAppContext(), message.bigImage, null, R.drawable.common_image_default_bg);
        String channelId = createNotificationChannel(AppModule.provideAppContext());
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(AppModule.provideAppContext(), channelId)
                .setSmallIcon(R.drawable.notification_icon)
                .setLargeIcon(pic)
                .setContentTitle(message.title + "")
                .setContentText(message.content + "")
                .setPriority(NotificationCompat.PRIORITY_MAX)
                .setContentIntent(pi)
                .setAutoCancel(true)
                .setGroup(String.valueOf(System.currentTimeMillis()))
                .setStyle(new NotificationCompat.BigPictureStyle()
                        .setBigContentTitle(message.title + "")
                        .setSummaryText(message.content + "")
                        .bigPicture(pic));

        return mNotification = mBuilder.build();
    }

    @NonNull
    public static String createNotificationChannel(Context context) {
        // With no context the fallback id is returned and no channel is created.
        if (context == null) {
            return "fcm_default_channel";
        }
        String channelId = context.getString(R.string.default_notification_channel_id);
        NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelName = context.getString(R.string.default_notification_channel_name);
            NotificationChannel channel = new NotificationChannel(channelId,
                    channelName,
                    NotificationManager.IMPORTANCE_HIGH);
            channel.enableVibration(true);
            channel.enableLights(true);
            notificationManager.createNotificationChannel(channel);
        }
        return channelId;
    }

    /**
     * Loads url synchronously as a Bitmap, bypassing the memory cache. Returns null for a null
     * context. If the load fails, it decodes defaultImg when that is a positive resource id and
     * returns null otherwise.
     */
    public static Bitmap getBitmapByUrl(Context context, String url, BitmapTransformation transformation, int defaultImg) {
        if (context == null) {
            return null;
        }
        RequestOptions options = transformation == null ?
                RequestOptions.noTransformation().placeholder(defaultImg).error(defaultImg)
                : RequestOptions.bitmapTransform(transformation).placeholder(defaultImg).error(defaultImg);

        RequestBuilder<Bitmap> builder = Glide.with(context.getApplicationContext()).asBitmap();
        FutureTarget<Bitmap> future = builder
                .load(url)
                .skipMemoryCache(true)
                .apply(options)
                .submit();
        Bitmap pic = null;
        try {
            pic = future.get();
        } catch (Exception e) {
            if (defaultImg > 0) {
                pic = BitmapFactory.decodeResource(context.getResources(), defaultImg);
            }
        }
        return pic;
    }

    /**
     * From API 23 the PendingIntent is only made immutable; older versions instead get
     * FLAG_ONE_SHOT, so the tap works once.
     */
    public static int getOneShotCompatFlag() {
        return Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_ONE_SHOT;
    }

    /**
     * Same split as getOneShotCompatFlag, with FLAG_UPDATE_CURRENT below API 23.
     */
    public static int getUpdateCurrentCompatFlag() {
        return Build.VERSION.SDK_INT >= 23 ? PendingIntent.FLAG_IMMUTABLE : PendingIntent.FLAG_UPDATE_CURRENT;
    }
}
