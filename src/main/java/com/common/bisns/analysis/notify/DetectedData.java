/*
 * Collects the files from one detection pass into three FileAnalysisItem buckets (large, long-term
 * and blank) plus a separate list of new files. addFile routes each file to its bucket by type
 * code. The constructor reads the previous detection time from SPManager. Once filled, callers
 * choose what to present: findTheNewFile picks a document from the new files, and getShowData
 * picks one non-empty bucket at random.
 */
package com.common.bisns.analysis.notify;

import com.common.bisns.analysis.FileAnalysisItem;
import com.common.kernel.constant.CommonConstants;
import com.common.utils.file.FileUtility;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DetectedData {

    public static final int NEW_FILE = 1001;
    /**
     * Six hours in milliseconds: 6 × 60 × 60 × 1000 = 21,600,000.
     */
    public static final long OFFSET_TIME = 6 * 60 * 60 * 1000;
    public final List<FileAnalysisItem> fileItems = new ArrayList<>();
    public final FileAnalysisItem largeFileItem = new FileAnalysisItem(FileAnalysisItem.AnalysisType.LARGE_FILE);
    public final FileAnalysisItem longTermFileItem = new FileAnalysisItem(FileAnalysisItem.AnalysisType.LONG_TERM_FILE);
    public final FileAnalysisItem blankFileItem = new FileAnalysisItem(FileAnalysisItem.AnalysisType.BLANK_FILE);
    public final List<File> newFiles = new ArrayList<>();
    /**
     * Either the stored time, or, when none is stored (0 or less), the time of construction minus
     * OFFSET_TIME.
     */
    public final long lastRecordTime;

    public DetectedData() {
        long lastTime = SPManager.getLongValue(
                CommonConstants.COMMON_FILE,
                "last_detect_new_file_time", 0L);
        if (lastTime <= 0) {
            lastRecordTime = System.currentTimeMillis() - OFFSET_TIME;
        } else {
            lastRecordTime = lastTime;
        }
        // The order of this list fixes the order of candidates in getShowData.
        fileItems.add(largeFileItem);
        fileItems.add(longTermFileItem);
        fileItems.add(blankFileItem);
    }

    public int getLargeFileCount() {
        return largeFileItem.fileList.size();
    }

    public long getLargeFileLength() {
        long length = 0;
        for (File file : largeFileItem.fileList) {
            length += file.length();
        }
        return length;
    }

    public long getLongTermFileLength() {
        long length = 0;
        for (File file : longTermFileItem.fileList) {
            length += file.length();
        }
        return length;
    }

    public int getBlankFileCount() {
        return blankFileItem.fileList.size();
    }

    public long getLastRecordTime() {
        return lastRecordTime;
    }

    /**
     * Codes other than these four are ignored. NEW_FILE (1001) lies outside the AnalysisType
     * range. Adding the same file twice stores it twice.
     */
    public void addFile(int type, File file) {
        switch (type) {
            case FileAnalysisItem.AnalysisType.LONG_TERM_FILE:
                longTermFileItem.fileList.add(file);
                break;
            case FileAnalysisItem.AnalysisType.LARGE_FILE:
                largeFileItem.fileList.add(file);
                break;
            case FileAnalysisItem.AnalysisType.BLANK_FILE:
                blankFileItem.fileList.add(file);
                break;
            case NEW_FILE:
                newFiles.add(file);
                break;
        }
    }

    public File findTheNewFile() {
        if (Check.isEmpty(newFiles)) {
            return null;
        }
        // Sorts newFiles in place using FileUtility.getComparator(1, 2), then returns the first
        // PDF, text, Excel, Word or PowerPoint file in that order. Returns null if there is none.
        Collections.sort(newFiles, FileUtility.getComparator(1, 2));
        for (File file : newFiles) {
            if ((FileUtility.isPdf(file) || FileUtility.isTxt(file) || FileUtility.isExcel(file) ||
                    FileUtility.isWord(file) || FileUtility.isPpt(file))) {
                return file;
            }
        }
        return null;
    }

    public FileAnalysisItem getShowData() {
        List<FileAnalysisItem> showItems = new ArrayList<>();
        for (FileAnalysisItem fileItem : fileItems) {
            if (fileItem.fileList.size() > 0) {
                showItems.add(fileItem);
            }
        }
        if (showItems.size() == 0) {
            return null;
        }
        // Math.random() lies in [0, 1), so the index falls in 0 to size−1. For example, 3
        // candidates and a random value of 0.7 give index 2. The clamp on the next line keeps the
        // index in range regardless.
        int index =(int)(Math.random() * showItems.size());
        return showItems.get(index >  showItems.size() - 1 ? showItems.size() - 1 : index);
    }
}
