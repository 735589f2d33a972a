/*
 * Handles the result of saving a reading record; viewModel.super() ties this inner-class subclass
 * to that view model, and both callbacks just defer to the base.
 */
package com.common.bisns.reader;

import com.common.base.BaseAndroidViewModel;

public class AddDocReadRecordObserver extends BaseAndroidViewModel.VMObserver<Boolean> {

    public AddDocReadRecordObserver(BaseFileReaderViewModel viewModel) {
        viewModel.super();
    }

    @Override
    public void onNext(Boolean aBoolean) {
        super.onNext(aBoolean);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
