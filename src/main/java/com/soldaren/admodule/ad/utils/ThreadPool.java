/*
 * Two shared executors, one normal and one for downloads, chosen by a type string. Each
 * ThreadPoolProxy creates its ThreadPoolExecutor only on the first execute or submit, and creates
 * a new one if the old one was shut down. Both pools use the same core size, keep-alive and
 * three-slot queue; they differ only in maximum threads.
 */
package com.soldaren.admodule.ad.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPool {

    public interface Type {
        String DOWNLOAD = "download";
        String NORMAL = "normal";
    }




    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Takes one less than the core count, caps it at 4 and keeps it at least 2. Eight cores give
     * min(7,4)=4. Two cores give min(1,4)=1, which is raised to 2.
     */
    public static final int POOL_SIZE = Math.max(2, Math.min(CPU_COUNT - 1, 4));


    /**
     * Threads above the core size end after 5000 ms idle. The ceiling is cores+1, so 9 on eight
     * cores.
     */
    public static final ThreadPoolProxy NORMAL_POOL =
            new ThreadPoolProxy(
                    POOL_SIZE,
                    CPU_COUNT + 1,
                    5 * 1000
            );
    /**
     * Allows twice the cores plus one threads, so 17 on eight cores with the same 4 core threads.
     */
    public static final ThreadPoolProxy DOWNLOAD_POOL =
            new ThreadPoolProxy(
                    POOL_SIZE,
                    CPU_COUNT * 2 + 1,
                    5 * 1000
            );

    /**
     * Only "download" in any case selects the download pool. Any other value, including null,
     * falls back to the normal pool.
     */
    public static ThreadPoolProxy get(String type) {
        if (Type.DOWNLOAD.equalsIgnoreCase(type)) {
            return DOWNLOAD_POOL;
        }
        return NORMAL_POOL;
    }

    public static class ThreadPoolProxy {
        public ThreadPoolExecutor executor;
        public final int corePoolSize;
        public final int maxPoolSize;
        public final long keepAliveTime;

        public ThreadPoolProxy(int corePoolSize, int maxPoolSize, long keepAliveTime) {
            this.corePoolSize = corePoolSize;
            this.maxPoolSize = maxPoolSize;
            this.keepAliveTime = keepAliveTime;
        }

        public final void ensureExecutor() {
            // Both the first use and use after a shutdown build a new executor from the stored
            // settings.
            if (executor == null || executor.isShutdown()) {
                TimeUnit time = TimeUnit.MILLISECONDS;
                // Once the core threads are busy, up to 3 tasks wait here. Then extra threads
                // start up to the maximum, and after that DiscardPolicy drops the task without an
                // exception. On eight cores the normal pool holds 4 running + 3 queued + 5 extra =
                // 12 tasks; a 13th is dropped, and a Future from submit for it never completes.
                BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(3);
                ThreadFactory factory = Executors.defaultThreadFactory();
                RejectedExecutionHandler handler = new ThreadPoolExecutor.DiscardPolicy();
                executor = new ThreadPoolExecutor(
                        corePoolSize,
                        maxPoolSize,
                        keepAliveTime,
                        time,
                        workQueue,
                        factory,
                        handler);
            }
        }


        /**
         * 提交runnable到线程池执行
         */
        public void execute(Runnable runnable) {
            ensureExecutor();
            executor.execute(runnable);
        }

        /**
         * 移除线程池中的runnable
         */
        public void remove(Runnable runnable) {
            if (executor != null && !executor.isShutdown()) {
                // Removes the task only while it is still waiting in the queue. A task already
                // running continues. Before the executor exists, or after it shuts down, nothing
                // happens.
                executor.getQueue().remove(runnable);
            }
        }

        /**
         * 提交runnable执行，并返回一个future对象
         */
        public Future<?> submit(Runnable runnable) {
            ensureExecutor();
            return executor.submit(runnable);
        }

    }


}
