/*
 * Builds and starts downloads of audio files from URLs into an "Audios" folder under a chosen
 * storage root, and reports each file back through an IDownloadCallback. executeDownloadTasks
 * resolves the folder with getDownloadDir, takes the file name from the URL with getFileName, and
 * asks createDownloadTask for a task; that method answers the callback at once with true when the
 * file already exists. New tasks carry the caller's callback as a keyed tag. They run in a queue
 * set under the single static listener, whose completed handler later calls that callback with
 * false.
 */
package com.common.utils;

import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloadQueueSet;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.util.FileDownloadHelper;
import com.velvirio.core.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileDownloadUtil {

    /**
     * Receives the file name, the tag value passed as fileName, and a flag: true when the file was
     * already on disk, false when a download has just completed.
     */
    public interface IDownloadCallback {
        void downloadState(String filename, String filePath, Boolean b);
    }

    /**
     * Created lazily by executeDownloadTasks and then reused by every later queue; the listener
     * methods compare each task's listener against it to ignore tasks started elsewhere.
     */
    public static FileDownloadListener listener;

    /**
     * Key for the per-task callback tag, kept apart from the plain tag that holds the file name.
     */
    private static final int CALLBACK_TAG_KEY = 1;

    public static FileDownloadListener getListener() {
        return listener;
    }

    /**
     * When non-empty, getDownloadDir returns this path unchanged instead of probing storage.
     */
    public static String customDir = "";

    /**
     * 是否包含指定文件
     */
    public static boolean containsFile(String filename, File file) {
        // Compares exact names only, so a different case or a partial file with another name does
        // not count as present.
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].getName().equals(filename)) {
                return true;
            }
        }
        return false;
    }

    public static BaseDownloadTask createDownloadTask(String url, String fileName, File saveDir, IDownloadCallback callback) {

        // The saved file is named from the URL, not from the fileName argument, which is only
        // stored as the task tag and echoed to the callback.
        String fname = getFileName(url);

        if (!TextUtils.isEmpty(fname)) {
            // Returns null in both the existing-file case and the empty-name case; only the
            // existing-file case notifies the callback.
            if (!containsFile(fname, saveDir)) {
                BaseDownloadTask task = FileDownloader.getImpl().create(url)
                        .setPath(saveDir.getPath() + File.separator + fname, false);
                task.setTag(fileName);
                return task;
            }
            if (callback != null) {
                callback.downloadState(fname, fileName, true);
            }
        }

        return null;
    }


    public static String getDownloadDir() {
        if (!TextUtils.isEmpty(customDir)) {
            return customDir;
        }
        String downloadRootPath;
        // External app storage is chosen only if the external cache dir exists, the shared storage
        // state is mounted and it reports free space above zero; otherwise the app's internal
        // files dir is used.
        if (FileDownloadHelper.getAppContext().getExternalCacheDir() != null
                && android.os.Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                && Environment.getExternalStorageDirectory().getFreeSpace() > 0L) {  // 优先SD卡
            downloadRootPath = FileDownloadHelper.getAppContext().getExternalFilesDir(null).getAbsolutePath();
        } else {                                                                                                // 没内存卡就存机身内存
            downloadRootPath = FileDownloadHelper.getAppContext().getFilesDir().getAbsolutePath();
        }
        return downloadRootPath;
    }

    public static String getFileName(String url) {
        String fileName = null;
        int split = url.lastIndexOf(File.separator);
        if (split > 0) {
            fileName = url.substring(split + 1);
        }
        return fileName;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    public static void executeDownloadTasks(String url, IDownloadCallback callback) {

        // The folder is created on demand below, so callers need not prepare it.
        String saveRootDir = getDownloadDir() + File.separator + "Audios";

        String fname = getFileName(url);

        if (TextUtils.isEmpty(fname)) {
            ToastUtil.showToast("无法下载");
            return;
        }

        File file = new File(saveRootDir);
        if (!file.exists()) {
            file.mkdirs();
        }

        List<BaseDownloadTask> tasks = new ArrayList<>();


        BaseDownloadTask task = createDownloadTask(url, fname, file, callback);

        if (task != null) {
            // The callback rides on the task so the shared listener can find the right one when
            // this task completes.
            task.setTag(CALLBACK_TAG_KEY, callback);
            tasks.add(task);
        }

        // Nothing is queued when the file already existed or no task was made, so the listener and
        // queue set are skipped.
        if (tasks.isEmpty()) {
            return;
        }

        // The listener is built only on the first call; each task carries its own call's callback.
        if (listener == null) {
            listener = new FileDownloadListener() {
                @Override
                public void pending(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                    final Object listener = task.getListener();
                    if (listener == getListener()) {

                    }
                }

                @Override
                public void progress(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                public void completed(final BaseDownloadTask task) {
                    final Object listener = task.getListener();
                    // Tasks attached to some other listener are ignored here.
                    if (listener != getListener()) {
                        return;
                    }
                    File file = new File(task.getTargetFilePath());
                    IDownloadCallback taskCallback = (IDownloadCallback) task.getTag(CALLBACK_TAG_KEY);
                    if (taskCallback != null) {
                        // The tag set in createDownloadTask is the file name from the URL, since
                        // executeDownloadTasks passes fname as fileName.
                        taskCallback.downloadState(file.getName(), task.getTag().toString(), false);
                    }

                }

                @Override
                public void paused(final BaseDownloadTask task, int soFarBytes, int totalBytes) {
                }

                @Override
                public void error(final BaseDownloadTask task, Throwable e) {
                }

                @Override
                public void warn(BaseDownloadTask task) {
                }
            };
        }

        FileDownloadQueueSet queueSet = new FileDownloadQueueSet(listener);
        queueSet.disableCallbackProgressTimes(); // 不在每次进度回调时回调间隔时间后再回调
        // A failed task is retried once automatically before the error callback runs.
        queueSet.setAutoRetryTimes(1); // 失败时自动重试次数

        queueSet.downloadTogether(tasks);
        queueSet.start();

    }
}
