package com.common.bisns.mobidriver.filetask.cloud;

/**
 * An upload to the shared cloud drive: the drive SDK's task, run by CloudSDClient's own client,
 * so it is kept apart from the private drive's tasks.
 */
public class SDTask {

    private final com.aliyun.pds.sdk.SDTask task;

    public SDTask(com.aliyun.pds.sdk.SDTask task) {
        this.task = task;
    }

    public void setOnCompleteListener(com.aliyun.pds.sdk.SDTask.OnCompleteListener listener) {
        task.setOnCompleteListener(listener);
    }

    public void setOnProgressChangeListener(com.aliyun.pds.sdk.SDTask.OnProgressChangeListener listener) {
        task.setOnProgressChangeListener(listener);
    }

    public void start() {
        task.start();
    }

    public void stop(boolean discard) {
        task.stop(discard);
    }
}
