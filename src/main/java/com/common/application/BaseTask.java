package com.common.application;

import com.velvirio.core.log.Logger;

/**
 * One start-up step. TaskQueue builds a task inline when isDelay() is false, and on the "normal"
 * pool thread when it is true, then calls logTask.
 */
public abstract class BaseTask {

    public static final String TAG = "BaseTask";

    public abstract void build();

    public abstract String getTaskName();

    /**
     * Tasks build inline on the caller's thread unless they say otherwise.
     */
    public boolean isDelay() {
        return false;
    }

    /**
     * e.g. "LifecycleTask build" or "LifecycleTask delay build" with the thread it ran on.
     */
    public void logTask(String action) {
        Logger.d(TAG, getTaskName() + " " + action + " : " + Thread.currentThread().getName());
    }
}
