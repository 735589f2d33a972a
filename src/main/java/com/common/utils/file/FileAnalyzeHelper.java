/*
 * Scans fixed folders under external storage and sorts their files for cleanup views. Collectors
 * walk folders recursively into FileWrapper lists: non-image files from Download and Documents for
 * duplicate checks, images from DCIM, Download and Pictures for similarity checks. The finders
 * then compare each unmarked item with every later one, mark matches through isAdded so a file
 * enters the result once, poll the callback to stop early and report progress, and stop at about
 * maxSize. analysisAllFile separately walks a folder tree and fills the three lists of an
 * AnalysisFileHolder with large, empty and long-unmodified files.
 */
package com.common.utils.file;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import androidx.annotation.NonNull;

import com.common.bisns.analysis.FileAnalysisItem;
import com.common.bisns.analysis.data.AnalysisCallback;
import com.common.bisns.analysis.data.FileSimilarCallback;
import com.common.bisns.analysis.data.FileWrapper;
import com.common.utils.SimilarityUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件分析帮助类
 */
public class FileAnalyzeHelper {

    /**
     * Read once when the class loads; the four folder files below are built from it.
     */
    public static final String PATH_EXTERNAL = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static File FILE_DCIM = new File(PATH_EXTERNAL + "/DCIM");
    public static File FILE_DOWNLOAD = new File(PATH_EXTERNAL + "/Download");
    public static File FILE_PICS = new File(PATH_EXTERNAL + "/Pictures");
    public static File FILE_DOCS = new File(PATH_EXTERNAL + "/Documents");

    // 大文件阈值 10M
    private static final long SYS_FILE_SIZE = 10 * 1024 * 1024;
    // 长时间未修改阈值 90天
    private static final long SYS_FILE_DATE = 90 * 24 * 60 * 60 * 1000L;

    /**
     * 重复文件查找
     */
    public static List<FileWrapper> getAllFilesForDuplicateAnalysis() {
        List<FileWrapper> allFiles = new ArrayList<>();
        // Download is scanned before Documents, which sets list order and so which file of a
        // matching pair is the anchor.
        FileAnalyzeHelper.findAllFilesForDuplicateAnalysis(allFiles, FileAnalyzeHelper.FILE_DOWNLOAD);
        FileAnalyzeHelper.findAllFilesForDuplicateAnalysis(allFiles, FileAnalyzeHelper.FILE_DOCS);
        return allFiles;
    }

