/*
 * Holds one analysis category, as an AnalysisType code, together with the files found for it. It
 * derives everything shown for that category from those two values: title, icon resource, total
 * byte length, file count and notification texts. Callers fill fileList directly through the
 * public field. Each getter recomputes from the list on every call, so results reflect whatever
 * the list holds at that moment. A type not handled by a switch yields an empty string or resource
 * id 0.
 */
package com.common.bisns.analysis;

import androidx.annotation.IntDef;

import com.common.utils.DataHelper;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.Check;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class FileAnalysisItem {

    /**
     * One of the AnalysisType codes; every switch in this class branches on it.
     */
    public int analysisType;
    /**
     * Starts as an empty list. Because the field is public it can be replaced, so the notification
     * methods check for null before calling size().
     */
    public List<File> fileList;

    public FileAnalysisItem(int analysisType) {
        this.analysisType = analysisType;
        fileList = new ArrayList<>();
    }

    public String getTitle() {
        return getTitle(analysisType);
    }

    /**
     * A code that matches no case returns the empty string the method starts with.
     */
    public static String getTitle(int analysisType) {
        String title = "";
        switch (analysisType) {
            case AnalysisType.INTERNAL_STORAGE:
                title = "Internal storage";
                break;
            case AnalysisType.LARGE_FILE:
                title = "Large files";
                break;
            case AnalysisType.LONG_TERM_FILE:
                title = "Long-term files";
                break;
            case AnalysisType.BLANK_FILE:
                title = "Blank files";
                break;
            case AnalysisType.DUPLICATE_FILE:
                title = "Duplicate files";
                break;
            case AnalysisType.SIMILAR_IMG:
                title = "Duplicate pictures";
                break;
        }
        return title;
    }

    /**
     * 文件通知
     *
     * @return 内容
     */
    public String getNotificationContent() {
        // Only the large, long-term and blank types produce text; every other type returns "".
        // Large and long-term report the total size, while blank reports how many files are in the
        // list.
        String content = "";
        switch (analysisType) {
            case AnalysisType.LARGE_FILE:
                content = "Large files detected, " + DataHelper.formatSize(getTotalLength()) + "⚠";
                break;
            case AnalysisType.LONG_TERM_FILE:
                content = "Long-term files detected, " + DataHelper.formatSize(getTotalLength()) + "⚠";
                break;
            case AnalysisType.BLANK_FILE:
                content = (fileList == null ? 0 : fileList.size()) + " blank files detected.⚠";
                break;
        }
        return content;
    }

    /**
     * Together with getCustomNotificationTipContent, this splits one message into a value and a
     * trailing phrase. For example, a blank-file item with 4 files gives "4" here and " blank
     * files detected." from the tip method.
     */
    public String getCustomNotificationHighlightContent() {
        String content = "";
        switch (analysisType) {
            case AnalysisType.LARGE_FILE:
                content = DataHelper.formatSize(getTotalLength());
                break;
            case AnalysisType.LONG_TERM_FILE:
                content = DataHelper.formatSize(getTotalLength());
                break;
            case AnalysisType.BLANK_FILE:
                content = (fileList == null ? 0 : fileList.size()) + "";
                break;
        }
        return content;
    }

    public String getCustomNotificationTipContent() {
        String content = "";
        switch (analysisType) {
            case AnalysisType.LARGE_FILE:
                content = " large files detected.";
                break;
            case AnalysisType.LONG_TERM_FILE:
                content = " long-term files detected.";
                break;
            case AnalysisType.BLANK_FILE:
                content = " blank files detected.";
                break;
        }
        return content;
    }

    /**
     * 通知id
     *
     * @return id
     */
    public int getNotificationId() {
        // Offsets the type code so each type gets its own id: LARGE_FILE (1) becomes 1001 and
        // BLANK_FILE (3) becomes 1003.
        return 1000 + analysisType;
    }

    public int getIcon() {
        int res = 0;
        switch (analysisType) {
            case AnalysisType.INTERNAL_STORAGE:
                res = R.drawable.a_internal_storage_ic;
                break;
            case AnalysisType.LARGE_FILE:
                res = R.drawable.a_large_ic;
                break;
            case AnalysisType.LONG_TERM_FILE:
                res = R.drawable.a_long_time_ic;
                break;
            case AnalysisType.BLANK_FILE:
                res = R.drawable.a_blank_file_ic;
                break;
            case AnalysisType.DUPLICATE_FILE:
                res = R.drawable.a_duplicate_file_ic;
                break;
            case AnalysisType.SIMILAR_IMG:
                res = R.drawable.a_duplicate_img_ic;
                break;
        }
        return res;
    }

    /**
     * Sums File.length() over the list on every call. File.length() returns 0 for a file that no
     * longer exists, so such a file adds nothing to the total.
     */
    public long getTotalLength() {
        if (Check.isEmpty(fileList)) {
            return 0;
        }
        long totalLength = 0;
        for (File file : fileList) {
            totalLength += file.length();
        }
        return totalLength;
    }

    public int getFileCount() {
        if (Check.isEmpty(fileList)) {
            return 0;
        }
        return fileList.size();
    }

    /**
     * IntDef limits ints annotated with AnalysisType to these six codes for lint checks.
     * getNotificationId also relies on their numeric values.
     */
    @IntDef(value = {
            AnalysisType.INTERNAL_STORAGE,
            AnalysisType.LARGE_FILE,
            AnalysisType.LONG_TERM_FILE,
            AnalysisType.BLANK_FILE,
            AnalysisType.DUPLICATE_FILE,
            AnalysisType.SIMILAR_IMG,
    })
    public @interface AnalysisType {
        int INTERNAL_STORAGE = 0;
        int LARGE_FILE = 1;
        int LONG_TERM_FILE = 2;
        int BLANK_FILE = 3;
        int DUPLICATE_FILE = 4;
        int SIMILAR_IMG = 5;
    }

}
