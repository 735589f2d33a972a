/*
 * Carries a keep-alive trigger code into a one-time WorkManager job and forwards it to the
 * configured EventHandler. start() packs the code into input data and enqueues it; createWork()
 * reads it back, throttles two groups of codes to one pass per ten minutes each, and calls
 * dispatchFlag(), which posts an MSG_NEW_WORK message. The two timestamps are static fields, so
 * each window is kept per process and starts over when the process restarts.
 */
package com.velvirio.alive.work.core;

import android.content.Context;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;
import androidx.work.multiprocess.RemoteWorkManager;

import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.core.AliveManager;
import com.velvirio.alive.work.constant.AliveFlag;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.AppUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

public class DispatchFlagWorker extends RxWorker {
    public static final String TAG = "PU@Alive#DispatchFlagWorker";
    public static final String ALIVE_KEY = "alive_key";
    /**
     * 同类保活的最小间隔：10分钟
     */
    private static final long MIN_INTERVAL = 600000L;
    /**
     * Time in milliseconds of the last sync-group trigger that passed; zero means none yet in this
     * process, which lets the first one through.
     */
    public static long lastSyncAliveTime;
    /**
     * Time in milliseconds of the last breaking-action trigger that passed; zero lets the first
     * one through.
     */
    public static long lastBreakingTime;

