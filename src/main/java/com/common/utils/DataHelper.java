/*
 * Static helpers that build the main screens' item lists, scan a directory tree into DetectedData
 * buckets, format byte sizes, pick icons and colors, and throttle the file-detect pop. The
 * category lists take their counts from FileUtility's static lists at call time, so they show
 * whatever the last scan put there. The pop throttle is two calls: isRestrictPopShow loads the
 * stored PopDetectShowInfo and decides whether to block, then validDetectIncrement records one
 * more show and writes the info back as JSON. The other methods wrap File, bookmark and
 * recent-file records in list items and read launch details from an Intent.
 */
package com.common.utils;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.common.MainApp;
import com.common.bisns.analysis.clean.JunkFile;
import com.common.bisns.analysis.notify.DetectedData;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.main.adapters.DocFile;
import com.common.db.BookmarkFile;
import com.common.db.FilesDatabase;
import com.common.db.RecentFile;
import com.common.entity.detect.PopDetectShowInfo;
import com.common.kernel.constant.CommonConstants;
import com.common.utils.file.FileUtility;
import com.common.view.pop.menu.AppMenuItem;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class DataHelper {

    /**
     * Threshold for the large-file bucket in detectAllFile: 50 MiB, or 52,428,800 bytes. A file
     * must be strictly larger than this.
     */
    public static final long POP_LARGE_FILE_SIZE = 50 * 1024 * 1024;

    /**
     * Walks the tree depth-first, recursing into each subfolder, and adds every regular file under
     * each code it matches, so one file can land in several buckets. A null argument, an
     * unreadable directory or an empty directory ends the call quietly.
     */
    public static void detectAllFile(File directory, DetectedData result) {
        if (directory == null || result == null) {
            return;
        }

        File[] files = directory.listFiles();
        if (files == null || files.length <= 0) {
            return;
        }
        File next;
        long modifyTime;
        for (int i = 0; i < files.length; i++) {
            next = files[i];
            if (next.isDirectory()) {
                detectAllFile(next, result);
            } else {
                modifyTime = next.lastModified();
                // Code 1001: the file was modified after the result's last record time.
                if (modifyTime > result.getLastRecordTime()) {
                    result.addFile(1001, next);
                }
                long len = next.length();
                // Code 1, which isLargeAnalyzeType checks for, marks files over
                // POP_LARGE_FILE_SIZE.
                if (len > POP_LARGE_FILE_SIZE) {
                    result.addFile(1, next);
                }
                // Code 3, which isBlankAnalyzeType checks for, marks zero-length files.
                if (len == 0) {
                    result.addFile(3, next);
                }
                // three months
                if (System.currentTimeMillis() - modifyTime > 3 * 30 * 24 * 60 * 60 * 1000L) {
                    // Code 2 marks files older than 90 days, or 7,776,000,000 ms. The int part
                    // 3*30*24*60*60 is 7,776,000, and the final 1000L makes the product a long.
                    result.addFile(2, next);
                }
            }
        }
    }

    /**
     * Sizes below 1024 come back as raw bytes. Otherwise z is floor(log2(size))/10, the power of
     * 1024 to divide by, and it also picks the unit letter from " KMGTPE". For example, 1536 has
     * 53 leading zeros, so z = (63-53)/10 = 1 and the result is "1.5 KB". String.format uses the
     * default locale, so the decimal mark can be a comma.
     */
    public static String formatSize(long size) {
        if (size < 1024) {
            return size + " B";
        }
        int z = (63 - Long.numberOfLeadingZeros(size)) / 10;
        return String.format("%.1f %sB", (double)size / (1L << (z * 10)), " KMGTPE".charAt(z));
    }

    /**
     * Uses type codes 1, 11, 8 and 12, and each count is the size of a FileUtility list at call
     * time.
     */
    public static List<DocFile> getAllFiles() {
        List<DocFile> data = new ArrayList<>();
        data.add(new DocFile.Builder().icon(R.drawable.doc).name("Document").type(1).count(FileUtility.mAllFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.ic_video).name("Video").type(11).count(FileUtility.mVideoFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.ic_img).name("Image").type(8).count(FileUtility.mImgFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.ic_audio).name("Audio").type(12).count(FileUtility.mAudioFiles.size()).build());
        return data;
    }

    /**
     * These entries carry no count. Types 53 to 57 reuse the codes that getMainTools gives its
     * cleaning shortcuts.
     */
    public static List<DocFile> getAnalyzeTypes() {
        List<DocFile> data = new ArrayList<>();
        data.add(new DocFile.Builder().icon(R.drawable.a_sim_pic_ic2).name("Similar Pictures").desc("Clean useless photos").bigIcon(R.drawable.a_sim_pic_ic_big).type(55).build());
        data.add(new DocFile.Builder().icon(R.drawable.a_large_file_ic2).name("Large Files").desc("Free up huge storage").bigIcon(R.drawable.a_large_ic_big).type(53).build());
        data.add(new DocFile.Builder().icon(R.drawable.a_blank_file_ic2).name("Blank Files").desc("Clean useless files").bigIcon(R.drawable.a_blank_ic_big).type(54).build());
        data.add(new DocFile.Builder().icon(R.drawable.a_long_term_ic2).name("Long-Term Files").bigIcon(R.drawable.a_long_term_ic_big).desc("Free up space").type(56).build());
        data.add(new DocFile.Builder().icon(R.drawable.a_duplicate_file_ic2).name("Duplicate Files").desc("Clean useless files").bigIcon(R.drawable.a_dup_ic_big).type(57).build());
        return data;
    }

    public static List<DocFile> getConvertList() {
        List<DocFile> data = new ArrayList<>();
        data.add(new DocFile.Builder().icon(R.drawable.img_pp).name("PPT to PDF").type(80).build());
        data.add(new DocFile.Builder().icon(R.drawable.img_wp).name("Word to PDF").type(81).build());
        data.add(new DocFile.Builder().icon(R.drawable.img_ep).name("Excel to PDF").type(82).build());
        return data;
    }

    /**
     * Runs a full recursive walk of FileUtility.mDir on the calling thread, so its cost grows with
     * the number of files. Each call starts from a new DetectedData.
     */
    public static DetectedData getDetectedData() {
        DetectedData result = new DetectedData();
        detectAllFile(FileUtility.mDir, result);
        return result;
    }

    public static List<DocFile> getDocFiles() {
        List<DocFile> data = new ArrayList<>();
        data.add(new DocFile.Builder().icon(R.drawable.files).name("All documents").type(1).count(FileUtility.mAllFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.doc).name("Word").type(2).count(FileUtility.mWordFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.pdf).name("PDF").type(3).count(FileUtility.mPdfFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.ppt).name("Slides").type(4).count(FileUtility.mPptFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.sheets).name("Sheet").type(5).count(FileUtility.mExcelFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.txt).name("Text").type(6).count(FileUtility.mListTxtFile.size()).build());
        // Rtf is added only when AppTools.isGreaterThanN() is true, so Zip and Rar sit one
        // position earlier when it is absent.
        if (AppTools.isGreaterThanN()) {
            data.add(new DocFile.Builder().icon(R.drawable.rtf).name("Rtf").type(7).count(FileUtility.mRtfFiles.size()).build());
        }

        data.add(new DocFile.Builder().icon(R.drawable.zip).name("Zip").type(9).count(FileUtility.mZipFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.rar).name("Rar").type(10).count(FileUtility.mRarFiles.size()).build());
        return data;
    }

    /**
     * Maps a code from FileUtility.fileType to a drawable. These codes are a separate numbering
     * from the DocFile types above: 8 gives the ppt icon here but means Image in getMedias. Codes
     * 3 and 4, and any unlisted code, fall through to icon_unknown.
     */
    @DrawableRes
    public static int getFileIcon(int type) {
        int icon;
        switch (type) {
            case 1:
                icon = R.drawable.folder;
                break;
            case 2:
                icon = R.drawable.ic_audio;
                break;
            case 5:
                icon = R.drawable.sheets;
                break;
            case 6:
                icon = R.drawable.ic_img;
                break;
            case 7:
                icon = R.drawable.pdf;
                break;
            case 8:
                icon = R.drawable.ppt;
                break;
            case 9:
                icon = R.drawable.txt;
                break;
            case 10:
                icon = R.drawable.ic_video;
                break;
            case 11:
                icon = R.drawable.doc;
                break;
            case 12:
                icon = R.drawable.rar;
                break;
            case 13:
                icon = R.drawable.zip;
                break;
            case 14:
                icon = R.drawable.rtf;
                break;
            default:
                icon = R.drawable.icon_unknown;
                break;
        }
        return icon;
    }

    public static List<DocFile> getFileManagerItemList() {
        List<DocFile> items = new ArrayList<>();
        items.add(new DocFile.Builder().icon(R.drawable.folder).name("Folder Files").type(40).build());
        items.add(new DocFile.Builder().icon(R.drawable.mark).name("BookMark Files").type(41).build());
        items.add(new DocFile.Builder().icon(R.drawable.history).name("Recent Files").type(42).build());
        return items;
    }

    public static List<DocFile> getMainTools() {
        List<DocFile> data = new ArrayList<>();
        data.add(new DocFile.Builder().icon(R.drawable.create).name("Create File").type(50).build());
        data.add(new DocFile.Builder().icon(R.drawable.scan).name("Scan File").type(51).build());
        data.add(new DocFile.Builder().icon(R.drawable.main_ai_chat_ic).name("AI Chat").type(52).build());
        data.add(new DocFile.Builder().icon(R.drawable.main_similar_ic).name("Similar Pictures").type(55).build());
        data.add(new DocFile.Builder().icon(R.drawable.main_large_ic).name("Large File").type(53).build());
        data.add(new DocFile.Builder().icon(R.drawable.main_empty_ic).name("Blank File").type(54).build());
        return data;
    }

    public static List<DocFile> getMedias() {
        List<DocFile> data = new ArrayList<>();
        data.add(new DocFile.Builder().icon(R.drawable.ic_img).name("Image").type(8).count(FileUtility.mImgFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.ic_video).name("Video").type(11).count(FileUtility.mVideoFiles.size()).build());
        data.add(new DocFile.Builder().icon(R.drawable.ic_audio).name("Audio").type(12).count(FileUtility.mAudioFiles.size()).build());
        return data;
    }

    public static List<AppMenuItem> getMenus() {
        List<AppMenuItem> data = new ArrayList<>();
        AppMenuItem rateApp = new AppMenuItem.Builder()
                .setIcon(R.drawable.menu_rate)
                .setName("Rate App")
                .build();
        data.add(rateApp);
        AppMenuItem updateGrade = new AppMenuItem.Builder()
                .setIcon(R.drawable.menu_upgrade)
                .setName("Upgrade App")
                .setShowTip(AppConfigHelper.getInstance().isUpgrade())
                .build();
        data.add(updateGrade);
        data.add(new AppMenuItem.Builder().setIcon(R.drawable.menu_feedback).setName("Drop Feedback").build());
        data.add(new AppMenuItem.Builder().setIcon(R.drawable.share).setName("Share App").build());
        // Analysis Reminder exists only on API 23 and later, so the menu has 6 or 7 items and the
        // two items after it shift by one. Its tip is set while AppTools.canDrawOverlays() returns
        // false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            AppMenuItem remindItem = new AppMenuItem.Builder()
                    .setIcon(R.drawable.menu_file_ic)
                    .setName("Analysis Reminder")
                    .setShowTip(!AppTools.canDrawOverlays())
                    .build();
            data.add(remindItem);
        }
        // Terms Of Service and Privacy show a tip until their clicked flag is stored in the common
        // preference file.
        AppMenuItem tosItem = new AppMenuItem.Builder()
                .setIcon(R.drawable.menu_tos_ic)
                .setName("Terms Of Service")
                .setShowTip(!isTosClicked())
                .build();
        data.add(tosItem);
        AppMenuItem privacyItem = new AppMenuItem.Builder()
                .setIcon(R.drawable.menu_privacy_ic)
                .setName("Privacy")
                .setShowTip(!isPrivacyClicked())
                .build();
        data.add(privacyItem);
        return data;
    }

    /**
     * Returns a color resource id, not a color value. Percentages up to 30 give pb_ring_1, 31 to
     * 60 give pb_ring_2, and above 60 give pb_ring_3, so 45 gives pb_ring_2. Negative input also
     * falls in the first band.
     */
    public static int getRingProgressColor(int percent) {
        int res;
        if (percent <= 30) {
            res = R.color.pb_ring_1;
        } else if (percent <= 60) {
            res = R.color.pb_ring_2;
        } else {
            res = R.color.pb_ring_3;
        }
        return res;
    }

    public static boolean isBlankAnalyzeType(int type) {
        return type == 3;
    }

    /**
     * True when the intent carries a non-empty "fileName" extra. A null intent gives false.
     */
    public static boolean isFromShortCut(Intent intent) {
        if (intent == null) {
            return false;
        }
        String fileName = intent.getStringExtra("fileName");
        return !TextUtils.isEmpty(fileName);
    }

    /**
     * True only when the app is in the background and no pop is already present.
     */
    public static boolean isInPopShowCondition() {
        return !MainApp.getMainApp().isAppInForeground() && !MainApp.getMainApp().isPopExist();
    }

    public static boolean isLargeAnalyzeType(int type) {
        return type == 1;
    }

    public static boolean isPrivacyClicked() {
        return SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "key_is_privacy_clicked", false);
    }

    /**
     * If the stored info's time is more than 24 hours (86,400,000 ms) old, resetData is called and
     * the show is allowed, but the reset is not written back here. Otherwise the show is blocked
     * once count reaches 5 or adShowCount reaches 2. With nothing stored, a new info comes back
     * and isLimit stays false. After a show, pass the returned info to validDetectIncrement so the
     * new count is saved.
     */
    public static Pair<Boolean,PopDetectShowInfo> isRestrictPopShow() {
        boolean isLimit = false;
        String jsonString = SPManager.getStringValue(CommonConstants.COMMON_FILE, "file_detect_pop",  "");
        PopDetectShowInfo showInfo = null;
        if (!TextUtils.isEmpty(jsonString)) {
            showInfo = JSON.parseObject(jsonString, PopDetectShowInfo.class);
            if (System.currentTimeMillis() - showInfo.time > 24 * 60 * 60 * 1000L) {
                showInfo.resetData();
            } else {
                isLimit = showInfo.count >= 5 || showInfo.adShowCount >= 2;
            }
        }
        if (showInfo == null) {
            showInfo = new PopDetectShowInfo();
        }
        Pair< Boolean, PopDetectShowInfo> res = new Pair<Boolean, PopDetectShowInfo>(isLimit, showInfo);
        return res;
    }

    public static boolean isTosClicked() {
        return SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "key_is_tos_clicked", false);
    }

    /**
     * Increments count and stamps time only when it is 0, so later shows keep the start of the
     * current window. The whole object is then saved as JSON under "file_detect_pop". A null
     * argument is replaced by a new info, which stores a count of 1.
     */
    public static void validDetectIncrement(PopDetectShowInfo mShowInfo) {
        if (mShowInfo == null) {
            mShowInfo = new PopDetectShowInfo();
        }
        mShowInfo.count++;
        if (mShowInfo.time == 0) {
            mShowInfo.time = System.currentTimeMillis();
        }
        String jsonString = JSON.toJSONString(mShowInfo);
        SPManager.setStringValue(CommonConstants.COMMON_FILE, "file_detect_pop", jsonString);
    }

    /**
     * Resolves the FileUtility.fileType code for a File and delegates to the int overload; the
     * String overload below does the same for a path.
     */
    public static int getFileIcon(File mFile) {
        int icon = getFileIcon(FileUtility.fileType(mFile));
        return icon;
    }

    @DrawableRes
    public static int getFileIcon(String path) {
        int icon = getFileIcon(FileUtility.fileType(path));
        return icon;
    }

    /**
     * Copies files first and loops over the copy, so the loop does not read the caller's list.
     * Files must not be null, because the ArrayList copy constructor throws NullPointerException
     * on null.
     */
    public static List<JunkFile> convertToJunkFileList(List<File> files) {
        List<File> temp = new ArrayList<>(files);
        List<JunkFile> items = new ArrayList<>();
        if (Check.isEmpty(temp)) {
            return items;
        }
        JunkFile item;
        for (File file : temp) {
            item = new JunkFile();
            item.file = file;
            items.add(item);
        }
        return items;
    }

    /**
     * Works the same way as convertToJunkFileList, but wraps each file in a FileItem.
     */
    public static List<FileItem> convertToFileItemList(List<File> files) {
        List<File> temp = new ArrayList<>(files);
        List<FileItem> items = new ArrayList<>();
        if (Check.isEmpty(temp)) {
            return items;
        }
        FileItem item;
        for (File file : temp) {
            item = new FileItem();
            item.file = file;
            items.add(item);
        }
        return items;
    }

    /**
     * Keeps only bookmarks whose file still exists. Each missing one is deleted from the database
     * by path during the loop, so this call writes to the database on the calling thread. Null or
     * empty input returns an empty list.
     */
    public static List<FileItem> convertBookmarkToFileItemList(List<BookmarkFile> bookmarks) {
        List<FileItem> items = new ArrayList<>();
        if (Check.isEmpty(bookmarks)) {
            return items;
        }
        FileItem item;
        for (BookmarkFile bookmark : bookmarks) {
            item = new FileItem();
            item.file = new File(bookmark.filePath);
            if (item.file.exists()) {
                items.add(item);
            } else {
                FilesDatabase.getDatabase().getFileDao().deleteBookmarkFile(bookmark.filePath);
            }
        }
        return items;
    }

    /**
     * Unlike the bookmark version, this does no existence check: every record becomes an item,
     * with its timeStamp kept as viewTime.
     */
    public static List<FileItem> convertRecentToFileItemList(List<RecentFile> recentFiles) {
        List<FileItem> items = new ArrayList<>();
        if (Check.isEmpty(recentFiles)) {
            return items;
        }
        FileItem item;
        for (RecentFile bookmark : recentFiles) {
            item = new FileItem();
            item.file = new File(bookmark.filePath);
            item.viewTime = bookmark.timeStamp;
            items.add(item);
        }
        return items;
    }

    /**
     * The launcher category wins and gives "launcher". Otherwise a non-empty "source_from" extra
     * is returned as it is. A null intent, a missing extra, or any exception while reading the
     * extras gives "other".
     */
    @NonNull
    public static String appSourceFromIntent(@Nullable Intent mIntent) {
        String fromWhere = "other";
        if (mIntent == null) {
            return fromWhere;
        }
        if (mIntent.hasCategory(Intent.CATEGORY_LAUNCHER)) {
            fromWhere = "launcher";
            return fromWhere;
        }

        try {
            String temp = mIntent.getStringExtra("source_from");
            if (!TextUtils.isEmpty(temp)) {
                fromWhere = temp;
            }
            return fromWhere;
        } catch (Exception e) {
            return fromWhere;
        }
    }
}
