/*
 * Runs multipart uploads of local files to an OSS bucket through one shared client, and reports
 * each upload's progress to registered listeners. initOssBySync must run first, because it builds
 * the client and bucket from the cached auth info, and asyncMultipartUpload drops any task while
 * the client is still null. Each accepted task is added to a running list and listeners hear
 * onAddTask. They then get onProgress for every SDK progress callback, and finally onFailure, or
 * onSuccess once the task has left the list. Both lists are copy-on-write, so listeners can be
 * added or removed while callbacks iterate over them.
 */
package com.common.kernel.oss;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.CompleteMultipartUploadResult;
import com.alibaba.sdk.android.oss.model.MultipartUploadRequest;
import com.common.app.MemoryCache;
import com.common.entity.OssAuthInfo;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class UploadHelper {

    public static final String TAG = "OssUploadHelper";

    private String bucket;
    /**
     * Null until initOssBySync finds cached auth info; each later successful init replaces it with
     * a new client.
     */
    private OSS oss;
    /**
     * Tasks that were submitted and not yet reported successful; removal goes through
     * UploadTask.equals, which compares local paths.
     */
    private final List<UploadTask> tasks = new CopyOnWriteArrayList<>();
    private final List<UploadListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully constructed helper.
     */
    private static volatile UploadHelper instance;

    public static UploadHelper getInstance() {
        if (instance == null) {
            synchronized (UploadHelper.class) {
                if (instance == null) {
                    instance = new UploadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 分片异步上传
     * @param task 上传任务
     */
    public void asyncMultipartUpload(UploadTask task) {
        // Without a client the task is neither tracked nor announced, so listeners never see it.
        if (oss == null) {
            Logger.e(TAG, "mOss -> 未初始化oss");
            return;
        }
        if (task == null) {
            Logger.e(TAG, "uploadTask is null");
            return;
        }
        Logger.d(TAG, "asyncMultipartUpload: uploadTask -> " + task.toString());

        // The task is added before the request starts, so a listener reading getRunningTasks
        // inside onAddTask already finds it.
        tasks.add(task);
        for (UploadListener listener : listeners) {
            listener.onAddTask(task);
        }

        // getUploadPath generates and caches the object key on its first call, so the key used
        // here is the one the task reports afterwards.
        final String uploadFileKey = task.getUploadPath();
        final String uploadFilePath = task.getLocalPath();
        MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(bucket, uploadFileKey, uploadFilePath);
        multipartUploadRequest.setProgressCallback(new OSSProgressCallback<MultipartUploadRequest>() {
            @Override
            public void onProgress(MultipartUploadRequest request, long currentSize, long totalSize) {
                Logger.d(TAG, Thread.currentThread() + "[testMultipartUpload] - " + currentSize + " " + totalSize);
                // Sizes are stored on the task before listeners run, so listeners may read the
                // task instead of the arguments.
                task.setCurSize(currentSize);
                task.setTotalSize(totalSize);
                for (UploadListener listener : listeners) {
                    listener.onProgress(task, currentSize, totalSize);
                }
            }
        });
        oss.asyncMultipartUpload(multipartUploadRequest, new OSSCompletedCallback<MultipartUploadRequest, CompleteMultipartUploadResult>() {
            @Override
            public void onSuccess(MultipartUploadRequest request, CompleteMultipartUploadResult result) {
                Logger.d(TAG, "asyncMultipartUpload onSuccess: location -> " + result.getLocation());

                // Removes the first running task whose local path matches.
                tasks.remove(task);

                for (UploadListener listener : listeners) {
                    listener.onSuccess(task);
                }
            }
            @Override
            public void onFailure(MultipartUploadRequest request, ClientException clientException, ServiceException serviceException){
                // The task is not removed here, so a failed task stays in getRunningTasks.
                for (UploadListener listener : listeners) {
                    listener.onFailure(task);
                }
            }
        });
    }

    @NonNull
    public List<UploadTask> getRunningTasks() {
        // Returns the internal list itself, not a copy; iterating it sees a snapshot because the
        // list is copy-on-write.
        return tasks;
    }

    @WorkerThread
    public synchronized void initOssBySync() {
        OssAuthInfo ossAuthInfo = MemoryCache.getOssAuthInfo();
        if (ossAuthInfo == null) {
            Logger.d(TAG, "ossAuthInfo -> null");
            return;
        }
        bucket = ossAuthInfo.bucket;
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(ossAuthInfo.access_key, ossAuthInfo.access_secret, ossAuthInfo.token);

        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时，15秒
        conf.setSocketTimeout(15 * 1000); // socket超时，15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数，5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数，2次

        // Assigned last, so on the first init asyncMultipartUpload keeps rejecting tasks until the
        // client is fully built.
        oss = new OSSClient(AppModule.provideAppContext(), ossAuthInfo.endpoint, credentialProvider, conf);
    }

    public interface UploadListener {
        void onAddTask(UploadTask task);
        void onProgress(UploadTask task, long currentSize, long totalSize);
        void onSuccess(UploadTask task);
        void onFailure(UploadTask task);
    }

    public void registerUploadListener(UploadListener listener) {
        // Null listeners are ignored; a listener added twice is notified twice.
        if (listener != null) {
            listeners.add(listener);
        }
    }

    public void removeUploadListener(UploadListener listener) {
        // Removes one occurrence only, so a listener added twice needs two removals.
        listeners.remove(listener);
    }

}
