/*
 * Delivers a BaseDetailViewModel's bookmark lookup into its bookmarkLiveData: state 1 with the
 * flag, or state 2 after the base onError runs.
 */
package com.common.bisns.media.base;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;

public class BookmarkObserver extends BaseAndroidViewModel.VMObserver<Boolean> {

    public final BaseDetailViewModel viewModel;

    public BookmarkObserver(BaseDetailViewModel viewModel) {
        // VMObserver is an inner class, so this qualified call binds the given view model as its
        // enclosing instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Boolean bookmark) {
        viewModel.bookmarkLiveData.postValue(new LoadResultCallback<>(1, bookmark));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        viewModel.bookmarkLiveData.postValue(new LoadResultCallback<>(2));
    }
}
