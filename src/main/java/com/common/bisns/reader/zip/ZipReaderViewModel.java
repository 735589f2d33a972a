/*
 * Extracts a ZIP or RAR archive next to itself on a background thread and publishes the result
 * through openLiveData. It posts code 0 at start, 1 with the extraction folder path, and 2 when
 * any step throws. The target folder is the archive path without its extension, with a numbered
 * suffix when that name is taken by a folder not recorded for this archive. Shared preferences map
 * each folder path to the archive extracted into it, so reopening the same archive reuses its
 * folder.
 */
package com.common.bisns.reader.zip;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.utils.zip.ZipArchive;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import ir.mahdi.mzip.rar.RarArchive;

import java.io.File;

public class ZipReaderViewModel extends BaseAndroidViewModel {
    public final MutableLiveData<LoadResultCallback<String>> openLiveData = new MutableLiveData<>();

    public ZipReaderViewModel() {
        super(AppModule.provideApplication());
    }

    public MutableLiveData<LoadResultCallback<String>> getOpenLiveData() {
        return openLiveData;
    }

    public void openFile(String filePath) {
        // A pending request is not repeated. setValue needs the main thread, so openFile must be
        // called from it.
        if(isRequestLoading(openLiveData)) return;
        openLiveData.setValue(new LoadResultCallback<>(0));
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // For /sdcard/a.zip this gives /sdcard/a. A path with no dot makes lastIndexOf
                // return -1, substring then throws, and the open ends with code 2.
                String path = filePath.substring(0, filePath.lastIndexOf("."));
                File folder = new File(path);
                // File.delete removes only an empty directory. If the name is still in use by a
                // folder that this archive was not extracted into before, a numbered suffix is
                // added so the extraction goes into a new folder.
                if(folder.exists()) folder.delete();
                SharedPreferences extractedFolders = getApplication()
                        .getSharedPreferences("zip_reader_folders", Context.MODE_PRIVATE);
                String basePath = path;
                // Example: /sdcard/a exists but is recorded for another archive, so /sdcard/a(1)
                // is tried, then /sdcard/a(2), until a name is free or is already recorded for
                // this file.
                for (int i = 1; folder.exists() && !filePath.equals(extractedFolders.getString(path, null)); i++) {
                    path = basePath + "(" + i + ")";
                    folder = new File(path);
                }
                if (!folder.exists()) {
                    folder.mkdirs();
                }
                // The chosen folder is recorded for this archive before extraction, so the mapping
                // is kept even if extraction then fails.
                extractedFolders.edit().putString(path, filePath).apply();
                // The extension test ignores case, so .RAR also goes to the RAR extractor, and
                // every other extension is handled as ZIP.
                if (".rar".equalsIgnoreCase(filePath.substring(filePath.lastIndexOf(".")))) {
                    RarArchive.extractArchive(filePath, path);
                } else {
                    ZipArchive.unzip(filePath, path, "");
                }
                emitter.onNext(path);
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String path) {
                        openLiveData.postValue(new LoadResultCallback<>(1,path));
                    }

                    @Override
                    public void onError(Throwable e) {
                        openLiveData.postValue(new LoadResultCallback<>(2));
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }
}
