/*
 * Turns the result of a PSD info request into one LoadResultCallback posted to the view model's
 * cloud PSD LiveData. The view model creates a new instance for each getCloudPSDInfo call, and
 * each onNext or onError posts one value: status 1 with the data, or 2, or 3.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.PSDInfo;

public class CloudPsdObserver extends BaseAndroidViewModel.VMObserver<AppResponse<PSDInfo>> {

    private MobiDriverViewModel viewModel;

    /**
     * VMObserver is an inner class of BaseAndroidViewModel, so the qualified viewModel.super()
     * binds the base part to this same view model before the field is stored.
     */
    public CloudPsdObserver(MobiDriverViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        // Base error handling runs before the status is chosen: a network error gives 3 and any
        // other throwable gives 2.
        super.onError(e);
        if(viewModel.isNetError(e)){
            viewModel.getCloudPSDLiveData().postValue(new LoadResultCallback<PSDInfo>(3));
        }else{
            viewModel.getCloudPSDLiveData().postValue(new LoadResultCallback<PSDInfo>(2));
        }
    }

    @Override
    public void onNext(AppResponse<PSDInfo> psdInfoAppResponse) {
        // An unsuccessful response carries no data to the UI and posts the same status 2 as a
        // non-network error.
        if(psdInfoAppResponse.isSuccess()){
            viewModel.getCloudPSDLiveData().postValue(new LoadResultCallback<PSDInfo>(1, psdInfoAppResponse.getData()));
        }else{
            viewModel.getCloudPSDLiveData().postValue(new LoadResultCallback<PSDInfo>(2));
        }
    }
}
