/*
 * Reports getNoAdFileList's outcome the same way FileListObserver does: code 1 with the ad-free
 * list or code 2 on error, both on fileItemListLiveData, so the fragment handles either loader
 * alike.
 */
package com.common.bisns.doc.base;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;

import java.util.List;

public class NoAdFileListObserver extends BaseAndroidViewModel.VMObserver<List<FileItem>> {

    private final FileReaderViewModel viewModel;

    public NoAdFileListObserver(FileReaderViewModel viewModel) {
        // The qualified super call binds this inner VMObserver to the given view model.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(List<FileItem> fileItemList) {
        viewModel.getFileItemListLiveData().setValue(new LoadResultCallback<>(1, fileItemList));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        viewModel.getFileItemListLiveData().setValue(new LoadResultCallback<>(2));
    }
}
