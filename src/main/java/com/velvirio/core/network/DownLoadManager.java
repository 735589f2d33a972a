/*
 * Downloads a URL to a file asynchronously with a shared OkHttp client. It reports failure,
 * percentage progress and the finished file through DownloadCallback, and can count down a
 * CountDownLatch so another thread can block until the download ends. download streams the whole
 * body straight into the target file and holds the callback strongly. downloadWithPos writes to a
 * ".temp" file next to the target and asks the server to resume after the bytes already in it. It
 * holds the callback only weakly, so losing the callback cancels the transfer, and it renames the
 * temp file to the target when done. Both paths check the parent directory and the URL before they
 * enqueue the request.
 */
package com.velvirio.core.network;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvirio.core.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadManager {

    public static final String TAG = "DownLoadManager";

    public static DownLoadManager instance;

    /**
     * This client is separate from the one AbsRequestManager builds and has none of its
     * interceptors or timeouts. Every download shares it.
     */
    public OkHttpClient okHttpClient = new OkHttpClient();

    /**
     * Lazily creates the shared instance and checks again inside the class lock, so two threads
     * arriving first do not both construct one.
     */
    public static DownLoadManager getInstance() {
        if (instance == null) {
            synchronized (DownLoadManager.class) {
                if (instance == null) {
                    instance = new DownLoadManager();
                }
            }
        }

        return instance;
    }

    /**
     * Succeeds when the directory already exists or mkdirs creates it. A path that exists as a
     * regular file makes mkdirs fail, so the result is false. Callers pass the target's
     * getParentFile(), so the path must name a parent directory.
     */
    public final boolean ensureDirectory(@NonNull final File parentFile) {
        // 目录存在并且是目录或者尝试创建都代表成功
        return parentFile.exists() && parentFile.isDirectory() || parentFile.mkdirs();
    }

    /**
     * Routes to the non-resuming download, not to downloadWithPos.
     */
    public void download(@NonNull final String url, @NonNull final String targetFilePath) {
        download(url, targetFilePath, null);
    }

    public void downloadWithPos(@NonNull final String url, @NonNull final String targetFilePath,
                                final @Nullable DownloadCallback downloadCallback) {
        downloadWithPos(url, targetFilePath, downloadCallback, null);
    }

    public void download(@NonNull final String url, @NonNull final String targetFilePath,
                         final @Nullable DownloadCallback downloadCallback) {
        download(url, targetFilePath, downloadCallback, null);
    }

    /**
     * The Callback methods below run on OkHttp's dispatcher thread, not on the caller's thread.
     */
    public void downloadWithPos(@NonNull final String url, @NonNull final String targetFilePath,
                                final @Nullable DownloadCallback downloadCallback,
                                @Nullable final CountDownLatch countDownLatch) {
        Logger.d(TAG, "download: " + url);

        // The resume offset stays 0 when there is no temp file or it is empty, so the request then
        // covers the whole file.
        long fileSizeDownloaded = 0;

        // 记录原来应该下载的目标文件
        final File targetFile = new File(targetFilePath);

        // 目标文件的缓存数据
        final File cacheFile = new File(targetFilePath + ".temp");
        // 已经下载的部分作为续传的起点
        if (cacheFile.exists() && cacheFile.length() > 0) {
            fileSizeDownloaded = cacheFile.length();
        }

        // Only the enqueued callbacks read this weak reference. If the caller drops its last
        // reference to the callback, the copy loop sees null and stops. The early-failure branches
        // further down use downloadCallback directly.
        final WeakReference<DownloadCallback> downloadCallbackWeakReference = new WeakReference<>(downloadCallback);

        if (ensureDirectory(cacheFile.getParentFile())) {
            // 地址解析正确
            HttpUrl httpUrl = HttpUrl.parse(url);
            // HttpUrl.parse returns null for a string that is not an http or https URL. In that
            // case failure is reported without sending any request.
            if (httpUrl != null) {
                // The offset is copied to an effectively final local so the anonymous Callback can
                // read it. The Range header "bytes=N-" asks for everything from byte N onward and
                // is sent even when N is 0.
                final Request.Builder requestBuilder = new Request.Builder()
                        .url(url);

                // 缓存已经下载的数据
                long tempFileSizeDownloaded = fileSizeDownloaded;

                // 分段下载，支持断点续传
                requestBuilder.addHeader("Range", "bytes=" + tempFileSizeDownloaded + "-");

                final Request request = requestBuilder.build();

                // Enqueuing returns at once; the result is reported only through the callback and
                // the latch.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.w(TAG, "download failed.");
                        e.printStackTrace();

                        // Reached on a connection or I/O failure before any response arrives. The
                        // latch is counted down so a waiting thread is released.
                        if (downloadCallbackWeakReference.get() != null) {
                            downloadCallbackWeakReference.get().onFailure();
                        }
                        if (countDownLatch != null) {
                            countDownLatch.countDown();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        // Bytes are copied in chunks of up to 1024.
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            // A non-2xx response is closed and turned into an IOException, so the
                            // catch block reports the failure and counts down the latch.
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("Unexpected code " + response.code());
                            }
                            // 上次已经下载完成的字节
                            long currentBytes = response.code() == 206 ? tempFileSizeDownloaded : 0;
                            // 需要重新下载的总字节数
                            long total = response.body().contentLength();
                            is = response.body().byteStream();
                            // currentBytes is the resume offset only when the server answered 206
                            // Partial Content. Any other success code means the whole body is
                            // coming, so the temp file is overwritten instead of appended to. For
                            // example, with a 400-byte temp file a 206 reply appends after byte
                            // 400, while a 200 reply rewrites the file from the start.
                            if (currentBytes > 0) {
                                fos = new FileOutputStream(cacheFile, true);
                            } else {
                                // 覆盖
                                fos = new FileOutputStream(cacheFile, false);
                            }
                            // 本次下载字节
                            long increment = 0;
                            // 本轮的下载进度
                            int progress;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                increment += len;

                                // Sleeping 10 ms per chunk allows at most about 100 reads of up to
                                // 1024 bytes per second.
                                Thread.sleep(10);
                                if (downloadCallbackWeakReference.get() != null) {
                                    // total is the length of this response only, so the resume
                                    // offset is added to both sides. For example, offset 500,
                                    // total 1500 and increment 300 give 800 × 100 / 2000 = 40.
                                    progress = (int) ((currentBytes + increment) * 100f / (currentBytes + total));

                                    downloadCallbackWeakReference.get()
                                            .onProgress(progress);
                                } else {
                                    // 退出方式，如果WeakReference为null说明下载也不需要了
                                    // 所以取消okhttp的下载，因为sink读取是个阻塞方法，需要通过取消实现主动关闭
                                    call.cancel();

                                    // The call has just been cancelled. The bytes written so far
                                    // are flushed and the temp file is left in place, so a later
                                    // downloadWithPos resumes from its length. Neither onFailure
                                    // nor onSuccess is called on this path.
                                    fos.flush();

                                    if (countDownLatch != null) {
                                        countDownLatch.countDown();
                                    }
                                    return;
                                }
                            }

                            fos.flush();

                            // Moves the completed temp file onto the target path; onSuccess then
                            // receives targetFile.
                            cacheFile.renameTo(targetFile);

                            if (downloadCallbackWeakReference.get() != null) {
                                downloadCallbackWeakReference.get().onSuccess(targetFile);
                            }
                            if (countDownLatch != null) {
                                countDownLatch.countDown();
                            }
                        } catch (Exception e) {
                            Logger.w(TAG, "download failed.");
                            e.printStackTrace();

                            if (downloadCallbackWeakReference.get() != null) {
                                downloadCallbackWeakReference.get().onFailure();
                            }
                            if (countDownLatch != null) {
                                countDownLatch.countDown();
                            }
                        } finally {
                            // Runs on every path through the try, including the early return after
                            // cancelling.
                            if (fos != null) {
                                fos.close();
                            }
                            if (is != null) {
                                is.close();
                            }
                        }
                    }
                });
            } else {
                // Reached when the URL does not parse. Unlike the enqueued callbacks, this uses
                // the strong parameter.
                if (downloadCallback != null) {
                    downloadCallback.onFailure();
                }
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
        } else {
            // Reached when the temp file's parent directory is missing and cannot be created.
            Logger.w(TAG, "download failed, targetFilePath is illegal: " + targetFilePath);

            if (downloadCallback != null) {
                downloadCallback.onFailure();
            }
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }

    /**
     * Fetches the full body with no Range header and no temp file, writing straight into the
     * target, which is truncated first.
     */
    public void download(@NonNull final String url, @NonNull final String targetFilePath,
                         final @Nullable DownloadCallback downloadCallback,
                         @Nullable final CountDownLatch countDownLatch) {
        Logger.d(TAG, "download: " + url);

        // 下载完成的文件
        final File targetFile = new File(targetFilePath);

        // The target's own parent directory must exist or be creatable; otherwise nothing is
        // enqueued.
        if (ensureDirectory(targetFile.getParentFile())) {
            // 地址解析正确
            HttpUrl httpUrl = HttpUrl.parse(url);
            if (httpUrl != null) {
                final Request.Builder requestBuilder = new Request.Builder()
                        .url(url);

                final Request request = requestBuilder.build();

                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        Logger.w(TAG, "download failed.");
                        e.printStackTrace();

                        if (downloadCallback != null) {
                            downloadCallback.onFailure();
                        }
                        if (countDownLatch != null) {
                            countDownLatch.countDown();
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        InputStream is = null;
                        byte[] buf = new byte[1024];
                        int len = 0;
                        FileOutputStream fos = null;
                        try {
                            // Non-2xx responses are closed and reported as failures through the
                            // catch block.
                            if (!response.isSuccessful()) {
                                response.close();
                                throw new IOException("Unexpected code " + response.code());
                            }
                            // 需要下载的总字节数
                            long total = response.body().contentLength();
                            is = response.body().byteStream();
                            // 写入当前文件，覆盖
                            fos = new FileOutputStream(targetFile);
                            // 本次下载字节
                            long increment = 0;
                            // 本轮的下载进度
                            int progress;
                            while ((len = is.read(buf)) != -1) {
                                fos.write(buf, 0, len);
                                increment += len;

                                if (downloadCallback != null) {
                                    // Integer percentage of bytes written against the response's
                                    // content length. For example, 512 of 2048 bytes gives 51200 /
                                    // 2048 = 25.
                                    progress = (int) (increment * 100 / total);

                                    downloadCallback.onProgress(progress);
                                }
                            }

                            fos.flush();

                            // The streams are closed before onSuccess, so the file is complete on
                            // disk when the callback reads it. The finally block closes them
                            // again.
                            fos.close();
                            is.close();

                            if (downloadCallback != null) {
                                downloadCallback.onSuccess(targetFile);
                            }
                            if (countDownLatch != null) {
                                countDownLatch.countDown();
                            }
                        } catch (Exception e) {
                            Logger.w(TAG, "download failed.");
                            e.printStackTrace();

                            if (downloadCallback != null) {
                                downloadCallback.onFailure();
                            }
                            if (countDownLatch != null) {
                                countDownLatch.countDown();
                            }
                        } finally {
                            if (fos != null) {
                                fos.close();
                            }
                            if (is != null) {
                                is.close();
                            }
                        }
                    }
                });
            } else {
                if (downloadCallback != null) {
                    downloadCallback.onFailure();
                }
                if (countDownLatch != null) {
                    countDownLatch.countDown();
                }
            }
        } else {
            Logger.w(TAG, "download failed, targetFilePath is illegal: " + targetFilePath);

            if (downloadCallback != null) {
                downloadCallback.onFailure();
            }
            if (countDownLatch != null) {
                countDownLatch.countDown();
            }
        }
    }

    /**
     * onProgress and onSuccess are called from the OkHttp callback thread. onFailure is also
     * called on the calling thread when the URL does not parse or the directory is unusable.
     */
    public interface DownloadCallback {

        void onFailure();

        /**
         * Called after each chunk is written, with the percentage computed at that point.
         */
        void onProgress(int progress);

        void onSuccess(File file);
    }

}
