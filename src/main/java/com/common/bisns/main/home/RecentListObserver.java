/*
 * Receives the recent-files query result on the main thread and stores it in HomeViewModel's
 * recent LiveData. It sets code 1 with the list on success, or code 2 without data on error.
 */
package com.common.bisns.main.home;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;

import java.util.List;

public class RecentListObserver extends BaseAndroidViewModel.VMObserver<List<FileItem>> {

    private final HomeViewModel homeViewModel;

    public RecentListObserver(HomeViewModel homeViewModel) {
        // The inner VMObserver class needs its enclosing BaseAndroidViewModel, supplied here by
        // the view model.
        homeViewModel.super();
        this.homeViewModel = homeViewModel;
    }

    @Override
    public void onNext(List<FileItem> fileItems) {
        super.onNext(fileItems);
        homeViewModel.getRecentLiveData().setValue(new LoadResultCallback<List<FileItem>>(1,
                fileItems));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        homeViewModel.getRecentLiveData().setValue(new LoadResultCallback<List<FileItem>>(2));
    }
}
