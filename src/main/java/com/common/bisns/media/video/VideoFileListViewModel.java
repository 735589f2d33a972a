/*
 * Loads video sections for the list page on a background thread and publishes them as
 * LoadResultCallback codes. Code 0 means started, 1 carries the section list, and 2 means failed.
 * loadData hands the cached video list to the base class. reloadData rescans storage first and is
 * skipped while a request is already running. Whether ads are mixed in comes from app config.
 */
package com.common.bisns.media.video;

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

/**
 * Description: 视频文件列表视图模型
 */
public class VideoFileListViewModel extends BaseSectionFileViewModel {
    /**
     * 加载视频文件
     *
     * @param emitter 发射器
     */
    private void loadVideoItems(ObservableEmitter<List<SectionItem>> emitter) throws Exception {
        // Rescans storage first, then builds sections from the shared mVideoFiles list, so the
        // scan must finish before the list is read. Any exception thrown here reaches onError as
        // code 2.
        FileUtility.loadVideoFiles();
        emitter.onNext(buildSectionItemList(FileUtility.mVideoFiles));
    }

    @Override
    public boolean isShowAd() {
        return AppConfigHelper.getInstance().isShowVideoListAd();
    }

    public void loadData() {
        // Uses whatever mVideoFiles holds now, without rescanning. A rescan happens only in
        // reloadData.
        loadData(FileUtility.mVideoFiles);
    }

    /**
     * 重新加载数据
     */
    public void reloadData() {
        // Stops a second reload from overlapping one that is still running.
        if (isRequestLoading(listLiveData)) {
            return;
        }
        // Set synchronously, so this must be called on the main thread. The observer sees code 0
        // before the background work starts.
        listLiveData.setValue(new LoadResultCallback<>(0));
        // The scan runs on a high-priority worker thread and the result is delivered on the main
        // thread.
        Observable.<List<SectionItem>>create(emitter -> loadVideoItems(emitter))
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<SectionItem>>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull List<SectionItem> sectionItems) {
                        listLiveData.postValue(new LoadResultCallback<>(1, sectionItems));
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable e) {
                        listLiveData.postValue(new LoadResultCallback<>(2));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
