/*
 * Turns the reply to the uploaded-novel list request into a state on uploadListLiveData. A
 * successful response posts state 1 with the response data, a failed response or a non-network
 * error posts 2, and a network error posts 3. The view model sets state 0 before subscribing, so
 * these posts end that loading state.
 */
package com.common.bisns.novel.upload;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.novel.Novel;

import java.util.List;

public class LoadUploadListObserver extends BaseAndroidViewModel.VMObserver<AppResponse<List<Novel>>> {

    private final UploadViewModel viewModel;

    public LoadUploadListObserver(UploadViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (viewModel.isNetError(e)) {
            viewModel.uploadListLiveData.postValue(new LoadResultCallback<>(3));
        } else {
            viewModel.uploadListLiveData.postValue(new LoadResultCallback<>(2));
        }
    }

    @Override
    public void onNext(AppResponse<List<Novel>> response) {
        if (response.isSuccess()) {
            viewModel.uploadListLiveData.postValue(new LoadResultCallback<>(1, response.getData()));
        } else {
            viewModel.uploadListLiveData.postValue(new LoadResultCallback<>(2));
        }
    }
}