    /**
     * 收集所有需要分析的文件
     *
     * @param fileList    收集结果
     * @param inputFolder 输入文件夹路径
     */
    public static void findAllFilesForDuplicateAnalysis(List<FileWrapper> fileList, File inputFolder) {
        if (inputFolder == null || fileList == null) {
            return;
        }

        // listFiles returns null for a path that is not a readable directory, so that case and an
        // empty folder both end here.
        File[] files = inputFolder.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            final File file = files[i];
            if (file.isDirectory()) {
                // Subfolders are walked depth-first with no depth limit; results are appended to
                // the same list.
                FileAnalyzeHelper.findAllFilesForDuplicateAnalysis(fileList, file);
            } else {
                // Every non-image file is kept, whatever its type; images are left to the
                // similarity scan.
                if (!FileUtility.isImg(file)) {
                    FileWrapper wrapper = new FileWrapper();
                    wrapper.file = file;
                    fileList.add(wrapper);
                }
            }
        }
    }

    /**
     * 相似图片查找
     */
    public static List<FileWrapper> getAllFilesForSimilarAnalysis() {
        List<FileWrapper> allFiles = new ArrayList<>();
        FileAnalyzeHelper.findAllImgsForSimilarAnalysis(allFiles, FileAnalyzeHelper.FILE_DCIM);
        FileAnalyzeHelper.findAllImgsForSimilarAnalysis(allFiles, FileAnalyzeHelper.FILE_DOWNLOAD);
        FileAnalyzeHelper.findAllImgsForSimilarAnalysis(allFiles, FileAnalyzeHelper.FILE_PICS);
        return allFiles;
    }

    /**
     * 收集所有需要分析的图片
     *
     * @param fileList    收集结果
     * @param inputFolder 输入文件夹路径
     */
    public static void findAllImgsForSimilarAnalysis(List<FileWrapper> fileList, File inputFolder) {
        if (inputFolder == null || fileList == null) {
            return;
        }

        File[] files = inputFolder.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        for (int i = 0; i < files.length; i++) {
            final File file = files[i];
            if (file.isDirectory()) {
                findAllImgsForSimilarAnalysis(fileList, file);
            } else {
                if (FileUtility.isImg(file)) {
                    FileWrapper wrapper = new FileWrapper();
                    wrapper.file = file;
                    fileList.add(wrapper);
                }
            }
        }
    }

    /**
     * 判断文件是否为空的判断
     *
     * @param list 文件集合
     * @return 集合为空或所有文件均为空文件
     */
    public static boolean isEmptyFiles(List<File> list) {
        // A null or empty list counts as empty.
        if (list == null || list.size() == 0) {
            return true;
        }

        for (File file : list) {
            // Returns false at the first file with any bytes; a file that does not exist reports
            // length 0 and counts as empty.
            if (file.length() > 0) {
                return false;
            }
        }

        return true;
    }

    /**
     * 查找所有存在重复的文件
     *
     * @param inputList  待分析的文件
     * @param resultList 分析后重复文件集合
     */
    public static void findDuplicateFiles(List<FileWrapper> inputList, List<File> resultList,
                                          int maxSize, @NonNull FileSimilarCallback callback) {
        // inputList must be non-null; with no input the method returns without calling
        // onCompleted.
        int inputSize = inputList.size();
        if (inputSize == 0) {
            return;
        }

        for (int i = 0; i < inputSize; i++) {
            if (callback.isStop()) {
                // Stopping returns at once, also without onCompleted.
                return;
            }

            FileWrapper fileWrapper = inputList.get(i);
            File file = fileWrapper.file;
            if (fileWrapper.isAdded) {
                // Already placed in the result as a match of an earlier file, so it is not used as
                // an anchor again.
                continue;
            }

            callback.onScanFile(file);

            // Each anchor is compared only with later items, giving n(n-1)/2 comparisons for n
            // files.
            for (int j = i + 1; j < inputSize; j++) {
                if (callback.isStop()) {
                    return;
                }

                callback.onProgress(i, j);

                FileWrapper candidate = inputList.get(j);
                File candiFile = candidate.file;
                if (candidate.isAdded) {
                    continue;
                }

                // Equal length alone counts as a duplicate; contents are not compared, so two
                // 2048-byte files always match.
                if (file.length() == candiFile.length()) {
                    // The anchor is added once, on its first match, and later matches add only the
                    // candidate.
                    if (!fileWrapper.isAdded) {
                        fileWrapper.isAdded = true;
                        resultList.add(file);
                    }
                    candidate.isAdded = true;
                    resultList.add(candiFile);
                    // The limit is checked after adding, so the result can pass maxSize: with
                    // maxSize 5 and 4 results, a new pair adds 2 and leaves 6.
                    if (resultList.size() >= maxSize) {
                        break;
                    }
                }
            }

            // Ends the outer loop as well once the limit is reached.
            if (resultList.size() >= maxSize) {
                break;
            }
        }

        // Reached only when the loops finish or hit the limit, never after a stop request.
        callback.onCompleted();
    }

    /**
     * 查找所有存在的相似图片
     *
     * @param inputList  待分析的文件
     * @param resultList 分析后相似图片集合
     */
    public static void findSimilarImgs(List<FileWrapper> inputList, List<File> resultList,
                                       int maxSize, @NonNull FileSimilarCallback callback) {
        int inputSize = inputList.size();
        if (inputSize == 0) {
            return;
        }

        for (int i = 0; i < inputSize; i++) {
            if (callback.isStop()) {
                return;
            }

            FileWrapper fileWrapper = inputList.get(i);
            File file = fileWrapper.file;

            // Reported before the null and isAdded checks, so every item is scanned, unlike the
            // duplicate finder.
            callback.onScanFile(file);

            if (file == null || fileWrapper.isAdded) {
                continue;
            }

            // Decoded once per anchor; a file that cannot be decoded gives null and is skipped.
            final Bitmap bmpOrg = BitmapFactory.decodeFile(file.getAbsolutePath());
            if (bmpOrg == null) {
                continue;
            }

            for (int j = i + 1; j < inputSize; j++) {
                if (callback.isStop()) {
                    return;
                }

                callback.onProgress(i, j);

                FileWrapper candidate = inputList.get(j);
                File candiFile = candidate.file;
                if (candiFile == null || candidate.isAdded) {
                    continue;
                }

                // Equal length is a cheap filter before decoding the candidate; files of different
                // sizes are never compared as images.
                if (file.length() == candiFile.length()) {
                    final Bitmap bmpCandi = BitmapFactory.decodeFile(candiFile.getAbsolutePath());
                    if (bmpCandi == null) {
                        continue;
                    }
                    // The similarity decision itself comes from SimilarityUtils.
                    if (SimilarityUtils.isSimilar(bmpOrg, bmpCandi)) {
                        if (!fileWrapper.isAdded) {
                            fileWrapper.isAdded = true;
                            resultList.add(file);
                        }
                        candidate.isAdded = true;
                        resultList.add(candiFile);
                    }
                    // Each candidate bitmap is released right after its comparison so only two
                    // decoded images are held at once.
                    bmpCandi.recycle();
                    if (resultList.size() >= maxSize) {
                        break;
                    }
                }
            }

            // The anchor bitmap is released only after all its candidates are checked.
            bmpOrg.recycle();
            if (resultList.size() >= maxSize) {
                break;
            }
        }

        callback.onCompleted();
    }

    /**
     * 查找系统盘的所有 支持的文件
     */
    public static void analysisAllFile(File inputFolder, AnalysisFileHolder holder, int maxSize,
                                       @NonNull AnalysisCallback callback) {
        // Needs non-null holder items and inputFolder; only the holder is checked.
        if (holder == null) {
            return;
        }

        if (callback.isStop()) {
            return;
        }

        FileAnalysisItem largeItem = holder.largeAnalysisItem;
        FileAnalysisItem blankItem = holder.blankAnalysisItem;
        FileAnalysisItem timeItem = holder.longTimeAnalysisItem;
        // When all three lists are full there is nothing left to collect, so the folder is not
        // listed.
        if (largeItem.fileList.size() >= maxSize &&
                blankItem.fileList.size() >= maxSize &&
                timeItem.fileList.size() >= maxSize) {
            return;
        }

        File[] files = inputFolder.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }

        // The stop request is polled before each entry, including before descending into a
        // subfolder.
        for (int i = 0; i < files.length; i++) {
            if (callback.isStop()) {
                return;
            }
            final File file = files[i];
            if (file.isDirectory()) {
                analysisAllFile(file, holder, maxSize, callback);
            } else {
                //大文件
                if (largeItem.fileList.size() >= maxSize) {
                    // done
                } else {
                    // Strictly over 10 MiB, that is more than 10,485,760 bytes.
                    if (file.length() > SYS_FILE_SIZE) {
                        largeItem.fileList.add(file);
                        // Category codes passed to the callback: 1 large, 3 empty, 2 long
                        // unmodified.
                        callback.onFindFile(1, file);
                    }
                }

                //空文件
                if (blankItem.fileList.size() >= maxSize) {
                    // done
                } else {
                    // Categories are not exclusive: an old empty file lands in both the empty and
                    // the long-unmodified lists.
                    if (file.length() == 0) {
                        blankItem.fileList.add(file);
                        callback.onFindFile(3, file);
                    }
                }

                //长时间无变化的文件
                if (timeItem.fileList.size() >= maxSize) {
                    // done
                } else {
                    long curTime = System.currentTimeMillis();
                    long fileTime = file.lastModified();
                    // The threshold is 7,776,000,000 ms, 90 days; lastModified gives 0 when
                    // unknown, so such files always count as old.
                    if ((curTime - fileTime) > SYS_FILE_DATE) {
                        timeItem.fileList.add(file);
                        callback.onFindFile(2, file);
                    }
                }
            }
        }
    }

    /**
     * Shared result target for the whole recursive walk; each list stops growing at maxSize on its
     * own.
     */
    public static class AnalysisFileHolder {
        public FileAnalysisItem largeAnalysisItem;
        public FileAnalysisItem blankAnalysisItem;
        public FileAnalysisItem longTimeAnalysisItem;
    }

}
