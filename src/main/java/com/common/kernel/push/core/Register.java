/*
 * Turns an optional push token into a Boolean that says whether it was reported to the server.
 * registerToken calls resolveToken, which uses a non-empty token as is and otherwise asks FCM
 * through getFirebaseToken. The resolved token is then sent with device and app details through
 * PushRemoteDataSource.reportPushRegister. Every failure on this path, from a missing FirebaseApp
 * to a network error, becomes an empty token or false, so subscribers receive a value rather than
 * an error.
 */
package com.common.kernel.push.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.network.RequestManager;
import com.common.utils.AppHelper;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.messaging.FirebaseMessaging;
import com.velvirio.core.util.DeviceUtil;
import com.velvirio.kernel.network.response.EagleeeResponse;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.Locale;

/**
 * 用于将 Token 和设备信息注册给 Server
 */
public class Register {
    public static final String TAG = "PU@Register";

    /**
     * Emits one string: the given token when it is non-empty, or else the token fetched from FCM,
     * where a fetch error becomes an empty string. A null input is handled the same way as an
     * empty one.
     */
    public static Observable<String> resolveToken(@Nullable final String token) {
        if (TextUtils.isEmpty(token)) {
            //没有原始的token,尝试从FCM去拉取
            return getFirebaseToken()
                    .observeOn(VelvirioSchedulers.normPriorityThread())
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                        }
                    }).doOnNext(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                        }
                    }).doOnComplete(new Action() {
                        @Override
                        public void run() throws Exception {
                        }
                    }).doOnError(new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                        }
                    }).onErrorReturn(new Function<Throwable, String>() {
                        @Override
                        public String apply(Throwable throwable) throws Exception {
                            return "";
                        }
                    });
        } else {
            // A known token skips the FCM request entirely.
            return Observable.just(token);
        }
    }

    @NonNull
    public static Observable<String> getFirebaseToken() {
        // Cold source: each subscription asks FCM again, and it emits one value, the token or an
        // empty string, when the Task completes.
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                FirebaseMessaging messaging;
                try {
                    messaging = FirebaseMessaging.getInstance();
                } catch (IllegalStateException e) { // no FirebaseApp in this process: no token
                    emitter.onNext("");
                    emitter.onComplete();
                    return;
                }
                messaging
                        .getToken()
                        .addOnCompleteListener(new OnCompleteListener<String>() {
                            @Override
                            public void onComplete(@NonNull Task<String> task) {
                                // isSuccessful is checked first because getResult on a failed Task
                                // throws; a failed task and an empty token both come out as an
                                // empty string.
                                emitter.onNext(task.isSuccessful() && !TextUtils.isEmpty(task.getResult())
                                        ? task.getResult()
                                        : "");
                                emitter.onComplete();
                            }
                        });
            }
        });
    }

    /**
     * Resolves the token and reports it, emitting true only when the server call returned a
     * response. An empty resolved token gives false without any request. The action id is sent as
     * the last parameter, so ReportAction.ON_NEW_TOKEN reports 16.
     */
    public static Observable<Boolean> registerToken(@Nullable final String token, @NonNull final ReportAction action) {
        // subscribeOn puts the token lookup, and the device-info reads made while building the
        // request, on the normal-priority worker rather than on the subscriber's thread.
        return resolveToken(token).subscribeOn(VelvirioSchedulers.normPriorityThread())
                .concatMap(new Function<String, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(String resolvedToken) throws Exception {
                        if (TextUtils.isEmpty(resolvedToken)) {
                            return Observable.just(false);
                        } else {
                            return RequestManager.getInstance()
                                    .createApi(PushRemoteDataSource.class)
                                    .reportPushRegister(resolvedToken,
                                            DeviceUtil.getSimOperator(),
                                            AppHelper.getAppPackageName(),
                                            AppHelper.getDeviceIdRunOnSubThread(),
                                            AppHelper.getAndroidId(),
                                            "android",
                                            7,
                                            Locale.getDefault().getCountry(),
                                            DeviceUtil.getSystemLanguage(),
                                            DeviceUtil.getSystemBrand(),
                                            DeviceUtil.getSystemModel(),
                                            AppHelper.getAppVersionName(),
                                            DeviceUtil.getTimeZone(),
                                            AppHelper.getUuid(),action.getActionId())
                                    .map(new Function<EagleeeResponse<Object>, Boolean>() {
                                        @Override
                                        public Boolean apply(EagleeeResponse<Object> res) throws Exception {
                                            // Any response that arrives counts as success; its
                                            // content is not inspected.
                                            return true;
                                        }
                                    }).doOnComplete(new Action() {
                                        @Override
                                        public void run() throws Exception {
                                        }
                                    }).doOnError(new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) throws Exception {
                                        }
                                    }).onErrorReturn(new Function<Throwable, Boolean>() {
                                        @Override
                                        public Boolean apply(Throwable throwable) throws Exception {
                                            // Request failures become false, so one failed report
                                            // does not end the caller's stream with an error.
                                            return false;
                                        }
                                    });
                        }
                    }
                }).doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                }).onErrorReturn(new Function<Throwable, Boolean>() {
                    @Override
                    public Boolean apply(Throwable throwable) throws Exception {
                        return false;
                    }
                });
    }
}
