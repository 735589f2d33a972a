/*
 * Loads image files and groups them into sections for ImgFileListActivity, publishing
 * LoadResultCallback values on listLiveData. loadData hands the cached FileUtility.mImgFiles to
 * the base class, while reloadData rescans on a background scheduler and builds the sections
 * itself.
 */
package com.common.bisns.media.img;

import com.common.base.LoadResultCallback;
import com.common.bisns.media.base.BaseSectionFileViewModel;
import com.common.bisns.media.cmn.SectionItem;
import com.common.utils.AppConfigHelper;
import com.common.utils.file.FileUtility;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class ImgFileListViewModel extends BaseSectionFileViewModel {

    public void loadData() {
        // Uses whatever image list FileUtility already holds; no rescan happens here.
        loadData(FileUtility.mImgFiles);
    }

    // result codes: 0 = loading, 1 = success, 2 = error
    public void reloadData() {
        // A second refresh while a load is in progress is dropped. The loading code is set
        // synchronously on the calling thread, so observers see it before the background scan
        // starts.
        if (isRequestLoading(listLiveData)) {
            return;
        }
        listLiveData.setValue(new LoadResultCallback(0));

        Observable.<List<SectionItem>>create(emitter -> emitSectionItems(emitter))
                .subscribeOn(VelvirioSchedulers.maxPriorityThread()).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<SectionItem>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(List<SectionItem> sectionItemList) {
                        // observeOn already delivers this on the main thread; postValue queues the
                        // update for the main thread.
                        listLiveData.postValue(new LoadResultCallback(1, sectionItemList));
                    }

                    @Override
                    public void onError(Throwable e) {
                        listLiveData.postValue(new LoadResultCallback(2));

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Rescans images into FileUtility.mImgFiles, then builds the section list from that shared
     * field; any exception thrown here reaches onError and becomes code 2.
     */
    private void emitSectionItems(ObservableEmitter emitter) throws Exception {
        FileUtility.loadImgFiles();
        List<SectionItem> sectionItemList = buildSectionItemList(FileUtility.mImgFiles);
        emitter.onNext(sectionItemList);
    }

    @Override
    public boolean isShowAd() {
        return AppConfigHelper.getInstance().isShowImgListAd();
    }
}
