/*
 * Manages novel files kept in a "novel" folder under the app's external cache directory, and maps
 * reader theme styles to color resources. getDownloadNovelFile prepares the folder and names a
 * file inside it. getDownloadNovelFileItemList reads the folder directly on each call.
 * loadNovelFile refreshes the shared list sLocalNovelList on a background thread, and
 * isNovelInLocal searches that list by name. isNovelInLocal therefore reflects only the files
 * present at the last completed loadNovelFile run, so a newly written file is not found until
 * loadNovelFile runs again.
 */
package com.common.bisns.novel;

import android.text.TextUtils;

import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.novel.reader.theme.NovelThemeRes;
import com.common.bisns.novel.reader.theme.NovelThemeStyle;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NovelHelper {
    public static File novelDir;
    /**
     * Holds the plain files in novelDir and is filled only by loadNovelFile. The synchronized
     * wrapper does not guard iteration, so any loop over it must hold its lock, as isNovelInLocal
     * does.
     */
    public static final List<File> sLocalNovelList;

    static {
        // Runs on first use of the class, so the app context must already be available through
        // AppModule by then.
        novelDir = new File(AppModule.provideAppContext().getExternalCacheDir(), "novel");
        sLocalNovelList = Collections.synchronizedList(new ArrayList<File>());
    }

    public static File getDownloadNovelFile(String fileName) {
        // A plain file sitting at the folder's path would make mkdirs fail, so it is deleted
        // first.
        if (novelDir.exists() && novelDir.isFile()) {
            novelDir.delete();
        }
        // mkdirs returning false because the folder already exists is harmless here. The returned
        // File is only named, not created.
        novelDir.mkdirs();
        return new File(novelDir, fileName);
    }

    public static List<FileItem> getDownloadNovelFileItemList() {
        List<FileItem> fileItems = new ArrayList<>();
        File[] files = novelDir.listFiles();
        // listFiles returns null when novelDir is missing or not a directory. Both that case and
        // an empty folder give an empty list, never null.
        if (files == null || files.length == 0) {
            return fileItems;
        }
        for (File file : files) {
            // Subdirectories are skipped, and only the file field of each FileItem is set here.
            if (file.isFile()) {
                FileItem fileItem = new FileItem();
                fileItem.file = file;
                fileItems.add(fileItem);
            }
        }
        return fileItems;
    }

    /**
     * Styles 0 to 3 use the backgrounds novel_bg_white, novel_bg_yellow, novel_bg_green and
     * novel_bg_dark. Text is text_black_2 except for style 3, which uses novel_text_dark. Any
     * other value returns null, so callers must check the result.
     */
    public static NovelThemeRes getNovelThemeRes(@NovelThemeStyle int style) {
        NovelThemeRes novelThemeRes = null;
        switch (style) {
            case 0: {
                novelThemeRes = new NovelThemeRes.Builder()
                        .contentBackgroundColor(R.color.novel_bg_white)
                        .contentTextColor(R.color.text_black_2)
                        .themeStyle(style)
                        .build();
            }
            break;
            case 1: {
                novelThemeRes = new NovelThemeRes.Builder()
                        .contentBackgroundColor(R.color.novel_bg_yellow)
                        .contentTextColor(R.color.text_black_2)
                        .themeStyle(style)
                        .build();
            }
            break;
            case 2: {
                novelThemeRes = new NovelThemeRes.Builder()
                        .contentBackgroundColor(R.color.novel_bg_green)
                        .contentTextColor(R.color.text_black_2)
                        .themeStyle(style)
                        .build();
            }
            break;
            case 3: {
                novelThemeRes = new NovelThemeRes.Builder()
                        .contentBackgroundColor(R.color.novel_bg_dark)
                        .contentTextColor(R.color.novel_text_dark)
                        .themeStyle(style)
                        .build();
            }
            break;
            default:
                break;
        }
        return novelThemeRes;
    }

    public static boolean isNovelInLocal(String novelName) {
        // Holds the list lock for the whole scan so loadNovelFile cannot clear and refill the list
        // mid-iteration. Matching is by exact file name, so a null name never matches.
        synchronized (sLocalNovelList) {
            for (File file : sLocalNovelList) {
                if (TextUtils.equals(file.getName(), novelName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Rebuilds sLocalNovelList off the main thread. The list is cleared and refilled under its
     * lock, so readers that take the lock never see it half built. The emitted list is not used by
     * the observer.
     */
    public static void loadNovelFile() {
        Observable.create(new ObservableOnSubscribe<List<File>>() {
            @Override
            public void subscribe(ObservableEmitter<List<File>> emitter) throws Exception {
                // The disk listing runs outside the lock so slow I/O does not block readers; only
                // the clear-and-refill is locked.
                File[] files = novelDir.listFiles();
                synchronized (sLocalNovelList) {
                    // Both branches clear the list, so a missing or empty folder leaves it empty
                    // rather than holding stale entries.
                    if (files == null || files.length == 0) {
                        sLocalNovelList.clear();
                    } else {
                        sLocalNovelList.clear();
                        for (File file : files) {
                            if (file.isFile()) {
                                sLocalNovelList.add(file);
                            }
                        }
                    }
                }
                // All four observer callbacks are empty, so nothing runs on the main thread
                // afterwards, and an error simply ends the stream.
                emitter.onNext(sLocalNovelList);
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<File> fileList) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
