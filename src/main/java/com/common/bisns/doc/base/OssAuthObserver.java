/*
 * Turns getOssAuthInfo's outcome into codes on ossAuthLiveData: 1 for a success response, 2 for a
 * failed response or other error, and 3 when isNetworkError reports a network error. Code 1
 * carries no data, since the auth was already stored in MemoryCache earlier in the chain.
 */
package com.common.bisns.doc.base;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.OssAuthInfo;

public class OssAuthObserver extends BaseAndroidViewModel.VMObserver<AppResponse<OssAuthInfo>> {

    private final FileReaderViewModel viewModel;

    public OssAuthObserver(FileReaderViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (FileReaderViewModel.isNetworkError(viewModel, e)) {
            viewModel.getOssAuthLiveData().setValue(new LoadResultCallback<OssAuthInfo>(3));
        } else {
            viewModel.getOssAuthLiveData().setValue(new LoadResultCallback<OssAuthInfo>(2));
        }
    }

    @Override
    public void onNext(AppResponse<OssAuthInfo> response) {
        if (response.isSuccess()) {
            viewModel.getOssAuthLiveData().setValue(new LoadResultCallback<OssAuthInfo>(1));
        } else {
            viewModel.getOssAuthLiveData().setValue(new LoadResultCallback<OssAuthInfo>(2));
        }
    }
}
