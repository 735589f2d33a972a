/*
 * Pulls pending push messages from the server and posts each one as a system notification.
 * requestPullMsg builds the chain on the normal-priority scheduler: it records a request stat,
 * waits for a Firebase token and sends one pull per token with the device description. It then
 * converts the wrapped response through ResponseDataProcessor and hands the message list to
 * showNotifications. Any error along the way is counted and replaced by an empty list, so
 * subscribers get a list rather than an error. One shared instance is kept.
 */
package com.common.kernel.push.core;

import android.app.Notification;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.kernel.push.notification.NotificationUtil;
import com.common.stats.PushStats;
import com.common.utils.AppHelper;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.kernel.network.response.ResponseDataProcessor;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 推送数据仓库，负责拉取推送消息并展示通知。
 */
public class PushRepository {

    /**
     * Volatile for the double-checked locking in getInstance.
     */
    private static volatile PushRepository instance;

    private PushRemoteDataSource remoteDataSource;

    private AtomicInteger notificationIdCounter = new AtomicInteger(1);

    public PushRepository(PushRemoteDataSource remoteDataSource) {
        this.remoteDataSource = remoteDataSource;
    }

    public static PushRepository getInstance(PushRemoteDataSource remoteDataSource) {
        // Only the first call's data source is used; later calls get the existing instance
        // whatever they pass.
        if (instance == null) {
            synchronized (PushRepository.class) {
                if (instance == null) {
                    instance = new PushRepository(remoteDataSource);
                }
            }
        }
        return instance;
    }

    private ObservableSource<EagleeeResponse<PullMessageResponse>> pullMessageFromServer(JSONObject customTrack, String scene, String deviceToken)
            throws Exception {
        // Arguments follow pullMessage's parameter order: mcc gets the SIM operator, gaid gets
        // AppHelper.getDeviceIdRunOnSubThread, push_sdk gets FCM and trendingOn gets 0.
        return remoteDataSource.pullMessage(deviceToken,
                DeviceUtil.getSimOperator(),
                AppHelper.getAppPackageName(),
                AppHelper.getDeviceIdRunOnSubThread(),
                AppHelper.getAndroidId(),
                PushRemoteDataSource.MobileApp.ANDROID,
                PushRemoteDataSource.PushSDK.FCM,
                DeviceUtil.getSystemCountry(),
                DeviceUtil.getSystemLanguage(),
                DeviceUtil.getSystemBrand(),
                DeviceUtil.getSystemModel(),
                AppHelper.getAppVersionName(),
                DeviceUtil.getTimeZone(),
                AppHelper.getUuid(),
                customTrack,
                scene,
                0);
    }

    private ObservableSource<EagleeeResponse<PullMessageResponse>> pullWithFirebaseToken(final JSONObject customTrack, final String scene, Boolean aBoolean)
            throws Exception {
        // concatMap runs the pulls for several emitted tokens one after another; the switch to the
        // normal-priority scheduler happens before each request is made.
        return Register.getFirebaseToken()
                .observeOn(VelvirioSchedulers.normPriorityThread())
                .concatMap(deviceToken -> pullMessageFromServer(customTrack, scene, deviceToken));
    }

    public List<PullMessage> showNotifications(PullMessageResponse res) throws Exception {

        // Counted for every response, before checking whether it holds messages.
        PushStats.logPushResponse();

        List<PullMessage> messages = new ArrayList<>();
        // An empty or null list skips all work and returns an empty list.
        if (Check.isNotEmpty(res.messageList)) {

            PushStats.logPushResponseValid();

            for (PullMessage message : res.messageList) {
                if (message == null) {
                    continue;
                }

                // Runs before building, so a message with only a big image still has a small one.
                fillSmallImage(message);

                final Notification notification = NotificationUtil.buildNotification(message);
                // Messages for which NotificationUtil returns null are dropped without a stat and
                // left out of the result.
                if (notification == null) {
                    continue;
                }

                // Checked for each message. Without the permission, which exists from API 33, the
                // message is counted as not shown rather than posted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(AppModule.provideAppContext(),
                        "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {

                    // PullMessage does not override hashCode, so the id comes from Object.hashCode
                    // of this instance, not from getNotificationId.
                    NotificationManagerCompat.from(AppModule.provideAppContext())
                            .notify(message.hashCode(), notification);
                    messages.add(message);

                    PushStats.logPushShow(JSON.toJSONString(message.extra));
                } else {

                    PushStats.logPushShowNoPmn();
                }
            }
        }
        return messages;
    }

    /**
     * 拉取推送消息
     */
    public Observable<List<PullMessage>> requestPullMsg(JSONObject track, String scene) {
        TextUtils.isEmpty(scene);

        return Observable.just(true)
                .subscribeOn(VelvirioSchedulers.normPriorityThread())
                .observeOn(VelvirioSchedulers.normPriorityThread())
                .doOnSubscribe(disposable -> logPullRequest(disposable))
                .flatMap(aBoolean -> pullWithFirebaseToken(track, scene, aBoolean))
                .map(new ResponseDataProcessor<>())
                .map(this::showNotifications)
                .doOnError(throwable -> PushStats.logPushResponseError())
                .onErrorReturn(throwable -> new ArrayList<>());
    }

    private static void logPullRequest(Disposable d) throws Exception {
        PushStats.logPushRequest();
    }

    public synchronized int getNotificationId() {
        // The counter starts at 1, so the first call returns 2.
        return notificationIdCounter.incrementAndGet();
    }

    private void fillSmallImage(@NonNull PullMessage pm) {
        // If bigImage is also missing, smallImage takes that value, which may be null.
        if (TextUtils.isEmpty(pm.smallImage)) {
            pm.smallImage = pm.bigImage;
        }
    }

}
