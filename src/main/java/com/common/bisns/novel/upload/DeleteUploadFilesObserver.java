/*
 * Turns the reply to a delete-uploaded-files request into a state on the view model's delete
 * LiveData. A successful response posts state 1 carrying the same list of ids the caller sent. A
 * failed response or a non-network error posts 2, and a network error posts 3. The list is kept
 * only so that the success state can hand it back.
 */
package com.common.bisns.novel.upload;

import com.alibaba.fastjson.JSONObject;
import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;

import java.util.List;

public class DeleteUploadFilesObserver extends BaseAndroidViewModel.VMObserver<AppResponse<JSONObject>> {

    private final UploadViewModel viewModel;
    private final List list;

    public DeleteUploadFilesObserver(UploadViewModel viewModel, List list) {
        viewModel.super();
        this.viewModel = viewModel;
        this.list = list;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (viewModel.isNetError(e)) {
            viewModel.getDelLiveData().postValue(new LoadResultCallback<>(3));
        } else {
            viewModel.getDelLiveData().postValue(new LoadResultCallback<>(2));
        }
    }

    @Override
    public void onNext(AppResponse<JSONObject> appResponse) {
        if (appResponse.isSuccess()) {
            viewModel.getDelLiveData().postValue(new LoadResultCallback<>(1, list));
        } else {
            viewModel.getDelLiveData().postValue(new LoadResultCallback<>(2));
        }
    }
}
