/*
 * Maps a user info response into a LoadResultCallback of User on the user LiveData, for
 * getUserInfo() without a listener. Success posts 1 with the User, a network error posts 3, and
 * anything else posts 2.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.User;

public class UserInfoObserver extends BaseAndroidViewModel.VMObserver<AppResponse<User>> {

    private MobiDriverViewModel viewModel;

    /**
     * The enclosing-instance super call binds the base VMObserver to this view model.
     */
    public UserInfoObserver(MobiDriverViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if(viewModel.isNetError(e)){
            viewModel.getUserLiveData().postValue(new LoadResultCallback<User>(3));
        }else{
            viewModel.getUserLiveData().postValue(new LoadResultCallback<User>(2));
        }
    }

    @Override
    public void onNext(AppResponse<User> userAppResponse) {
        // The User is read through getData(), unlike UserListenerObserver, which reads resultMap
        // directly.
        if (userAppResponse.isSuccess()) {
            viewModel.getUserLiveData().postValue(new LoadResultCallback<User>(1, userAppResponse.getData()));
        } else {
            viewModel.getUserLiveData().postValue(new LoadResultCallback<User>(2));
        }
    }
}
