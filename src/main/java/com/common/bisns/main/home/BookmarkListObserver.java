/*
 * Receives the bookmark query result on the main thread and writes it into HomeViewModel's
 * bookmark LiveData. It stores code 1 with the list on success, or code 2 with no data on error.
 */
package com.common.bisns.main.home;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;

import java.util.List;

public class BookmarkListObserver extends BaseAndroidViewModel.VMObserver<List<FileItem>> {

    private final HomeViewModel homeViewModel;

    public BookmarkListObserver(HomeViewModel homeViewModel) {
        // VMObserver is an inner class of BaseAndroidViewModel, so its constructor needs the
        // enclosing view model instance.
        homeViewModel.super();
        this.homeViewModel = homeViewModel;
    }

    @Override
    public void onNext(List<FileItem> fileItems) {
        super.onNext(fileItems);
        homeViewModel.getBookmarkLiveData().setValue(new LoadResultCallback<List<FileItem>>(1,
                fileItems));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        homeViewModel.getBookmarkLiveData().setValue(new LoadResultCallback<List<FileItem>>(2));
    }
}
