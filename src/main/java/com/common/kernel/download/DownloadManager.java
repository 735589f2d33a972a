package com.common.kernel.download;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.velvirio.core.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads remote files over HTTP(S) into local folders. One task runs per url: submitting a url
 * that is already downloading only hands the running task the new listener. The body is streamed
 * into "name.tmp" next to the target and renamed once complete, so a half-written file never sits
 * at the target path. All listener callbacks are posted to the main thread.
 */
public class DownloadManager {

    public static final String TAG = "DownloadManager";

    /**
     * Progress is posted at most this often (ms), plus once when the body ends.
     */
    private static final long PROGRESS_INTERVAL = 200;

    private static volatile DownloadManager instance;

    private final OkHttpClient okHttpClient;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Running tasks by url. A task is removed right before its final callback runs.
     */
    private final Map<String, DownloadTask> runningTasks = new ConcurrentHashMap<>();

    public static DownloadManager getInstance() {
        if (instance == null) {
            synchronized (DownloadManager.class) {
                if (instance == null) {
                    instance = new DownloadManager();
                }
            }
        }
        return instance;
    }

    private DownloadManager() {
        // Same timeouts as the app's request managers: 15 s to connect, 20 s between reads.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .build();
    }

    /**
     * Starts downloading info's url into info's folder, or, when that url is already downloading,
     * moves the running task over to this listener (which then gets onDownloadStart and the rest
     * of that task's callbacks).
     */
    public void submitDownloadTask(DownloadInfo info, DownloadListener listener) {
        if (info == null || TextUtils.isEmpty(info.url) || HttpUrl.parse(info.url) == null) {
            Logger.w(TAG, "submitDownloadTask: invalid url " + (info == null ? null : info.url));
            postFailure(listener, "invalid url");
            return;
        }
        File target = info.targetFile();
        if (target == null) {
            Logger.w(TAG, "submitDownloadTask: no target for " + info.url);
            postFailure(listener, "invalid download path");
            return;
        }
        DownloadTask task;
        synchronized (runningTasks) {
            DownloadTask running = runningTasks.get(info.url);
            if (running != null) {
                Logger.d(TAG, "submitDownloadTask: already running " + info.url);
                running.listener = listener;
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onDownloadStart();
                        }
                    }
                });
                return;
            }
            task = new DownloadTask(info.url, target, listener);
            runningTasks.put(info.url, task);
        }
        task.start();
    }

    /**
     * When url is still downloading, its remaining callbacks go to listener instead. Otherwise
     * nothing happens.
     */
    public void replaceListenerIfTaskExist(String url, DownloadListener listener) {
        if (url == null) {
            return;
        }
        DownloadTask running = runningTasks.get(url);
        if (running != null) {
            running.listener = listener;
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    private void postFailure(final DownloadListener listener, final String errorInfo) {
        if (listener == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                listener.onDownloadFailure(errorInfo);
            }
        });
    }

    private final class DownloadTask implements Callback {
        final String url;
        final File target;
        volatile DownloadListener listener;

        DownloadTask(String url, File target, DownloadListener listener) {
            this.url = url;
            this.target = target;
            this.listener = listener;
        }

        void start() {
            Logger.d(TAG, "download start: " + url + " -> " + target.getAbsolutePath());
            post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener l = listener;
                    if (l != null) {
                        l.onDownloadStart();
                    }
                }
            });
            Request request = new Request.Builder().url(url).build();
            okHttpClient.newCall(request).enqueue(this);
        }

        @Override
        public void onFailure(@NonNull Call call, @NonNull IOException e) {
            Logger.w(TAG, "download failed: " + url + " " + e);
            if (call.isCanceled()) {
                finishCancel();
            } else {
                finishFailure(e.getMessage() == null ? e.toString() : e.getMessage());
            }
        }

        @Override
        public void onResponse(@NonNull Call call, @NonNull Response response) {
            File temp = new File(target.getPath() + ".tmp");
            ResponseBody body = response.body();
            try {
                if (!response.isSuccessful() || body == null) {
                    Logger.w(TAG, "download failed: " + url + " http " + response.code());
                    finishFailure("http " + response.code());
                    return;
                }
                File dir = target.getParentFile();
                if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
                    finishFailure("cannot create " + dir.getAbsolutePath());
                    return;
                }
                // -1 when the server sends no Content-Length; the listeners handle that.
                long total = body.contentLength();
                long done = 0;
                long lastPost = 0;
                InputStream in = body.byteStream();
                OutputStream out = new FileOutputStream(temp);
                try {
                    byte[] buffer = new byte[8192];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                        done += read;
                        long now = SystemClock.uptimeMillis();
                        if (now - lastPost >= PROGRESS_INTERVAL) {
                            lastPost = now;
                            postProgress(done, total);
                        }
                    }
                    out.flush();
                } finally {
                    out.close();
                    in.close();
                }
                postProgress(done, total);
                // A file already at the target (an older copy) is replaced.
                if (target.exists() && !target.delete()) {
                    temp.delete();
                    finishFailure("cannot replace " + target.getAbsolutePath());
                    return;
                }
                if (!temp.renameTo(target)) {
                    temp.delete();
                    finishFailure("cannot write " + target.getAbsolutePath());
                    return;
                }
                Logger.d(TAG, "download success: " + url + " (" + done + " bytes)");
                finishSuccess(target.getAbsolutePath());
            } catch (IOException e) {
                Logger.w(TAG, "download failed: " + url + " " + e);
                temp.delete();
                if (call.isCanceled()) {
                    finishCancel();
                } else {
                    finishFailure(e.getMessage() == null ? e.toString() : e.getMessage());
                }
            } finally {
                response.close();
            }
        }

        private void postProgress(final long done, final long total) {
            post(new Runnable() {
                @Override
                public void run() {
                    DownloadListener l = listener;
                    if (l != null) {
                        l.onDownloadProgress(done, total);
                    }
                }
            });
        }

        private void finishSuccess(final String filePath) {
            post(new Runnable() {
                @Override
                public void run() {
                    runningTasks.remove(url, DownloadTask.this);
                    DownloadListener l = listener;
                    if (l != null) {
                        l.onDownloadSuccess(filePath);
                    }
                }
            });
        }

        private void finishFailure(final String errorInfo) {
            post(new Runnable() {
                @Override
                public void run() {
                    runningTasks.remove(url, DownloadTask.this);
                    DownloadListener l = listener;
                    if (l != null) {
                        l.onDownloadFailure(errorInfo);
                    }
                }
            });
        }

        private void finishCancel() {
            post(new Runnable() {
                @Override
                public void run() {
                    runningTasks.remove(url, DownloadTask.this);
                    DownloadListener l = listener;
                    if (l != null) {
                        l.onDownloadCancel();
                    }
                }
            });
        }
    }
}
