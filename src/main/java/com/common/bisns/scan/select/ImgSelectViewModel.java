/*
 * Loads the scanned image files off the main thread, groups them into sections, and publishes the
 * result through listLiveData. A call to getImgList posts the loading state, runs the loader on a
 * high-priority background thread, and delivers the list or the error on the main thread via
 * ImgListObserver.
 */
package com.common.bisns.scan.select;

import androidx.lifecycle.MutableLiveData;

import com.common.base.LoadResultCallback;
import com.common.bisns.media.base.BaseSectionFileViewModel;
import com.common.bisns.media.cmn.SectionItem;
import com.common.bisns.scan.cmn.ScanImgLoader;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class ImgSelectViewModel extends BaseSectionFileViewModel {
    /**
     * Both accessors return the same listLiveData, so success and error reach the activity through
     * one stream that is told apart by result code.
     */
    public static MutableLiveData getLiveDataForResult(ImgSelectViewModel viewModel) {
        return viewModel.listLiveData;
    }

    public static MutableLiveData getLiveDataForError(ImgSelectViewModel viewModel) {
        return viewModel.listLiveData;
    }

    /**
     * Runs on the background thread. It fills the loader's cache, groups the files into sections,
     * and emits the list once. Any thrown exception becomes the observer's onError.
     */
    public final void loadImagesInto(ObservableEmitter<List<SectionItem>> emitter) throws Exception {
        final ScanImgLoader scanImgLoader = ScanImgLoader.getInstance();
        scanImgLoader.loadImgFiles();
        final List<SectionItem> fileList = buildSectionItemList(scanImgLoader.getImgFiles());
        emitter.onNext(fileList);
    }

    public void getImgList() {
        // A second call while a load is still running is ignored, so a repeat request does not
        // start a parallel load.
        if (isRequestLoading(listLiveData)) {
            return;
        }
        // The loading code is posted synchronously before subscribing, so observers show the
        // spinner before any result can arrive.
        listLiveData.setValue(new LoadResultCallback<List<SectionItem>>(0));
        Observable.create(new ObservableOnSubscribe<List<SectionItem>>() {
                    @Override
                    public void subscribe(ObservableEmitter<List<SectionItem>> emitter) throws Exception {
                        loadImagesInto(emitter);
                    }
                })
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new ImgListObserver(ImgSelectViewModel.this));
    }

}
