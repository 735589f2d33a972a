/*
 * Makes sure a periodic AliveWorker job is registered with WorkManager under the tag and unique
 * name ALIVE_WORKER. checkAliveWorker queries the jobs with that tag on a background scheduler and
 * decides whether a new one is needed. Only then does it call createAliveWorker, which enqueues
 * one with REPLACE. Both pipelines turn errors into a false emission, so a subscriber receives one
 * Boolean followed by completion.
 */
package com.velvirio.alive.work.work.impl;

import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.core.AliveManager;
import com.velvirio.alive.work.core.AliveWorker;
import com.velvirio.alive.work.work.AbsWork;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.Check;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 描述: 检查AliveWorker
 */
public class CheckAliveWork extends AbsWork {

    @Override
    public Observable<Boolean> workBody() {
        // The result is true when an unfinished worker was kept or a new one was enqueued, and
        // false when the query or the enqueue failed.
        return CheckAliveWork.checkAliveWorker();
    }

    @Override
    public boolean allowInterrupt() {
        return false;
    }

    @Override
    public int priority() {
        return 1;
    }

    @androidx.annotation.NonNull
    @Override
    public String workName() {
        return "CheckAliveWork";
    }

    @Override
    public int workFlag() {
        return 488975;
    }

    /**
     * Raw-typed wrapper around createAliveWorker, used as the inner source when the check asks for
     * a recreate.
     */
    public static Observable createAliveWorkerObservable() {
        return CheckAliveWork.createAliveWorker();
    }

    public static Observable<Boolean> createAliveWorker() {
        // No scheduler is set here. Inside checkAliveWorker this runs on the scheduler thread that
        // delivers the check result.
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                // 900000 ms is 15 minutes between runs, the shortest interval WorkManager allows
                // for periodic work.
                PeriodicWorkRequest aliveWork = new PeriodicWorkRequest.Builder(AliveWorker.class, 900000L, TimeUnit.MILLISECONDS)
                        .addTag("ALIVE_WORKER")
                        .build();
                String workId = aliveWork.getId().toString();
                if (AliveConfiguration.loggable) {
                    Logger.d(TAG, "checkAliveWorker(AliveWorker)  workId ==> " + workId);
                }
                // REPLACE cancels any pending work with the unique name ALIVE_WORKER and installs
                // this request, so each call restarts the period. The check avoids calling this
                // while an unfinished worker exists.
                WorkManager.getInstance(AliveManager.getInstance().getContext())
                        .enqueueUniquePeriodicWork("ALIVE_WORKER", ExistingPeriodicWorkPolicy.REPLACE, aliveWork);
                // Emits true once the enqueue call returns; it does not wait for the worker to
                // run.
                emitter.onNext(true);
                emitter.onComplete();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (AliveConfiguration.loggable) {
                    Logger.d(TAG, "createAliveWorker doOnError: " + throwable.getMessage());
                }
            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(@NonNull Throwable throwable) throws Exception {
                return false;
            }
        });
    }

    public static Observable<Boolean> checkAliveWorker() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Boolean> emitter) throws Exception {
                boolean needRecreateWorker = false;
                // get() blocks on the WorkManager future until the query finishes, which is why
                // the pipeline is subscribed on a background scheduler. An interruption or a
                // failed query throws here and ends as false.
                List<WorkInfo> workInfoList = WorkManager.getInstance(AliveManager.getInstance().getContext())
                        .getWorkInfosByTag("ALIVE_WORKER")
                        .get();
                if (!Check.isEmpty(workInfoList)) {
                    if (AliveConfiguration.loggable) {
                        Logger.d(TAG, "checkAliveWorker: exist AliveWorker");
                    }
                    // Recreate is assumed first and the loop clears it. For states SUCCEEDED then
                    // ENQUEUED, the second entry stops the loop with false. For SUCCEEDED and
                    // CANCELLED, the flag stays true.
                    needRecreateWorker = true;
                    for (WorkInfo workInfo : workInfoList) {
                        if (AliveConfiguration.loggable) {
                            Logger.d(TAG, "checkAliveWorker: " + workInfo.toString() + " mRunAttemptCount: " + workInfo.getRunAttemptCount());
                        }
                        // A recreate is needed only when every entry is finished (succeeded, failed
                        // or cancelled); any entry still enqueued, blocked or running is kept.
                        if (!workInfo.getState().isFinished()) {
                            needRecreateWorker = false;
                            break;
                        }
                    }
                    if (needRecreateWorker && AliveConfiguration.loggable) {//队列中的任务如果完成, 需要重建
                        Logger.d(TAG, "checkAliveWorker: exist AliveWorker is finished, need recreate");
                    }
                } else {
                    if (AliveConfiguration.loggable) {
                        Logger.d(TAG, "checkAliveWorker: no AliveWorker");
                    }
                    needRecreateWorker = true;
                }
                emitter.onNext(needRecreateWorker);
                emitter.onComplete();
            }
        }).subscribeOn(VelvirioSchedulers.normPriorityThread())
                .concatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean needRecreate) throws Exception {
                        // true switches to enqueuing a new worker and forwards its result. false
                        // means an unfinished worker is present, so success is reported without
                        // touching WorkManager.
                        return needRecreate ? CheckAliveWork.createAliveWorkerObservable() : Observable.just(true);
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        if (AliveConfiguration.loggable) {
                            Logger.d(TAG, "checkAliveWorker: doOnSubscribe");
                        }
                    }
                })
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (AliveConfiguration.loggable) {
                            Logger.d(TAG, "checkAliveWorker: doOnError: " + throwable.getMessage());
                        }
                    }
                })
                .onErrorReturn(new Function<Throwable, Boolean>() {
                    // An error from the query or the inner enqueue becomes a single false.
                    // AbsWork.build therefore sees completion rather than an error and clears
                    // running.
                    @Override
                    public Boolean apply(@NonNull Throwable throwable) throws Exception {
                        return false;
                    }
                });
    }
}
