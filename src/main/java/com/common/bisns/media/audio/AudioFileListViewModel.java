/*
 * Loads the device's audio files on a background scheduler, turns them into a flat list of date
 * headers and audio entries, and publishes the result through listLiveData. loadData and
 * reloadData both set state 0, run FileUtility.loadAudioFiles and then buildAudioItemList off the
 * main thread, and post state 1 with the list or state 2 on error. The loaded files are read back
 * from the static FileUtility.mAudioFiles, so the load call must come before that read.
 */
package com.common.bisns.media.audio;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;
import com.common.bisns.media.MediaHelper;
import com.common.utils.AdDataHelper;
import com.common.utils.DateUtils;
import com.common.utils.file.FileUtility;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioFileListViewModel extends BaseAndroidViewModel {

    /**
     * Holds the load state of the audio list: 0 is set before a load starts, 1 carries the built
     * list, 2 is posted after an error.
     */
    public final MutableLiveData<LoadResultCallback<List<FileItem>>> listLiveData = new MutableLiveData<>();

    public AudioFileListViewModel() {
        super(AppModule.provideApplication());
    }

    /**
     * Returns a new list; when Check.isEmpty reports the input empty, an empty list comes back
     * without sorting or inserting ads.
     */
    public final List<FileItem> buildAudioItemList(List<File> files) {
        List<FileItem> list = new ArrayList<>();
        if (Check.isEmpty(files)) {
            return list;
        }

        // Sorts the caller's list in place. Grouping below compares each file only with the
        // current header, so a new header starts whenever the formatted date changes between
        // neighbours: dates A, A, B give header A, file, file, header B, file, while A, B, A would
        // give three headers.
        FileUtility.sortFiles(files);
        FileItem header = null;
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String lastModify = DateUtils.simpleFormatCmn(file.lastModified());

            // The first file always opens a header, which also makes header non-null before the
            // else branch reads it.
            if (i == 0) {
                header = MediaHelper.newAudioListHeader(lastModify);
                list.add(header);
                list.add(MediaHelper.newAudioItem(file));
            } else {
                if (TextUtils.equals(lastModify, header.header)) {
                    list.add(MediaHelper.newAudioItem(file));
                } else {
                    header = MediaHelper.newAudioListHeader(lastModify);
                    list.add(header);
                    list.add(MediaHelper.newAudioItem(file));
                }
            }
        }
        // Ads are inserted by AdDataHelper.toInsertAd only after every header and audio item is in
        // place.
        AdDataHelper.toInsertAd(list);
        return list;
    }

    /**
     * Used by reloadData as the subscribe body: it loads the audio files, builds the list and
     * emits it once; any exception thrown here reaches the observer's onError and becomes state 2.
     */
    public final void emitAudioFiles(ObservableEmitter<List<FileItem>> emitter) throws Exception {
        FileUtility.loadAudioFiles();
        List<File> files = FileUtility.mAudioFiles;
        List<FileItem> list = buildAudioItemList(files);
        emitter.onNext(list);
    }

    public MutableLiveData<LoadResultCallback<List<FileItem>>> getListLiveData() {
        return listLiveData;
    }

    public void loadData() {
        // Returns without posting anything when isRequestLoading reports listLiveData as loading.
        if (isRequestLoading(listLiveData)) {
            return;
        }
        listLiveData.setValue(new LoadResultCallback<>(0));
        // Same pipeline as reloadData with the body inlined: loading and building run on the
        // max-priority scheduler, results are delivered on the main thread.
        Observable.create((ObservableOnSubscribe<List<FileItem>>) emitter -> {
            FileUtility.loadAudioFiles();
            emitter.onNext(buildAudioItemList(FileUtility.mAudioFiles));
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<FileItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<FileItem> list) {
                        listLiveData.postValue(new LoadResultCallback<>(1, list));
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLiveData.postValue(new LoadResultCallback<>(2));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void reloadData() {
        if (isRequestLoading(listLiveData)) {
            return;
        }
        listLiveData.setValue(new LoadResultCallback<>(0));
        Observable.create(this::emitAudioFiles)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<FileItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<FileItem> fileItems) {
                        listLiveData.postValue(new LoadResultCallback<>(1, fileItems));
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLiveData.postValue(new LoadResultCallback<>(2));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
