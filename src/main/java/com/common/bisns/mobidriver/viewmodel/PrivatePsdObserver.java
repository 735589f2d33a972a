/*
 * Turns a PSD info response into a LoadResultCallback posted to the private PSD LiveData. It
 * mirrors CloudPsdObserver: both handle the same getPSDInfo request and differ only in the
 * LiveData they write. Status 1 carries the data, 3 marks a network error, and 2 marks any other
 * failure.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.PSDInfo;

public class PrivatePsdObserver extends BaseAndroidViewModel.VMObserver<AppResponse<PSDInfo>> {

    private MobiDriverViewModel viewModel;

    /**
     * The enclosing-instance super call binds the base VMObserver to this view model.
     */
    public PrivatePsdObserver(MobiDriverViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if(viewModel.isNetError(e)){
            viewModel.getPrivatePSDLiveData().postValue(new LoadResultCallback<PSDInfo>(3));
        }else{
            viewModel.getPrivatePSDLiveData().postValue(new LoadResultCallback<PSDInfo>(2));
        }
    }

    @Override
    public void onNext(AppResponse<PSDInfo> psdInfoAppResponse) {
        // Non-success responses drop their data and post 2.
        if(psdInfoAppResponse.isSuccess()){
            viewModel.getPrivatePSDLiveData().postValue(new LoadResultCallback<PSDInfo>(1, psdInfoAppResponse.getData()));
        }else{
            viewModel.getPrivatePSDLiveData().postValue(new LoadResultCallback<PSDInfo>(2));
        }
    }
}
