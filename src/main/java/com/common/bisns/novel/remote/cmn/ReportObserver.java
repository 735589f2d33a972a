/*
 * Posts the outcome of a report request on the view model's report LiveData as a status with no
 * data. Success posts 1, a failed response or a non-network error posts 2, and a network error
 * posts 3.
 */
package com.common.bisns.novel.remote.cmn;

import com.alibaba.fastjson.JSONObject;
import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;

public class ReportObserver extends BaseAndroidViewModel.VMObserver<AppResponse<JSONObject>> {

    public final NovelCloudViewModel viewModel;

    public ReportObserver(NovelCloudViewModel viewModel) {
        // VMObserver is an inner class, so it must be created against this view model instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(AppResponse<JSONObject> response) {
        super.onNext(response);

        if (response.isSuccess()) {
            viewModel.getReportLiveData().setValue(new LoadResultCallback<JSONObject>(1));
        } else {
            viewModel.getReportLiveData().setValue(new LoadResultCallback<JSONObject>(2));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        // The inherited network check decides between 3 and 2.
        if (NovelCloudViewModel.isNetErrorFromReport(viewModel, e)) {
            viewModel.getReportLiveData().setValue(new LoadResultCallback<JSONObject>(3));
        } else {
            viewModel.getReportLiveData().setValue(new LoadResultCallback<JSONObject>(2));
        }
    }
}
