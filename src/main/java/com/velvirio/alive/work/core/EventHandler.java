/*
 * Turns trigger codes into queued works and starts them one per message on the looper it is built
 * with. MSG_NEW_WORK asks WorkFactory for the works for a code, skips any whose name is running or
 * that equals a queued work, and posts MSG_RUN_WORK; each MSG_RUN_WORK takes the head of the
 * priority queue, subscribes to its stream and posts itself again while works remain.
 * runningWorkNames gains a name on subscribe and loses it on completion or error.
 */
package com.velvirio.alive.work.core;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.work.constant.AliveFlag;
import com.velvirio.alive.work.factory.impl.WorkFactory;
import com.velvirio.alive.work.work.IWork;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.Check;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.PriorityBlockingQueue;

public class EventHandler extends Handler {

    public static final String TAG = "PU@Alive#EventHandler";
    public static final int MSG_NEW_WORK = 1;
    public static final int MSG_RUN_WORK = 2;

    /**
     * 工作队列
     */
    public final PriorityBlockingQueue<IWork> workQueue = new PriorityBlockingQueue<>();
    /**
     * 正在运行的工作名称
     */
    public final List<String> runningWorkNames = new CopyOnWriteArrayList<>();

    public EventHandler(Looper looper) {
        super(looper);
    }

    @Override
    public void handleMessage(@NonNull Message msg) {
        if (msg == null) {
            return;
        }

        switch (msg.what) {
            case MSG_NEW_WORK:
                // msg.obj must be a boxed Integer, as dispatchFlag() sends; any other object here
                // would throw on the cast.
                @AliveFlag int aliveFlag = (Integer) msg.obj;

                WorkFactory workFactory = new WorkFactory();
                List<IWork> workList = workFactory.create(aliveFlag);
                if (Check.isNotEmpty(workList)) {
                    for (IWork work : workList) {
                        // A work is queued only if it is neither running by name nor already
                        // waiting, so repeated triggers for the same code do not pile up copies.
                        if (!runningWorkNames.contains(work.workName()) && !workQueue.contains(work)) {
                            if (AliveConfiguration.loggable) {
                                Logger.d(TAG, "add work to queue: " + work.getClass().getSimpleName());
                            }
                            workQueue.put(work);
                        } else {
                            if (AliveConfiguration.loggable) {
                                Logger.d(TAG, "work is exist in queue: " + work.getClass().getSimpleName());
                            }
                        }
                    }
                }

                // Posts a run message only when something is queued, so a code with no works ends
                // here.
                if (workQueue.size() > 0) {
                    sendEmptyMessage(MSG_RUN_WORK);
                }
                break;
            case MSG_RUN_WORK:
                // poll() returns null on an empty queue, which happens when an earlier run message
                // already took the last work.
                final IWork work = workQueue.poll();
                if (work != null) {
                    // The returned Disposable is not kept, so a started work cannot be cancelled
                    // from this handler.
                    work.build().doOnSubscribe(new Consumer<Disposable>() {
                                @Override
                                public void accept(Disposable disposable) throws Exception {
                                    // Recording the name on subscribe closes the window in which
                                    // the work is neither queued nor marked running.
                                    runningWorkNames.add(work.workName());
                                }
                            })
                            .doOnComplete(new Action() {
                                @Override
                                public void run() throws Exception {
                                    runningWorkNames.remove(work.workName());
                                }
                            })
                            .doOnError(new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    runningWorkNames.remove(work.workName());
                                }
                            })
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean aBoolean) throws Exception {
                                }
                            }, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    if (AliveConfiguration.loggable) {
                                        Logger.d(TAG, "work failed: " + work.getClass().getSimpleName());
                                    }
                                }
                            });
                }

                // Posting again right after subscribing, rather than after the work finishes, lets
                // several works run at once when their streams are asynchronous.
                if (workQueue.size() > 0) {
                    sendEmptyMessage(MSG_RUN_WORK);
                }
                break;
        }
    }
}
