/*
 * Maps the login response into a LoadResultCallback of LoginInfo on the view model's login
 * LiveData. MobiDriverViewModel.login creates one instance per call; success posts status 1 with
 * the data, a network failure posts 3, and a rejected response or any other error posts 2.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.LoginInfo;

public class LoginObserver extends BaseAndroidViewModel.VMObserver<AppResponse<LoginInfo>> {

    private MobiDriverViewModel viewModel;

    /**
     * The enclosing-instance super call ties this VMObserver to the same view model whose LiveData
     * it updates.
     */
    public LoginObserver(MobiDriverViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if(viewModel.isNetError(e)){
            viewModel.getLoginLiveData().postValue(new LoadResultCallback<LoginInfo>(3));
        }else{
            viewModel.getLoginLiveData().postValue(new LoadResultCallback<LoginInfo>(2));
        }
    }

    @Override
    public void onNext(AppResponse<LoginInfo> loginInfoAppResponse) {
        // A rejected login is not told apart from a non-network error: both become status 2.
        if (loginInfoAppResponse.isSuccess()) {
            viewModel.getLoginLiveData().postValue(new LoadResultCallback<LoginInfo>(1, loginInfoAppResponse.getData()));
        } else {
            viewModel.getLoginLiveData().postValue(new LoadResultCallback<LoginInfo>(2));
        }
    }
}
