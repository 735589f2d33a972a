/*
 * Delivers a user info response to an IUserListener instead of LiveData: getUserSuccess with the
 * User on success, or getUserFailed with 3 for a network error and 2 for any other error or
 * rejected response. The view model observes on the main thread, so the listener is called there.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.User;

public class UserListenerObserver extends BaseAndroidViewModel.VMObserver<AppResponse<User>> {

    private MobiDriverViewModel viewModel;
    private MobiDriverViewModel.IUserListener listener;

    /**
     * listener is called without a null check, so it must be non-null.
     */
    public UserListenerObserver(MobiDriverViewModel viewModel, MobiDriverViewModel.IUserListener listener) {
        viewModel.super();
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (viewModel.isNetError(e)) {
            listener.getUserFailed(3);
        } else {
            listener.getUserFailed(2);
        }
    }

    @Override
    public void onNext(AppResponse<User> userAppResponse) {
        if (userAppResponse.isSuccess()) {
            // The User is taken from the resultMap field rather than from getData().
            User entity = userAppResponse.resultMap;
            listener.getUserSuccess(entity);
        } else {
            listener.getUserFailed(2);
        }
    }
}
