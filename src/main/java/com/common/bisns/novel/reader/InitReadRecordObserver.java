/*
 * Writes the saved line number that initReadRecord loads into the view model's lastLineNum.
 */
package com.common.bisns.novel.reader;

import com.common.base.BaseAndroidViewModel;

public class InitReadRecordObserver extends BaseAndroidViewModel.VMObserver<Integer> {
    public final NovelReaderViewModel viewModel;

    public InitReadRecordObserver(NovelReaderViewModel viewModel) {
        // VMObserver is an inner class of BaseAndroidViewModel, so its constructor needs this
        // enclosing view model instance.
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onNext(Integer integer) {
        viewModel.lastLineNum = integer;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }
}
