/*
 * Builds a sectioned file list on a background scheduler and publishes it as a load state in
 * listLiveData. Files are sorted and grouped into runs of neighbours sharing the same formatted
 * last-modified date; each run gets a header, and its files are handed to MediaHelper to build the
 * section items. loadData posts state 0, builds off the main thread, then posts state 1 with the
 * list or state 2 on error.
 */
package com.common.bisns.media.base;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.media.MediaHelper;
import com.common.bisns.media.cmn.SectionItem;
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

public abstract class BaseSectionFileViewModel extends BaseAndroidViewModel {

    protected final MutableLiveData<LoadResultCallback<List<SectionItem>>> listLiveData = new MutableLiveData<>();

    public BaseSectionFileViewModel() {
        super(AppModule.provideApplication());
    }

    /**
     * Hook for subclasses to override; it returns false here.
     */
    public boolean isShowAd() {
        return false;
    }

    public List<SectionItem> buildSectionItemList(List<File> files) {
        List<SectionItem> list = new ArrayList<>();
        if (Check.isEmpty(files)) {
            return list;
        }

        FileUtility.sortFiles(files);
        // Files waiting to be turned into section items for the current header; MediaHelper
        // receives them at each date change and once more after the loop.
        List<File> sectionFileList = new ArrayList<>();
        SectionItem header = null;
        for (int i = 0; i < files.size(); i++) {
            File file = files.get(i);
            String lastModify = DateUtils.simpleFormatCmn(file.lastModified());
            if (i == 0) {
                header = MediaHelper.newSectionHeader(lastModify);
                list.add(header);
                sectionFileList.add(file);
            } else {
                if (TextUtils.equals(lastModify, header.header)) {
                    MediaHelper.checkToAddSectionItem(list, sectionFileList);
                    sectionFileList.add(file);
                } else {
                    // A date change passes the pending files to toAddSectionItem before the new
                    // header is appended, so anything it adds to list comes before that header.
                    // Example: dates A, A, B call it once here when B arrives and once more after
                    // the loop.
                    MediaHelper.toAddSectionItem(list, sectionFileList);
                    header = MediaHelper.newSectionHeader(lastModify);
                    list.add(header);
                    sectionFileList.add(file);
                }
            }
        }
        // Hands the last run's files to MediaHelper, since no later date change would do it.
        MediaHelper.toAddSectionItem(list, sectionFileList);
        isShowAd();
        return list;
    }

    public MutableLiveData<LoadResultCallback<List<SectionItem>>> getListLiveData() {
        return listLiveData;
    }

    /**
     * An empty file list returns before any state is posted, so listLiveData keeps its previous
     * value.
     */
    public void loadData(List<File> files) {
        if (Check.isEmpty(files)) {
            return;
        }

        if (isRequestLoading(listLiveData)) {
            return;
        }
        listLiveData.setValue(new LoadResultCallback<>(0));
        Observable.create(new ObservableOnSubscribe<List<SectionItem>>() {
            @Override
            public void subscribe(ObservableEmitter<List<SectionItem>> emitter) throws Exception {
                emitter.onNext(buildSectionItemList(files));
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<SectionItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<SectionItem> list) {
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
}
