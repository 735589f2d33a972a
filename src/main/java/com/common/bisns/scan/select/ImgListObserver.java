/*
 * Forwards the outcome of the background image load into the view model's list LiveData. A
 * delivered list becomes result code 1 carrying the data. A failure runs the base observer's own
 * error handling and then posts code 2 with no data.
 */
package com.common.bisns.scan.select;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.media.cmn.SectionItem;

import java.util.List;

public class ImgListObserver extends BaseAndroidViewModel.VMObserver<List<SectionItem>> {
    public final ImgSelectViewModel viewModel;

    public ImgListObserver(ImgSelectViewModel viewModel) {
        // VMObserver is an inner class of the view model
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(List<SectionItem> objs) {
        ImgSelectViewModel.getLiveDataForResult(this.viewModel).setValue(new LoadResultCallback<>(1, objs));
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        ImgSelectViewModel.getLiveDataForError(this.viewModel).setValue(new LoadResultCallback<>(2));
    }
}
