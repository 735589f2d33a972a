/*
 * Turns a record lookup into a state for the view model's findDocReadRecordLiveData: 1 with the
 * record when one is found, 2 when it is null or the query errors. postValue queues each update to
 * the main thread, even though this already runs there.
 */
package com.common.bisns.reader;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.db.DocReadRecord;
import com.common.entity.AppResponse;

public class FindDocReadRecordObserver extends BaseAndroidViewModel.VMObserver<AppResponse<DocReadRecord>> {

    private final BaseFileReaderViewModel viewModel;

    public FindDocReadRecordObserver(BaseFileReaderViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        viewModel.getFindDocReadRecordLiveData().postValue(new LoadResultCallback<DocReadRecord>(2));
    }

    @Override
    public void onNext(AppResponse<DocReadRecord> docReadRecordAppResponse) {
        super.onNext(docReadRecordAppResponse);
        DocReadRecord docReadRecord = docReadRecordAppResponse.getData();
        if (docReadRecord != null) {
            viewModel.getFindDocReadRecordLiveData().postValue(new LoadResultCallback<DocReadRecord>(1, docReadRecord));
        } else {
            viewModel.getFindDocReadRecordLiveData().postValue(new LoadResultCallback<DocReadRecord>(2));
        }

    }
}
