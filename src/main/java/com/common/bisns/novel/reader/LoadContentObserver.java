/*
 * Wraps the line list from getNextContent in a LoadResultCallback and posts it to the view model's
 * LiveData, tagged under KEY_IS_FIRST with whether it was the first load.
 */
package com.common.bisns.novel.reader;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.novel.reader.adapter.NovelReaderItem;

import java.util.List;

public class LoadContentObserver extends BaseAndroidViewModel.VMObserver<List<NovelReaderItem>> {
    public final NovelReaderViewModel viewModel;
    public final boolean isFirst;

    public LoadContentObserver(NovelReaderViewModel viewModel, boolean isFirst) {
        viewModel.super();
        this.viewModel = viewModel;
        this.isFirst = isFirst;
    }

    @Override
    public void onNext(List<NovelReaderItem> novelReaderItems) {
        super.onNext(novelReaderItems);
        // Code 1 marks a finished load. getNextContent posted code 0 before starting and refuses
        // new loads only while the value is 0.
        LoadResultCallback<List<NovelReaderItem>> callback = new LoadResultCallback<>(1, novelReaderItems);
        callback.putExtras(NovelReaderViewModel.KEY_IS_FIRST, isFirst);
        viewModel.getNovelLiveData().setValue(callback);
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        LoadResultCallback<List<NovelReaderItem>> failCallback = new LoadResultCallback<>(1);
        failCallback.putExtras(NovelReaderViewModel.KEY_IS_FIRST, isFirst);
        // Posts result code 2 with no KEY_IS_FIRST extra. Because the code is no longer 0, a later
        // getNextContent call can start again.
        viewModel.getNovelLiveData().setValue(new LoadResultCallback<>(2));
    }
}
