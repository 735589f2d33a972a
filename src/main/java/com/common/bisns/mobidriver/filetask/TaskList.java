package com.common.bisns.mobidriver.filetask;

import com.aliyun.pds.sdk.SDTask;
import com.common.bisns.mobidriver.database.DownloadInfo;
import com.common.bisns.mobidriver.database.UploadFileInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The live transfer tasks of this process, so the transfer lists can show progress and pause,
 * resume or cancel them. Private-drive downloads are keyed by file id and uploads by task id, both
 * in the task map; uploads to the shared cloud drive have a map of their own. Tasks stay until
 * removed; a restarted process has none, and its rows then show no live progress.
 */
public class TaskList {

    public static volatile TaskList instance;

    public final Map<String, SDTask> taskMap = new ConcurrentHashMap<>();

    public final Map<String, com.common.bisns.mobidriver.filetask.cloud.SDTask> cloudTaskMap = new ConcurrentHashMap<>();

    public static TaskList getInstance() {
        if (instance == null) {
            synchronized (TaskList.class) {
                if (instance == null) {
                    instance = new TaskList();
                }
            }
        }
        return instance;
    }

    public Map<String, SDTask> getTaskMap() {
        return taskMap;
    }

    public Map<String, com.common.bisns.mobidriver.filetask.cloud.SDTask> getCloudTaskMap() {
        return cloudTaskMap;
    }

    public void addDownloadTask(DownloadInfo info, SDTask task) {
        taskMap.put(info.fileId, task);
    }

    public void removeDownloadTask(DownloadInfo info) {
        taskMap.remove(info.fileId);
    }

    public void addUploadTask(UploadFileInfo info, SDTask task) {
        taskMap.put(info.taskId, task);
    }

    public void addUploadTask(UploadFileInfo info, com.common.bisns.mobidriver.filetask.cloud.SDTask task) {
        cloudTaskMap.put(info.taskId, task);
    }

    public void removeUploadTask(UploadFileInfo info) {
        taskMap.remove(info.taskId);
    }

    public void removeCloudUploadTask(UploadFileInfo info) {
        cloudTaskMap.remove(info.taskId);
    }
}
