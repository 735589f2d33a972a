/*
 * Static helpers for local files. They parse names and suffixes from File objects or path strings,
 * delete recursively, list a directory's plain files, look up MIME types by extension, resolve a
 * content Uri to a filesystem path, and hand a file to another app through a view intent.
 * deleteFile and renameFile are interactive: each shows a dialog and does its work only in the
 * positive-button callback. Each then notifies the caller's listener and posts an EventBus event
 * for subscribers. renameFile also moves the bookmark and recent-file records in FileDbHelper to
 * the new path. tryLockOrRecreateFile probes a WebView data lock file and recreates it when it
 * cannot be locked.
 */
package com.common.utils.file;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import com.common.bisns.doc.event.FileDeleteEvent;
import com.common.bisns.doc.event.FileRenameEvent;
import com.common.bisns.main.home.HomeFragment;
import com.common.db.helper.FileDbHelper;
import com.common.stats.FileStats;
import com.common.view.dialog.ConfirmDialog;
import com.common.view.dialog.InputDialog;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class FileUtils {
    /**
     * Collects the names of regular files directly inside the directory, without recursing, so
     * subdirectories are skipped. A null argument, a regular file, a missing path, or a directory
     * that lists as null or empty all give an empty list, never null.
     */
    public static List<String> getDirFilesNameList(File file) {
        List<String> ret = new ArrayList<String>();

        if (file == null || file.isFile() || !file.exists()) {
            return ret;
        }

        File[] allFiles = file.listFiles();

        if (allFiles == null || allFiles.length == 0) {
            return ret;
        }

        for (int i = 0;i < allFiles.length; i++) {
            File item = allFiles[i];

            if (item.isFile()) {
                ret.add(item.getName());
            }
        }

        return ret;
    }

    /**
     * Returns the text after the last dot in the whole string, or null when there is no dot. For
     * example, "docs/report.pdf" gives "pdf", and "notes." gives "".
     */
    public static String getFileExtension(String filePath) {
        int i = filePath.lastIndexOf('.');
        if (i < 0) {
            return null;
        } else {
            return filePath.substring(i + 1);
        }
    }

    /**
     * Deletes depth-first, children before the directory itself, because File.delete does not
     * remove a non-empty directory. It stops at the first failure and returns false, and entries
     * already deleted stay deleted. A missing path is neither a file nor listable, so it falls to
     * file.delete(), which returns false.
     */
    public static boolean deleteDir(File file) {
        if (file.isFile()) {
            return file.delete();
        }

        File[] allFiles = file.listFiles();

        if (allFiles == null || allFiles.length == 0) {
            return file.delete();
        }

        for (File item : allFiles) {
            if (item.isDirectory()) {
                if (!deleteDir(item)) {
                    return false;
                }
            } else {
                if (!item.delete()) {
                    return false;
                }
            }
        }

        return file.delete();
    }

    /**
     * Creates an empty file only when result is true and the file is absent. Callers pass the
     * outcome of a delete they just attempted, so recreation follows only a successful delete. Any
     * exception from creation is swallowed.
     */
    public static void createFile(File file, boolean result) {
        try {
            if (result && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Best-effort delete: null and missing files are ignored, and so is the boolean returned by
     * delete.
     */
    public static void delete(File file) {
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    /**
     * The lock path is the data dir's app_webview directory, or "app_webview" with divName
     * appended directly when originDir is false. For example, divName "_p1" gives
     * app_webview_p1/webview_data.lock.
     */
    @TargetApi(28)
    public static void tryLockOrRecreateFile(Context context, boolean originDir, String divName) {
        String webviewPath;
        if (originDir) {
            webviewPath = context.getDataDir().getAbsolutePath() + "/app_webview/webview_data.lock";
        } else {
            webviewPath = context.getDataDir().getAbsolutePath() + "/app_webview" + divName + "/webview_data.lock";
        }

        if (TextUtils.isEmpty(webviewPath)) {
            return;
        }

        File webviewLockFile = new File(webviewPath);
        // An absent lock file is left alone. Otherwise the code tries a non-blocking exclusive
        // lock. If the lock is acquired, it is released at once and the file is kept. If tryLock
        // returns null (another process holds a lock) or throws (for example, when this JVM
        // already holds an overlapping lock), the file is deleted and recreated empty. In the
        // catch path, recreation happens only when the file still existed and its delete
        // succeeded.
        if (webviewLockFile.exists()) {
            try {
                FileLock fileLock = new RandomAccessFile(webviewLockFile, "rw").getChannel().tryLock();
                if (fileLock != null) {
                    fileLock.close();
                } else {
                    createFile(webviewLockFile, webviewLockFile.delete());
                }
            } catch (Exception e) {
                createFile(webviewLockFile, webviewLockFile.exists() ? webviewLockFile.delete() : false);
            }
        }
    }

    /**
     * Cuts at the last dot of the file name, not the path. "report.v2.pdf" gives "report.v2", a
     * name without a dot is returned whole, a leading-dot name such as ".nomedia" gives "", and
     * null gives "".
     */
    public static String getFileNameWithoutSuffix(File file) {
        if (file == null) {
            return "";
        }

        int index = file.getName().lastIndexOf('.');

        if (index == -1) {
            return file.getName();
        }

        return file.getName().substring(0, index);
    }

    public static boolean isPdfFile(File file) {
        if (file == null) {
            return false;
        }

        // The match is case-sensitive: "a.pdf" is true and "A.PDF" is false.
        if (file.getName().endsWith(".pdf")) {
            return true;
        }

        return false;
    }

    /**
     * Builds a regex of continue_ consecutive character classes, each matching one code point from
     * U+4E00 to U+9FA5, and reports whether any run of that length occurs. With continue_ = 3 the
     * pattern has three classes, so only three such characters in a row match. A continue_ of 1, 0
     * or below still yields one class. The pattern is compiled on every call.
     */
    public static boolean isHasContinuousChinese(String str, int continue_) {
        String template = "[\\u4e00-\\u9fa5]";
        for (int i = 0; i < continue_ - 1; i++) {
            template = template + "[\\u4e00-\\u9fa5]";
        }
        Pattern p = Pattern.compile(template);
        Matcher m = p.matcher(str);
        if (m.find()) {
            return true;
        }
        return false;
    }

    public static void copyFile(File srcFile, File tarFile) {

    }

    public static void deleteFile(Context ctx, final File mFile, final FileDeleteListener listener) {
        if (ctx == null || mFile == null) {
            return;
        }

        // With a null context or file, the method returns before any dialog is shown. Cancel only
        // dismisses the dialog.
        new ConfirmDialog(ctx).setTitle("Are you sure to delete those files?").setMessageGone()
                .setNegativeText("CANCEL").setPositiveText("DELETE")
                .setOnClickListener(new ConfirmDialog.onBtnClickListener() {
                    @Override
                    public void onNegativeClick(ConfirmDialog dg) {
                        dg.dismiss();
                    }

                    @Override
                    public void onPositiveClick(ConfirmDialog dg) {
                        // The delete runs only on the positive button. The dialog is dismissed
                        // first. The file goes to FileUtility.deleteFile, then the listener, the
                        // stats call with the file name, and a FileDeleteEvent flagged true follow
                        // in that order.
                        dg.dismiss();
                        FileUtility.deleteFile(mFile);

                        if (listener != null) {
                            listener.onDeleteSuccess(mFile);
                        }

                        FileStats.onFileDelete(mFile.getName());
                        EventBus.getDefault().post(new FileDeleteEvent(mFile, true));
                    }
                }).show();
    }

    /**
     * Returns the suffix including its dot, taken from the name only. "a.pdf" gives ".pdf"; no dot
     * or null gives "". renameFile appends this to the typed name so the extension survives.
     */
    public static String getFileSuffix(File file) {
        if (file == null) {
            return "";
        }

        int index = file.getName().lastIndexOf('.');

        if (index == -1) {
            return "";
        } else {
            return file.getName().substring(index);
        }
    }

    /**
     * Works on a plain string and drops the dot. "a.tar.gz" gives "gz"; null, empty, or no dot
     * gives "".
     */
    public static String getSuffixWithoutDot(String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }

        int index = name.lastIndexOf('.');

        if (index == -1) {
            return "";
        } else {
            return name.substring(index + 1);
        }
    }

    public static void renameFile(final Context ctx, final File file, final FileRenameListener listener) {
        if (ctx == null || file == null) {
            return;
        }

        // The input hint shows the current name without its suffix. Nothing changes on disk until
        // the positive button is pressed.
        new InputDialog(ctx).setTitle("Rename File").setHint(FileUtils.getFileNameWithoutSuffix(file))
                .setNegativeText("CANCEL").setPositiveText("RENAME")
                .setOnClickListener(new InputDialog.onBtnClickListener() {
                    @Override
                    public void onNegativeClick(InputDialog dg) {
                        dg.dismiss();
                    }

                    @Override
                    public void onPositiveClick(InputDialog dg) {
                        // Empty input closes the dialog and renames nothing.
                        if (TextUtils.isEmpty(dg.getInputContent())) {
                            dg.dismiss();
                            return;
                        }
                        try {
                            // The new name is the typed text plus the old suffix, placed in the
                            // same parent directory. For example, typing "notes" for /sdcard/a.txt
                            // targets /sdcard/notes.txt.
                            String newName = dg.getInputContent() + FileUtils.getFileSuffix(file);

                            File newFile = new File(file.getParentFile().getAbsolutePath() + "/" + newName);

                            // All bookkeeping depends on renameTo returning true; a failed rename
                            // falls through to dismiss. Any exception, such as a null parent, is
                            // printed and the dialog is still dismissed.
                            if (file.renameTo(newFile)) {
                                // Sets the static reload flag and stamps the new file with the
                                // current time as its modification time.
                                HomeFragment.isNeedReloadData = true;
                                newFile.setLastModified(System.currentTimeMillis());

                                // The bookmark is moved only when the old path was bookmarked. The
                                // recent-file entry is always removed and re-added under the new
                                // file.
                                if (FileDbHelper.getInstance().isBookmark(file.getAbsolutePath())) {
                                    FileDbHelper.getInstance().deleteBookmark(file, null);
                                    FileDbHelper.getInstance().addBookmark(newFile, null);
                                }

                                FileDbHelper.getInstance().removeFromRecentFile(file, null);
                                FileDbHelper.getInstance().addRecentFile(newFile, null);

                                if (listener != null) {
                                    listener.onRenameSuccess(newFile);
                                }

                                // The event carries both the old and new File so subscribers can
                                // find entries by the old one, as replaceFile does.
                                EventBus.getDefault().post(new FileRenameEvent(file, newFile));
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        dg.dismiss();
                    }
                }).show();
    }

    /**
     * Swaps in place only the first element equal to oldFile; File.equals compares abstract paths.
     * Later duplicates stay, no match leaves the list unchanged, and a null or empty list is a
     * no-op.
     */
    public static void replaceFile(File oldFile, File newFile, List<File> lists) {
        if (Check.isEmpty(lists)) {
            return;
        }

        for (int i = 0; i < lists.size(); i++) {
            if (oldFile.equals(lists.get(i))) {
                lists.set(i, newFile);
                break;
            }
        }
    }

    /**
     * Takes the text after the last '/' up to the last dot, and ignores a dot that sits before the
     * slash. "/a.b/c" gives "c", "/x/y.tar.gz" gives "y.tar", and null or empty input is returned
     * unchanged.
     */
    public static String getNameWithoutSuffix(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return filePath;
        }

        int lastIndexOfBackSlash = filePath.lastIndexOf('/');
        int startIndex;
        if (lastIndexOfBackSlash >= 0) {
            startIndex = lastIndexOfBackSlash + 1;
        } else {
            startIndex = 0;
        }

        int lastIndexOfDot = filePath.lastIndexOf(".");
        int length = filePath.length();

        int endIndex;
        if (lastIndexOfDot < startIndex) {
            endIndex = length;
        } else {
            endIndex = lastIndexOfDot;
        }

        return filePath.substring(startIndex, endIndex);
    }

    /**
     * Returns the text after the last '/', or the whole input when there is no slash. "dir/" gives
     * "", and null or empty gives "".
     */
    public static String getNameWithSuffix(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "";
        }

        int lastIndexOfBackSlash = filePath.lastIndexOf('/');
        int startIndex;
        if (lastIndexOfBackSlash >= 0) {
            startIndex = lastIndexOfBackSlash + 1;
        } else {
            return filePath;
        }

        return filePath.substring(startIndex);
    }

    public static void openFileByOuterApp(Activity ctx, File file) throws Exception {
        Intent it = new Intent(Intent.ACTION_VIEW);

        Uri contentUri = null;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            contentUri = FileProvider.getUriForFile(ctx, "com.prilaria.pdf.filereader.provider", file);
        } else {
            contentUri = Uri.fromFile(file);
        }

        it.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        it.setDataAndType(contentUri, FileUtils.getMimeType(file));

        ctx.startActivity(it);
    }

    /**
     * Looks up the type by extension through MimeTypeMap. The result is null when the name has no
     * dot or the extension is unknown.
     */
    public static String getMimeType(File file) {
        String mime = null;

        String extension = FileUtils.getFileExtension(file.getName());

        if (extension != null) {
            mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        return mime;
    }

    @Nullable
    public static String getRealPathFromURI(Uri contentUri) {
        String result = null;
        Cursor cursor = null;
        try {
            cursor = AppModule.provideAppContext().getContentResolver().query(contentUri, null, null, null, null);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
        if (cursor != null && cursor.moveToFirst()) {
            int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
            if (idx != -1) {
                result = cursor.getString(idx);
            }
        } else {
            result = contentUri.getPath();
        }
        if (cursor != null) {
            cursor.close();
        }
        return result;
    }
}
