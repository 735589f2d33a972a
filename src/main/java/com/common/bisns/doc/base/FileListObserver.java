/*
 * Receives getFileList's result on the main thread and writes it to the view model's file list
 * LiveData: code 1 with the list, or code 2 after the base class's own error handling.
 */
package com.common.bisns.doc.base;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.doc.cmn.FileItem;

import java.util.List;

public class FileListObserver extends BaseAndroidViewModel.VMObserver<List<FileItem>> {

    private final FileReaderViewModel viewModel;

    public FileListObserver(FileReaderViewModel viewModel) {
        // VMObserver is an inner class of BaseAndroidViewModel, so its constructor needs the
        // enclosing view model instance.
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
