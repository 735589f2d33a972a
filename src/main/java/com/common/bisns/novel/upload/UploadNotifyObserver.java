/*
 * Receives the reply to the upload-notify request; errors go to the base observer and the success
 * flag is read, but no state is posted anywhere.
 */
package com.common.bisns.novel.upload;

import com.common.base.BaseAndroidViewModel;
import com.common.entity.AppResponse;
import com.common.entity.novel.Novel;

public class UploadNotifyObserver extends BaseAndroidViewModel.VMObserver<AppResponse<Novel>> {

    public UploadNotifyObserver(UploadViewModel viewModel) {
        viewModel.super();
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void onNext(AppResponse<Novel> appResponse) {
        appResponse.isSuccess();
    }
}
