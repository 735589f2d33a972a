/*
 * Maps a refreshToken response into a LoadResultCallback of Token on the token LiveData: status 1
 * with the new Token on success, 3 after a network error, and 2 after any other error or a
 * rejected response. The view model creates one instance per refreshToken call.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.Token;

public class TokenObserver extends BaseAndroidViewModel.VMObserver<AppResponse<Token>> {

    private MobiDriverViewModel viewModel;

    /**
     * The qualified super call is required because VMObserver is an inner class of
     * BaseAndroidViewModel.
     */
    public TokenObserver(MobiDriverViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if(viewModel.isNetError(e)){
            viewModel.getTokenLiveData().postValue(new LoadResultCallback<Token>(3));
        }else{
            viewModel.getTokenLiveData().postValue(new LoadResultCallback<Token>(2));
        }
    }

    @Override
    public void onNext(AppResponse<Token> tokenAppResponse) {
        // A rejected refresh cannot be told apart from a non-network error: both post 2.
        if (tokenAppResponse.isSuccess()) {
            viewModel.getTokenLiveData().postValue(new LoadResultCallback<Token>(1, tokenAppResponse.getData()));
        } else {
            viewModel.getTokenLiveData().postValue(new LoadResultCallback<Token>(2));
        }
    }
}
