/*
 * Lazily creates one shared ThreadPoolExecutor behind a double-checked, volatile singleton and
 * forwards tasks to it.
 */
package com.common.utils;

import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Example: 8 CPUs give max(2, min(7, 4)) = 4 core threads; 2 CPUs give max(2, min(1, 4)) = 2.
     */
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));
    public final int MAXIMUM_POOL_SIZE = CPU_COUNT * 2 + 1;
    public final int keepAliveMinutes = 1;
    public final ThreadPoolExecutor executor;
    public static volatile ThreadPool instance = null;

    public ThreadPool() {
        // Because the deque is unbounded, threads beyond the core size are never created, and the
        // discard policy only drops tasks after shutdown.
        executor = new ThreadPoolExecutor(
                CORE_POOL_SIZE,
                MAXIMUM_POOL_SIZE,
                keepAliveMinutes, TimeUnit.MINUTES,
                new LinkedBlockingDeque<Runnable>(),
                new ThreadPoolExecutor.DiscardPolicy());
    }

    public static ThreadPool getInstance() {
        if (instance == null) {
            synchronized (ThreadPool.class) {
                if (instance == null) {
                    instance = new ThreadPool();
                }
            }
        }
        return instance;
    }

    /**
     * After shutdown the singleton is not replaced, so later execute calls are silently dropped.
     */
    public void close() {
        executor.shutdown();
    }

    public void execute(Runnable run) {
        executor.execute(run);
    }
}
