/*
 * Builds three fixed thread pools at class load, each sized from the processor count and each with
 * its own thread priority, and exposes RxJava schedulers for the main thread and three priority
 * levels. Only minPriorityThread is backed by one of these pools; maxPriorityThread and
 * normPriorityThread return RxJava's shared io scheduler.
 */
package com.velvirio.rx.schedulers;

import androidx.annotation.NonNull;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.internal.schedulers.RxThreadFactory;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class VelvirioSchedulers {
    public static final int processorCount;
    public static final RxThreadFactory maxPriorityThreadFactory;
    public static final RxThreadFactory normPriorityThreadFactory;
    public static final RxThreadFactory minPriorityThreadFactory;
    public static final ExecutorService maxPriorityExecutor;
    public static final ExecutorService normPriorityExecutor;
    public static final ExecutorService minPriorityExecutor;

    static {
        // All three pool sizes below derive from this count.
        processorCount = Runtime.getRuntime().availableProcessors();

        maxPriorityThreadFactory = new RxThreadFactory("SRxMaxPriorityThreadScheduler",
                Thread.MAX_PRIORITY);
        // Thread.MAX_PRIORITY is 10, so these threads get priority 5.
        normPriorityThreadFactory = new RxThreadFactory("SRxNormPriorityThreadScheduler",
                Thread.MAX_PRIORITY / 2);
        minPriorityThreadFactory = new RxThreadFactory("SRxMinPriorityThreadScheduler",
                Thread.MIN_PRIORITY);

        // With 8 processors this gives 7 threads; with 1 or 2 processors it gives 2.
        int maxPoolSize = Math.max(processorCount - 1, 2); // at least 2 threads
        maxPriorityExecutor = Executors.newFixedThreadPool(maxPoolSize,
                maxPriorityThreadFactory);

        // With 8 processors this gives 4 threads; with 1 processor it gives 0, which is raised to
        // 1.
        int normPoolSize = Math.max(processorCount / 2, 1); // at least 1 thread
        normPriorityExecutor = Executors.newFixedThreadPool(normPoolSize,
                normPriorityThreadFactory);

        // With 8 processors this gives 2 threads; with 3 or fewer it gives 0, which is raised to
        // 1.
        int minPoolSize = Math.max(processorCount / 4, 1); // at least 1 thread
        minPriorityExecutor = Executors.newFixedThreadPool(minPoolSize,
                minPriorityThreadFactory);
    }

    @NonNull
    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler maxPriorityThread() {
        return Schedulers.io();
    }

    public static Scheduler normPriorityThread() {
        return Schedulers.io();
    }

    public static Scheduler minPriorityThread() {
        // Work scheduled here runs on the minimum-priority pool threads.
        return Schedulers.from(minPriorityExecutor);
    }
}
