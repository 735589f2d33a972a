/*
 * Holds two shared thread pool wrappers, a normal one and a download one, chosen by a
 * case-insensitive type string. Each wrapper builds its executor lazily on the first execute or
 * submit and rebuilds it if it was shut down; remove only affects tasks still waiting in the
 * queue.
 */
package com.common.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPoolManager {
    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    public static final int CORE_POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));

    public static final ThreadPoolProxy normalPool = new ThreadPoolProxy(CORE_POOL_SIZE, CPU_COUNT + 1, 5000L);
    /**
     * Example: with 4 CPUs both pools get max(2, min(3, 4)) = 3 core threads; normal allows up to
     * 5 threads and download up to 9.
     */
    public static final ThreadPoolProxy downloadPool = new ThreadPoolProxy(CORE_POOL_SIZE, CPU_COUNT * 2 + 1, 5000L);

    /**
     * Any other type, including null, falls back to the normal pool, since equalsIgnoreCase
     * returns false for null.
     */
    public static ThreadPoolProxy buildPool(String type) {
        if (Type.DOWNLOAD.equalsIgnoreCase(type)) {
            return downloadPool;
        }
        return normalPool;
    }

    public static class ThreadPoolProxy {
        public ThreadPoolExecutor executor;
        public final int corePoolSize;
        public final int maximumPoolSize;
        public final long keepAliveTime;

        public ThreadPoolProxy(int corePoolSize, int maximumPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maximumPoolSize = maximumPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public final void ensureExecutor() {
            if (executor == null || executor.isShutdown()) {
                ThreadFactory factory = Executors.defaultThreadFactory();
                // The queue holds only three waiting tasks; once the core threads are busy and the
                // queue is full, extra threads start up to the maximum, and beyond that
                // DiscardPolicy drops tasks silently. Keep-alive is in milliseconds, so idle
                // non-core threads end after 5 seconds.
                executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime,
                        TimeUnit.MILLISECONDS, new ArrayBlockingQueue<Runnable>(3),
                        factory, new ThreadPoolExecutor.DiscardPolicy());
            }
        }

        public void execute(Runnable runnable) {
            ensureExecutor();
            executor.execute(runnable);
        }

        /**
         * Only tasks still waiting in the queue can be removed; running tasks are unaffected, and
         * nothing happens if no executor exists yet.
         */
        public void remove(Runnable runnable) {
            if (executor != null && !executor.isShutdown()) {
                BlockingQueue<Runnable> queue = executor.getQueue();
                queue.remove(runnable);
            }
        }

        public Future<?> submit(Runnable runnable) {
            ensureExecutor();
            return executor.submit(runnable);
        }
    }

    public interface Type {
        String NORMAL = "normal";
        String DOWNLOAD = "download";
    }
}
