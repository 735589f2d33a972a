/*
 * Holds the LiveData states for the upload screen and starts the requests behind them: loading the
 * list of uploaded novels, reporting an upload, and deleting uploaded files. Each request is
 * subscribed on a high-priority thread and observed on the main thread. An observer from this
 * package then posts the outcome back to the matching LiveData here.
 */
package com.common.bisns.novel.upload;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.novel.remote.cmn.NovelListRequestParams;
import com.common.entity.novel.Novel;
import com.common.network.api.AppApiHelper;
import com.common.network.params.UploadNotifyParams;
import com.velvirio.core.app.AppModule;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.List;

public class UploadViewModel extends BaseAndroidViewModel {

    public final MutableLiveData<LoadResultCallback<List<Novel>>> uploadListLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResultCallback<Novel>> uploadNotifyLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResultCallback<List<Long>>> delLiveData = new MutableLiveData<>();

    public UploadViewModel() {
        super(AppModule.provideApplication());
    }

    // Exposes the inherited network-error check to the observers of this package
    boolean isNetError(Throwable e) {
        return isErrorNet(e);
    }

    /**
     * Returns at once while the list state is still loading, so overlapping calls send only one
     * request. Otherwise it sets state 0 with setValue, which LiveData allows only on the main
     * thread, before subscribing.
     */
    public void getUploadList(NovelListRequestParams params) {
        if (isRequestLoading(uploadListLiveData)) {
            return;
        }
        uploadListLiveData.setValue(new LoadResultCallback<>(0));
        AppApiHelper.instance().getUploadNovelList(params)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new LoadUploadListObserver(this));
    }

    /**
     * Has no loading guard and never writes uploadNotifyLiveData, so each call sends its own
     * request and its observer posts nothing.
     */
    public void uploadNotify(UploadNotifyParams params) {
        AppApiHelper.instance().uploadNotify(params)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new UploadNotifyObserver(this));
    }

    /**
     * Same guard and state 0 as getUploadList; the list is handed to the observer so a successful
     * delete posts back exactly these ids.
     */
    public void delUploadFiles(List<Long> list) {
        if (isRequestLoading(delLiveData)) {
            return;
        }
        delLiveData.setValue(new LoadResultCallback<>(0));
        AppApiHelper.instance().delUploadFiles(list)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new DeleteUploadFilesObserver(this, list));
    }

    public MutableLiveData<LoadResultCallback<List<Long>>> getDelLiveData() {
        return delLiveData;
    }

    public MutableLiveData<LoadResultCallback<List<Novel>>> getUploadListLiveData() {
        return uploadListLiveData;
    }

    public MutableLiveData<LoadResultCallback<Novel>> getUploadNotifyLiveData() {
        return uploadNotifyLiveData;
    }
}
