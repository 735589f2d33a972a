/*
 * Holds the fixed startup order: addTasks hands each task singleton to TaskQueue in turn, where
 * non-delayed tasks are built at once in that order and delayed ones are sent to a thread pool.
 */
package com.common.application;

public class TaskManager {

    public static TaskManager instance;

    public static TaskManager getInstance() {
        if (instance == null) {
            synchronized (TaskManager.class) {
                if (instance == null) {
                    instance = new TaskManager();
                }
            }
        }
        return instance;
    }

    public final void addTasks() {
        // Non-delayed tasks are built in this listed order on the caller's thread, which is the
        // main thread when called from OfficeApplication.onCreate.
        TaskQueue.getInstance()
                .add(CommonTask.getInstance())
                .add(DebugTask.getInstance())
                .add(AttributionTask.getInstance())
                .add(LifecycleTask.getInstance())
                .add(FileOperationTask.getInstance())
                .add(AliveTask.getInstance())
                .add(BusinessTask.getInstance())
                .schedule();
    }

    public void build(){
        addTasks();
    }
}
