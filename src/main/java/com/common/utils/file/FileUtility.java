/*
 * Scans external storage depth-first, sorts each regular file into a category by its extension,
 * and keeps the results in shared static synchronized lists, one per category plus a combined
 * mAllFiles. fileType(String) is the one classifier: the is* predicates, the scanners,
 * isSupportOpenFile and openFile all reach it through fileType(File). Deleting a file removes it
 * from every list and from the database records, and opening one either hands it to an outer app
 * or records it as recent and jumps to the reader. Search runs on an io thread and delivers a copy
 * of the shared result list on the main thread. getAllFile adds without a duplicate check, so a
 * rescan needs clearData first or entries repeat.
 */
package com.common.utils.file;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.common.bisns.doc.cmn.FileListItem;
import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.main.MainActivity;
import com.common.bisns.main.home.HomeFragment;
import com.common.db.helper.FileDbHelper;
import com.common.stats.NovelStats;
import com.common.utils.jump.JumpHelper;
import com.common.utils.jump.ReaderParams;
import com.common.view.pop.sort.FileSortOrder;
import com.common.view.pop.sort.FileSortType;
import com.velvirio.core.log.Logger;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class FileUtility {
    /**
     * Used as the log tag in openFile.
     */
    public static final String TAG = FileUtility.class.getName();

    /**
     * Union of the category lists. getAllFile appends to it directly, while the image, audio and
     * video collectors check contains first, which is a linear scan per file. Single calls are
     * synchronized by the wrapper, but iterating needs the caller to hold the list's own lock.
     */
    public static List<File> mAllFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mWordFiles = Collections.synchronizedList(new ArrayList<File>());
    /**
     * Accumulator shared by every search call; emitSearchResults clears it under its lock before
     * each search.
     */
    public static List<File> mSearchFile = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mPdfFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mExcelFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mPptFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mListTxtFile = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mZipFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mRarFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mRtfFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mImgFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mVideoFiles = Collections.synchronizedList(new ArrayList<File>());
    public static List<File> mAudioFiles = Collections.synchronizedList(new ArrayList<File>());

    /**
     * Root of external storage, resolved once at class load; the full scans and
     * getRootFileChildCount start here.
     */
    public static File mDir = new File(Environment.getExternalStorageDirectory().getAbsolutePath());
    /**
     * Names the same directory as mDir; loadImgFiles resolves its three subfolders against it.
     */
    public static File mDirCache = new File(mDir + "/");

    /**
     * 文件类型 枚举定义
     */
    public @interface FileType {
        /**
         * 文件夹
         */
        int DIR = 1;
        /**
         * 音频文件
         */
        int AUDIO = 2;
        /**
         * 未知类型
         */
        int UNKNOWN = 3;

        /**
         * 代码文件
         */
        int CODE = 4;
        /**
         * excel文件
         */
        int EXCEL = 5;

        /**
         * 图片
         */
        int IMG = 6;

        /**
         * pdf
         */
        int PDF = 7;

        /**
         * ppt文件
         */
        int PPT = 8;

        /**
         * 文本文件
         */
        int TXT = 9;

        /**
         * 视频
         */
        int VIDEO = 10;

        /**
         * word
         */
        int WORD = 11;

        /**
         * rar
         */
        int RAR = 12;

        /**
         * zip
         */
        int ZIP = 13;

        /**
         * rtf
         */
        int RTF = 14;
    }

    /**
     * Null, unreadable or empty folders end the branch at once. Each image is always added to
     * mImgFiles, but is added to mAllFiles only if not already there, so an earlier getAllFile run
     * cannot make it appear twice.
     */
    public static void collectImgFiles(final File root) {
        if (root == null) {
            return;
        }

        // listFiles yields null when root is not a directory or cannot be read, such as without
        // storage permission.
        final File[] files = root.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (final File file : files) {
            if (file.isDirectory()) {
                collectImgFiles(file);
            } else {
                if (isImg(file)) {
                    mImgFiles.add(file);
                    if (!mAllFiles.contains(file)) {
                        mAllFiles.add(file);
                    }
                }
            }
        }
    }

    /**
     * 递归查找所有文件
     */
    public static void getAllFile(File dir) {
        if (dir == null) {
            return;
        }

        final File[] fs = dir.listFiles();
        /** 有可能是空文件夹，也有可能没读取存储权限 */
        if (fs == null || fs.length == 0) {
            return;
        }

        for (File f : fs) {
            if (f.isDirectory()) {
                getAllFile(f);
            } else {
                // IMG, CODE, UNKNOWN and DIR all reach the default branch, so images and code
                // files are not collected here. For example, "Report.DOCX" yields "docx", which is
                // WORD, so it goes into mWordFiles and mAllFiles.
                @FileType
                final int fileType = fileType(f);
                switch (fileType) {
                    case FileType.WORD: {
                        mWordFiles.add(f);
                        // No contains check in any branch here, so running getAllFile twice
                        // without clearData lists each file twice in both its category list and
                        // mAllFiles.
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.PDF: {
                        mPdfFiles.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.EXCEL: {
                        mExcelFiles.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.PPT: {
                        mPptFiles.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.RAR: {
                        mRarFiles.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.ZIP: {
                        mZipFiles.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.RTF: {
                        mRtfFiles.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.TXT: {
                        mListTxtFile.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.VIDEO: {
                        mVideoFiles.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    case FileType.AUDIO: {
                        mAudioFiles.add(f);
                        mAllFiles.add(f);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Same walk as collectImgFiles but for audio, covering the whole tree under dir. It keeps
     * mAllFiles free of duplicates, while mAudioFiles relies on loadAudioFiles clearing it first.
     */
    public static void getAudioFiles(File dir) {
        if (dir == null) {
            return;
        }

        final File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (final File file : files) {
            if (file.isDirectory()) {
                getAudioFiles(file);
            } else {
                if (isAudio(file)) {
                    mAudioFiles.add(file);
                    if (!mAllFiles.contains(file)) {
                        mAllFiles.add(file);
                    }
                }
            }
        }
    }

    /**
     * 获得指定文件夹下文件的总大小
     */
    public static long getAllFileSize(String path) {
        // Sums File.length of direct children only, with no recursion into subfolders; for a
        // subfolder entry that value is platform-defined, not the size of its contents. A missing
        // path or empty folder gives 0.
        long tmpSize = 0;

        /** 如果下面还有文件 */
        final File[] subFiles = new File(path).listFiles();
        if (null != subFiles && subFiles.length > 0) {
            for (File f : subFiles) {
                tmpSize += f.length();
            }
        }

        return tmpSize;
    }

    /**
     * Same walk as getAudioFiles, filling mVideoFiles.
     */
    public static void getVideoFiles(File dir) {
        if (dir == null) {
            return;
        }

        final File[] files = dir.listFiles();
        if (files == null || files.length == 0) {
            return;
        }

        for (final File file : files) {
            if (file.isDirectory()) {
                getVideoFiles(file);
            } else {
                if (isVideo(file)) {
                    mVideoFiles.add(file);
                    if (!mAllFiles.contains(file)) {
                        mAllFiles.add(file);
                    }
                }
            }
        }
    }

    /**
     * Each is* predicate goes through fileType(File), which returns DIR for folders first, so a
     * folder named "x.mp3" is never audio.
     */
    public static boolean isAudio(File f) {
        return fileType(f) == FileType.AUDIO;
    }

    public static boolean isCodeFile(File f) {
        return fileType(f) == FileType.CODE;
    }

    /**
     * Matches the authority of the downloads documents provider; uri must be non-null.
     */
    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isExcel(File f) {
        return fileType(f) == FileType.EXCEL;
    }

    public static boolean isImg(File f) {
        return fileType(f) == FileType.IMG;
    }

    public static boolean isPdf(File f) {
        return fileType(f) == FileType.PDF;
    }

    public static boolean isPpt(File f) {
        return fileType(f) == FileType.PPT;
    }

    public static boolean isRar(File f) {
        return fileType(f) == FileType.RAR;
    }

    public static boolean isRtf(File f) {
        return fileType(f) == FileType.RTF;
    }

    /**
     * The twelve predicates together cover every category except DIR and UNKNOWN, so this is true
     * exactly when the file is a regular file with a known extension. Each predicate classifies
     * the file again.
     */
    public static boolean isSupportOpenFile(final File f) {
        if (f == null) {
            return false;
        }
        return isWord(f) || isExcel(f) || isPpt(f) || isTxt(f) || isCodeFile(f) || isPdf(f) || isZip(f) || isRar(f) || isImg(f) || isVideo(f) || isAudio(f) || isRtf(f);
    }

    public static boolean isTxt(File f) {
        return fileType(f) == FileType.TXT;
    }

    public static boolean isVideo(File f) {
        return fileType(f) == FileType.VIDEO;
    }

    public static boolean isWord(File f) {
        return fileType(f) == FileType.WORD;
    }

    public static boolean isZip(File f) {
        return fileType(f) == FileType.ZIP;
    }

    /**
     * Clears only mAudioFiles before rescanning all of mDir; mAllFiles keeps its old entries and
     * gains any audio files not already present.
     */
    public static void loadAudioFiles() {
        mAudioFiles.clear();
        getAudioFiles(mDir);
    }

    /**
     * Scans three top-level folders rather than the whole root; a missing folder contributes
     * nothing because listFiles returns null for it.
     */
    public static void loadImgFiles() {
        mImgFiles.clear();
        collectImgFiles(new File(mDirCache, "Pictures"));
        collectImgFiles(new File(mDirCache, "Download"));
        collectImgFiles(new File(mDirCache, "DCIM"));
    }

    public static void loadVideoFiles() {
        mVideoFiles.clear();
        getVideoFiles(mDir);
    }

    public static void openFile(Activity a, File f) {
        // Delegates with null params, so no stats event is logged and every reader flag is false.
        openFile(a, f, null);
    }

    /**
     * Walks dir recursively and adds to the shared mSearchFile every openable file whose name
     * contains the keyword, ignoring case; "Rep" matches "annual_report.pdf". The recursive calls'
     * return values are unused because all of them write to the same list. dir and keyWord must be
     * non-null, and an empty keyword matches every openable file.
     */
    public static List<File> search(File dir, String keyWord) {
        final File[] files = dir.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                final File f = files[i];
                if (f.isDirectory()) {
                    // Lowering the keyword here does not change any match, because the comparison
                    // below lowers both sides anyway.
                    search(f, keyWord.toLowerCase());
                } else {
                    final String fileName = f.getName();
                    //忽略大小写
                    if (fileName.toLowerCase().contains(keyWord.toLowerCase())) {
                        if (isSupportOpenFile(f)) mSearchFile.add(f);
                    }
                }
            }
        }
        return mSearchFile;
    }

    /**
     * Cold Observable: each subscription runs a fresh search on an io thread and delivers one list
     * then completes on the main thread. An exception thrown inside create reaches the subscriber
     * as onError.
     */
    public static Observable<List<File>> searchFile(File dir, String keyword) {
        return Observable.<List<File>>create(emitter -> emitSearchResults(dir, keyword, emitter)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The list passed to onNext is a copy of mSearchFile taken under its lock, so a later search
     * does not change what an earlier subscriber holds.
     */
    public static void emitSearchResults(File dir, String keyword, ObservableEmitter<List<File>> emitter) throws Exception {
        final List<File> list;
        // Synchronizing on the wrapper takes the same lock its own methods use, so the add calls
        // inside search re-enter it and concurrent searches run one at a time.
        synchronized (mSearchFile) {
            if (null != mSearchFile && mSearchFile.size() > 0) {
                mSearchFile.clear();
            }
            list = new ArrayList<File>(search(dir, keyword));
        }
        // Emitted after the lock is released, so downstream work never runs while holding
        // mSearchFile.
        emitter.onNext(list);
        emitter.onComplete();
    }

    /**
     * getComparator(1, 2) orders by modification time, newest first. The zip, rar, image, video
     * and audio lists are not sorted here and keep the order they were scanned in.
     */
    public static void sort() {
        final Comparator comparator = getComparator(1, 2);
        Collections.sort(mAllFiles, comparator);
        Collections.sort(mWordFiles, comparator);
        Collections.sort(mPdfFiles, comparator);
        Collections.sort(mPptFiles, comparator);
        Collections.sort(mExcelFiles, comparator);
        Collections.sort(mListTxtFile, comparator);
        Collections.sort(mRtfFiles, comparator);
    }

    public static void sortFiles(List<File> list) {
        // Sorts the given list in place, newest first, so it must be modifiable.
        Collections.sort(list, getComparator(1, 2));
    }

    /**
     * 清除数据
     */
    public static void clearData() {
        // Clears all twelve category lists and mAllFiles, but leaves mSearchFile as it is.
        mAllFiles.clear();
        mWordFiles.clear();
        mPdfFiles.clear();
        mExcelFiles.clear();
        mPptFiles.clear();
        mListTxtFile.clear();
        mZipFiles.clear();
        mRarFiles.clear();
        mRtfFiles.clear();
        mImgFiles.clear();
        mVideoFiles.clear();
        mAudioFiles.clear();
    }

    /**
     * 设置软键盘关闭
     */
    public static void closeKeyboard(Activity activity) {
        // Uses the focused view's window token, so nothing happens when no view has focus.
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive() && activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }

    /**
     * 转换文件大小
     */
    public static String convertFileSize(long fileS) {
        // Binary thresholds, 1024 per step, with one decimal place below 100 units and none above.
        // For example, 1536 gives "1.5 KB", 157286400 gives "150 MB", and exactly 102400 is not
        // above 100 so it gives "100.0 KB". String.format uses the default locale, so the decimal
        // separator may be a comma.
        String fileSizeString = "";
        if (fileS >= 1024 * 1024 * 1024) {
            float value = (float) fileS / (1024 * 1024 * 1024);
            fileSizeString = String.format("%.1f GB", value);
        } else if (fileS >= (1024 * 1024)) {
            float value = (float) fileS / (1024 * 1024);
            if (value > 100) {
                fileSizeString = String.format("%.0f MB", value);
            } else {
                fileSizeString = String.format("%.1f MB", value);
            }
        } else if (fileS >= 1024) {
            float value = (float) fileS / 1024;
            if (value > 100) {
                fileSizeString = String.format("%.0f KB", value);
            } else {
                fileSizeString = String.format("%.1f KB", value);
            }
        } else {
            // Anything below 1024, including negative values, is printed as whole bytes, such as
            // "-5 B".
            fileSizeString = String.format("%d B", fileS);
        }

        return fileSizeString;
    }

    /**
     * Existing folders go to FileUtils.deleteDir and skip the list and database cleanup. For
     * everything else, including a path that no longer exists, the file is removed from every
     * category list, its bookmark and recent entry are dropped, and the home screen is flagged for
     * refresh, whatever delete returned.
     */
    public static void deleteFile(File f) {
        if (null == f) {
            return;
        }

        if (f.isDirectory() && f.exists()) {
            FileUtils.deleteDir(f);
        } else {
            if (f.exists()) {
                f.delete();
            }
            mAllFiles.remove(f);
            mWordFiles.remove(f);
            mPdfFiles.remove(f);
            mExcelFiles.remove(f);
            mPptFiles.remove(f);
            mListTxtFile.remove(f);
            mZipFiles.remove(f);
            mRarFiles.remove(f);
            mRtfFiles.remove(f);
            mImgFiles.remove(f);
            mVideoFiles.remove(f);
            mAudioFiles.remove(f);

            FileDbHelper.getInstance().deleteBookmark(f, null);
            FileDbHelper.getInstance().removeFromRecentFile(f, null);
            HomeFragment.isNeedRefreshView = true;
        }
    }

    /**
     * sortType 1 sorts by time, 2 by name and 3 by size; any other type, or a null on either side,
     * compares as equal, so sorting leaves that order unchanged.
     */
    public static Comparator<File> getComparator(@FileSortType final int sortType, @FileSortOrder final int sortOrder) {
        Comparator<File> comparator = new Comparator<File>() {
            @Override
            public int compare(File o1, File o2) {
                int returnValue = 0;
                if (o1 == null || o2 == null) {
                    return returnValue;
                }

                switch (sortType) {
                    // 按修改时间
                    case 1: {
                        long compareValue = o2.lastModified() - o1.lastModified();
                        if (compareValue < 0) {
                            // With sortOrder 2 the newer file sorts first: if o2 is newer,
                            // compareValue > 0 gives 1, placing o1 after o2. Any other order puts
                            // older files first.
                            returnValue = (sortOrder != 2) ? 1 : -1;
                        } else if (compareValue > 0) {
                            returnValue = (sortOrder == 2) ? 1 : -1;
                        }
                        break;
                    }
                    // 按文件名
                    case 2: {
                        // Arguments are reversed here, so sortOrder 1 gives descending names: o1
                        // "a" and o2 "b" give a positive value and "b" comes first. Any other
                        // order is ascending. String.compareTo is case-sensitive, so "Z" sorts
                        // before "a" in ascending order.
                        int compareValue = o2.getName().compareTo(o1.getName());
                        returnValue = sortOrder == 1 ? compareValue : -compareValue;
                        break;
                    }
                    // 按文件大小
                    case 3: {
                        // With sortOrder 2 larger files come first, since o2 larger gives 1 and
                        // puts o1 after it; otherwise smaller files come first.
                        long compareValue = o2.length() - o1.length();
                        if (compareValue == 0) {
                            return 0;
                        }
                        if (sortOrder == 2) {
                            returnValue = (compareValue > 0) ? 1 : -1;
                        } else {
                            returnValue = (compareValue > 0) ? -1 : 1;
                        }
                        break;
                    }
                    default:
                        break;
                }
                return returnValue;
            }
        };
        return comparator;
    }

    /**
     * 格式化文件大小
     */
    public static String formatFileSize(long fileS, boolean isInteger) {
        // "#0" rounds to a whole number with DecimalFormat's default half-even mode, and "#0.#"
        // keeps at most one decimal. 1536 bytes gives "1.5KB", or "2KB" when isInteger is true.
        // Units are appended with no space.
        DecimalFormat df = new DecimalFormat("#0");
        String fileSizeString;

        if (!isInteger) {
            df = new DecimalFormat("#0.#");
        }

        // Zero fails the byte test and falls into the KB branch, giving "0KB".
        if (fileS < 1024 && fileS > 0) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            fileSizeString = df.format((double) fileS / 1048576) + "MB";
        } else {
            fileSizeString = df.format((double) fileS / 1073741824) + "GB";
        }

        return fileSizeString;
    }

    /**
     * 获取文件大小数值（按GB/MB/KB换算）
     */
    public static long getFileSize(long fileS) {
        // Returns the integer count in whichever unit the thresholds pick, truncated and with no
        // unit. 1600000 bytes reaches the MB branch and gives 1, so callers need the same
        // thresholds to know which unit applies.
        long fileS1 = 0;

        if (fileS >= 1024 * 1024 * 1024) {
            fileS1 = fileS / (1024 * 1024 * 1024);
        } else if (fileS >= (1024 * 1024)) {
            fileS1 = fileS / (1024 * 1024);
        } else if (fileS >= 1024) {
            fileS1 = fileS / 1024;
        } else {
            fileS1 = fileS;
        }

        return fileS1;
    }

    /**
     * 获取根目录下的文件数
     */
    public static int getRootFileChildCount() {
        // list() is null when the root cannot be read; otherwise it counts every top-level entry,
        // both files and folders, hidden ones included.
        final String[] rootDirs = mDir.list();
        if (rootDirs == null) {
            return 0;
        }
        return rootDirs.length;
    }

    public static String getRootPath() {
        return mDir.getAbsolutePath();
    }

    /**
     * 文件分类
     */
    public static int fileType(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return FileType.UNKNOWN;
        }

        // The extension is the text after the last dot, lowercased: "Photo.JPG" gives "jpg", which
        // is IMG, and "a.tar.gz" gives "gz", which is UNKNOWN. Without a dot, lastIndexOf returns
        // -1, so the whole name is used and a file named "pdf" counts as PDF. A trailing dot
        // leaves an empty string, which is UNKNOWN.
        final String end = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();
        switch (end) {
            case "mp3":
            case "ogg":
            case "wav":
            case "aac":
            case "flac":
            case "amr":
            case "ape":
                return FileType.AUDIO;
            // m4a and 3gp are classed as video, not audio, so the audio scans skip them.
            case "m4a":
            case "3gp":
            case "mp4":
            case "fmp4":
            case "mov":
            case "f4v":
            case "mkv":
            case "avi":
                return FileType.VIDEO;
            case "txt":
                return FileType.TXT;
            case "doc":
            case "docx":
                return FileType.WORD;
            case "pdf":
                return FileType.PDF;
            case "ppt":
            case "pptx":
                return FileType.PPT;
            case "java":
            case "html":
            case "css":
            case "js":
            case "xml":
            case "json":
            case "md":
                return FileType.CODE;
            case "jpg":
            case "png":
            case "jpeg":
            case "webp":
            case "gif":
            case "bmp":
                return FileType.IMG;
            case "zip":
                return FileType.ZIP;
            case "rtf":
                return FileType.RTF;
            case "xls":
            case "xlsx":
                return FileType.EXCEL;
            case "rar":
                return FileType.RAR;
            default:
                return FileType.UNKNOWN;

        }
    }

    /**
     * 文件类型
     */
    public static int fileType(File f) {
        // The folder check comes before any extension test, so folder names never decide the type;
        // null is UNKNOWN.
        if (f == null) {
            return FileType.UNKNOWN;
        } else if (f.isDirectory()) {
            return FileType.DIR;
        } else {
            return fileType(f.getName());
        }
    }

    /**
     * 文件类型
     */
    public static int fileType(FileListItem fileListItem) {
        // Unlike the File overload, a null item counts as DIR.
        if (fileListItem == null) {
            return FileType.DIR;
        } else if (fileListItem.isDirectory()) {
            return FileType.DIR;
        } else {
            return fileType(fileListItem.getFilename());
        }
    }

    /**
     * Steps run in this order: a null file or empty path returns, an unsupported type goes to an
     * outer app with the main screen as fallback on any exception, and a missing file shows a
     * toast. Because the existence check comes after the unsupported branch, a missing file of
     * unknown type still goes to the outer app.
     */
    public static void openFile(Activity activity, File file, OpenFileParams params) {
        if (file == null) {
            return;
        }

        final String filePath = file.getAbsolutePath();
        if (TextUtils.isEmpty(filePath)) {
            return;
        }

        if (!isSupportOpenFile(file)) {
            try {
                FileUtils.openFileByOuterApp(activity, file);
            } catch (Exception e) {
                MainActivity.launchToMain(activity);
            }
            return;
        }

        if (!file.exists()) {
            Toast.makeText(activity, "File does not exist!", Toast.LENGTH_LONG).show();
            return;
        }

        boolean isFromCloud = false;
        if (params != null) {
            // When params is non-null, sourcePage must also be non-null, because a switch on a
            // null String throws a NullPointerException.
            switch (params.sourcePage) {
                case "local_dir_fragment":
                    NovelStats.onClickNovel(file.getName(), true);
                    // Only the "local_dir_fragment" source logs the stats event and marks the open
                    // as from cloud; every other source leaves it false.
                    isFromCloud = true;
                    break;
                default:
                    break;
            }
        }

        // The file is recorded as recent before the reader opens.
        FileDbHelper.getInstance().addRecentFile(file, null);
        Logger.d(TAG, "openFile >>> " + file.getAbsolutePath());

        ReaderParams.Builder builder = new ReaderParams.Builder()
                .filePath(file.getAbsolutePath())
                .isFromCloud(isFromCloud)
                .isFromOuter(params != null && params.isFromOuter)
                .isFromPop(params != null && params.isFromPop)
                .isFromShortcut(params != null && params.isFromShortcut);
        JumpHelper.jumpToReader(activity, builder.build());
        // Set after the jump so the home screen reloads its recent list when it is shown again.
        HomeFragment.isNeedReloadRecentData = true;
    }


}
