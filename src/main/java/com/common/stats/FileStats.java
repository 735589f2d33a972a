/*
 * Reports file-related analytics: a summary of scanned file counts, file opens and their outcome,
 * deletions, and save-to-file attempts. Each method puts values into a fastjson extend object and
 * sends a ReportEventData through the StatsManager singleton. The open-success and open-failed
 * calls also update the shared static flag isLastFileOpenSuccess, which records the outcome of
 * whichever of the two ran last.
 */
package com.common.stats;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONObject;
import com.common.utils.file.FileUtility;
import com.velvirio.core.log.Logger;
import com.obvelia.stats.common.ReportEventData;

import java.io.File;

public class FileStats {

    /**
     * Static and unsynchronized, it holds the outcome of the latest logFileOpenSuccessful or
     * logFileOpenFailed call. It stays false until one of them runs.
     */
    public static boolean isLastFileOpenSuccess;

    /**
     * Takes each count from FileUtility's static lists at call time, so calling this before those
     * lists are filled reports the counts they hold at that moment. A null list would throw
     * NullPointerException.
     */
    public static void logFileInfo() {
        JSONObject extend = new JSONObject();
        extend.put("all", FileUtility.mAllFiles.size());
        extend.put("word", FileUtility.mWordFiles.size());
        extend.put("ppt", FileUtility.mPptFiles.size());
        extend.put("excel", FileUtility.mExcelFiles.size());
        extend.put("pdf", FileUtility.mPdfFiles.size());
        extend.put("txt", FileUtility.mListTxtFile.size());
        extend.put("zip", FileUtility.mZipFiles.size());
        extend.put("rar", FileUtility.mRarFiles.size());
        extend.put("rtf", FileUtility.mRtfFiles.size());

        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("file_summary")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void logFileOpen(File file) {
        // A null file returns without reporting anything.
        if (file == null) {
            return;
        }
        JSONObject extend = new JSONObject();
        String name = file.getName();
        extend.put("name", name);
        extend.put("path", file.getAbsolutePath());

        if (!TextUtils.isEmpty(name)) {
            // Takes the text after the last dot. For example, report.final.pdf gives pdf. With no
            // dot, lastIndexOf returns -1 and -1 + 1 = 0, so README yields README whole. A name
            // ending in a dot yields an empty type.
            extend.put("type", name.substring(name.lastIndexOf(".") + 1));
        }

        // java.io.File.length() returns 0 for a file that does not exist, so a missing file
        // reports size 0 rather than failing.
        extend.put("size", file.length());
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("open_file")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void logFileOpenFailed(@Nullable String filepath, String msg, String from) {
        // The origin is logged before any check, so even an empty path leaves a debug trace.
        Logger.d("logFileOpenFailed", " from ==> "+from);
        // The flag is cleared before the empty-path check, so a failure with no path still updates
        // the state even though no event is sent.
        isLastFileOpenSuccess = false;
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        JSONObject extend = new JSONObject();
        extend.put("filepath", filepath);
        extend.put("msg", msg);
        extend.put("from", from);
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("open_file_failed")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void logFileOpenSuccessful(@Nullable String filepath) {
        // As in the failure case, the flag is set before the path check, so it is updated even
        // when no event is sent.
        isLastFileOpenSuccess = true;
        if (TextUtils.isEmpty(filepath)) {
            return;
        }
        JSONObject extend = new JSONObject();
        extend.put("filepath", filepath);
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("open_file_successful")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void onFileDelete(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        JSONObject extend = new JSONObject();
        extend.put("filename", path);
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("file_delete")
                        .setExtend(extend)
                        .build()
        );
    }

    /**
     * Unlike the open and delete methods, the save-to-file methods do not check url or msg for
     * emptiness.
     */
    public static void onSaveToFile(String url) {
        JSONObject extend = new JSONObject();
        extend.put("url", url);
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("save_to_file")
                        .setExtend(extend)
                        .build()
        );
    }

    /**
     * Pairs with onSaveToFile by the shared url key, adding the local path where the file ended
     * up.
     */
    public static void onSaveToFileSuccess(String url, String localPath) {
        JSONObject extend = new JSONObject();
        extend.put("url", url);
        extend.put("localPath", localPath);
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("save_to_file_success")
                        .setExtend(extend)
                        .build()
        );
    }

    public static void onSaveToFileFailed(String url, String msg) {
        JSONObject extend = new JSONObject();
        extend.put("url", url);
        extend.put("msg", msg);
        StatsManager.getInstance().onEventRecNew(
                new ReportEventData.Builder()
                        .setEvent("save_to_file_failed")
                        .setExtend(extend)
                        .build()
        );
    }

}
