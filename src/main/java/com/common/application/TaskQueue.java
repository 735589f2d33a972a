/*
 * Runs startup tasks. add builds a task on the calling thread unless its isDelay returns true, in
 * which case buildDelayed runs it on the "normal" pool. add returns this so calls can be chained,
 * and schedule only ends the chain.
 */
package com.common.application;

import com.common.utils.ThreadPoolManager;

public class TaskQueue {

    public static TaskQueue taskQueue;

    public static TaskQueue getInstance() {
        if (taskQueue == null) {
            synchronized (TaskQueue.class) {
                if (taskQueue == null) {
                    taskQueue = new TaskQueue();
                }
            }
        }

        return taskQueue;
    }

    public TaskQueue add(BaseTask task) {
        // Delayed tasks finish in no fixed order relative to the rest of startup.
        if (task.isDelay()) {
            ThreadPoolManager.buildPool("normal")
                    .execute(() -> buildDelayed(task));
        } else {
            task.build();
            task.logTask("build");
        }

        return this;
    }

    public TaskQueue schedule() {
        return this;
    }

    public static void buildDelayed(BaseTask task) {
        task.build();
        task.logTask("delay build");
    }

}
