package com.common.bisns.mobidriver.filetask.cloud;

import com.aliyun.pds.sdk.SDClient;
import com.aliyun.pds.sdk.upload.UploadRequestInfo;

/**
 * Client of the shared ("public") cloud drive. It has its own drive client, so its api host and
 * token (set by PSDManager.initCloudPSD) live next to the private drive's in SDClient.instance.
 */
public class CloudSDClient {

    public static final CloudSDClient instance = new CloudSDClient();

    private final SDClient client = new SDClient();

    public void init(String apiHost, String accessToken) {
        client.init(apiHost, accessToken);
    }

    /**
     * Creates and starts the upload; the listeners may also be set later on the task.
     */
    public SDTask createUploadTask(String taskId, UploadRequestInfo info,
                                   com.aliyun.pds.sdk.SDTask.OnCompleteListener completeListener,
                                   com.aliyun.pds.sdk.SDTask.OnProgressChangeListener progressListener) {
        return new SDTask(client.createUploadTask(taskId, info, completeListener, progressListener));
    }
}
