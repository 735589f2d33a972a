/*
 * Runs as a WorkManager job that, each time it executes, enqueues a DispatchFlagWorker carrying
 * WORKER_ALIVE and then reports success. The work is an RxJava Single with a nine-minute timeout,
 * and a timeout or any other error is only logged and then turned into success, so WorkManager
 * never sees this job fail.
 */
package com.velvirio.alive.work.core;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.RxWorker;
import androidx.work.WorkerParameters;

import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.work.constant.AliveFlag;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.AppUtil;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 保活 Worker：分发 WORKER_ALIVE 标志
 */
public class AliveWorker extends RxWorker {
    public AliveWorker(@NonNull Context context, @NonNull WorkerParameters params) {
        super(context, params);
        // Every log call in these workers is gated on the shared loggable switch, so with it off
        // the constructor does nothing extra.
        if (AliveConfiguration.loggable) {
            Logger.d("PU@Alive#AliveWorker", "AliveWorker create");
        }
    }

    @NonNull
    @Override
    public Single<Result> createWork() {
        // The body only enqueues the dispatch request and does not wait for it to run, so the
        // Single normally succeeds at once and the timeout is a limit rarely reached.
        return Single.create(new SingleOnSubscribe<Result>() {
            @Override
            public void subscribe(@NonNull SingleEmitter<Result> emitter) throws Exception {
                if (AliveConfiguration.loggable) {
                    Logger.d("PU@Alive#", "alive by alive worker." + AppUtil.getProcessName(getApplicationContext()) + "-" + Thread.currentThread().getName());
                }
                // WORKER_ALIVE is not in either throttled group of DispatchFlagWorker, so each run
                // of this job is forwarded to the event handler.
                DispatchFlagWorker.start(getApplicationContext(), AliveFlag.WORKER_ALIVE);
                emitter.onSuccess(Result.success());
            }
        }).timeout(9, TimeUnit.MINUTES)
                .doOnSuccess(new Consumer<Result>() {
                    @Override
                    public void accept(Result result) throws Exception {
                        if (AliveConfiguration.loggable) {
                            Logger.d("PU@Alive#AliveWorker", "AliveWorker doOnSuccess.");
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (AliveConfiguration.loggable) {
                            Logger.d("PU@Alive#AliveWorker", "AliveWorker doOnError: " + throwable.getMessage());
                        }
                    }
                })
                .onErrorReturn(new Function<Throwable, Result>() {
                    @Override
                    public Result apply(Throwable throwable) throws Exception {
                        // Because errors map to success rather than failure or retry, a failed run
                        // leaves WorkManager's schedule for this job unchanged.
                        return Result.success();
                    }
                });
    }
}
