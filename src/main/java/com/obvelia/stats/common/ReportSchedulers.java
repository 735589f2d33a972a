package com.obvelia.stats.common;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 上报专用线程。Retrofit's RxJava2 adapter runs the call on the subscribing thread, so every upload
 * and its callbacks (which delete cached rows) run here, one at a time and off the main thread.
 */
public class ReportSchedulers {

    private static volatile Scheduler reportScheduler;

    public static Scheduler reportThread() {
        if (reportScheduler == null) {
            synchronized (ReportSchedulers.class) {
                if (reportScheduler == null) {
                    // A daemon thread, so a pending upload never keeps the process alive.
                    ExecutorService executor = Executors.newSingleThreadExecutor(runnable -> {
                        Thread thread = new Thread(runnable, "StatsReportThread");
                        thread.setDaemon(true);
                        return thread;
                    });
                    reportScheduler = Schedulers.from(executor);
                }
            }
        }
        return reportScheduler;
    }
}