    public DispatchFlagWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
    }

    public static long getLastSyncAliveTime() {
        return lastSyncAliveTime;
    }

    /**
     * Returns the value just stored, so a caller can set and read in one expression.
     */
    public static long setLastSyncAliveTime(long lastSyncAliveTime) {
        DispatchFlagWorker.lastSyncAliveTime = lastSyncAliveTime;
        return DispatchFlagWorker.lastSyncAliveTime;
    }

    public static long getLastBreakingTime() {
        return lastBreakingTime;
    }

    public static long setLastBreakingTime(long lastBreakingTime) {
        DispatchFlagWorker.lastBreakingTime = lastBreakingTime;
        return DispatchFlagWorker.lastBreakingTime;
    }

    public static void start(@NonNull Context context, @AliveFlag int aliveType) {
        if (AliveConfiguration.loggable) {
            Logger.d(TAG, "start AliveFlag: " + aliveType + " : " + AppUtil.getProcessName(context) + "-" + Thread.currentThread().getName());
        }
        // The code travels as an int under ALIVE_KEY and is read back with the same key in
        // createWork().
        Data data = new Data.Builder()
                .putInt(ALIVE_KEY, aliveType)
                .build();
        OneTimeWorkRequest oneTimeWorkRequest = new OneTimeWorkRequest.Builder(DispatchFlagWorker.class)
                .setInputData(data)
                .build();

        // Enqueued through the multiprocess RemoteWorkManager, so the call can be made from a
        // process other than the one WorkManager runs in.
        RemoteWorkManager.getInstance(context)
                .enqueue(oneTimeWorkRequest);
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        return Single.create(new SingleOnSubscribe<Result>() {
            @Override
            public void subscribe(@NonNull final SingleEmitter<Result> emitter) throws Exception {
                if (AliveConfiguration.loggable) {
                    Logger.d(TAG, "aliveType: " + getInputData().getInt(ALIVE_KEY, 0));
                }
                // A missing key yields 0, which matches no throttled case and is dispatched
                // directly.
                @AliveFlag int aliveType = getInputData().getInt(ALIVE_KEY, 0);

                switch (aliveType) {
                    // Authenticator, sync and Leoric triggers share one window: a sync at t=0
                    // passes, a Leoric at t=5 min is dropped, and an authenticator at t=10 min
                    // plus 1 ms passes, since the gap must exceed 600000 ms.
                    case AliveFlag.SERVICE_AUTHENTICATOR:
                        // 每隔10分钟执行一次
                    case AliveFlag.SERVICE_SYNC:
                    case AliveFlag.SERVICE_LEORIC:
                        long currentSyncAliveTime = System.currentTimeMillis();
                        if (DispatchFlagWorker.getLastSyncAliveTime() == 0 || currentSyncAliveTime - DispatchFlagWorker.getLastSyncAliveTime() > MIN_INTERVAL) {
                            if (AliveConfiguration.loggable) {
                                Logger.d("PU@Alive#", "alive by Sync/Leoric, pass");
                            }
                            // The timestamp moves only when a trigger passes, so dropped triggers
                            // do not push the window further out.
                            DispatchFlagWorker.setLastSyncAliveTime(currentSyncAliveTime);
                            dispatchFlag(aliveType);
                        } else {
                            if (AliveConfiguration.loggable) {
                                Logger.d("PU@Alive#", "alive by Sync/Leoric, but too frequently, limit: " + MIN_INTERVAL);
                            }
                        }
                        break;
                    // Foreground, background, connectivity, power, unlock, screen-off and
                    // GCM-receiver triggers share a second window, kept apart from the sync group,
                    // so one group never blocks the other.
                    case AliveFlag.APP_IN:
                        // 每隔10分钟执行一次
                    case AliveFlag.APP_OUT:
                    case AliveFlag.CONNECTIVITY_ACTION:
                    case AliveFlag.ACTION_POWER_CONNECTED:
                    case AliveFlag.ACTION_USER_PRESENT:
                    case AliveFlag.ACTION_SCREEN_OFF:
                    case AliveFlag.BROADCAST_RECEIVER_GCM_PREFIX:
                        long currentBreakingTime = System.currentTimeMillis();
                        if (DispatchFlagWorker.getLastBreakingTime() == 0 || currentBreakingTime - DispatchFlagWorker.getLastBreakingTime() > MIN_INTERVAL) {
                            if (AliveConfiguration.loggable) {
                                Logger.d("PU@Alive#", "alive by breaking action: " + aliveType + ", pass");
                            }
                            DispatchFlagWorker.setLastBreakingTime(currentBreakingTime);
                            dispatchFlag(aliveType);
                        } else {
                            if (AliveConfiguration.loggable) {
                                Logger.d("PU@Alive#", "alive by breaking action: " + aliveType + ", but too frequently, limit: " + MIN_INTERVAL);
                            }
                        }
                        break;
                    default:
                        // Every other code, including WORKER_ALIVE and the cloud-messaging codes,
                        // is forwarded each time without a rate limit.
                        dispatchFlag(aliveType);
                        break;
                }

                // Success is reported whether the trigger was forwarded or dropped by the window.
                emitter.onSuccess(Result.success());
            }
        }).doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (AliveConfiguration.loggable) {
                    Logger.d(TAG, "doOnSubscribe" + AppUtil.getProcessName(getApplicationContext()));
                }
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (AliveConfiguration.loggable) {
                    Logger.d(TAG, throwable.getMessage());
                }
            }
        }).onErrorReturn(new Function<Throwable, Result>() {
            @Override
            public Result apply(@NonNull Throwable throwable) throws Exception {
                // Unlike AliveWorker, an error here becomes a failure result, which WorkManager
                // records for this request.
                return Result.failure();
            }
        });
    }

    /**
     * Posts the code as a boxed Integer in msg.obj, which EventHandler unboxes for MSG_NEW_WORK.
     * When AliveManager has no configuration yet, the message is not sent and the code is lost,
     * though the throttle timestamp has already been updated by the caller.
     */
    public final void dispatchFlag(@AliveFlag int aliveType) {
        if (AliveConfiguration.loggable) {
            Logger.d(TAG, "dispatchFlag: " + aliveType);
        }
        Message msg = new Message();
        msg.what = EventHandler.MSG_NEW_WORK;
        msg.obj = aliveType;
        AliveConfiguration configuration = AliveManager.getInstance().getConfiguration();
        if (configuration != null) {
            configuration.getEventHandler().sendMessage(msg);
        }
    }

}
