/*
 * Reports the outcome of getDownloadUrl(url) as a LoadResultCallback on the download URL LiveData,
 * the same one DownloadUrlByIdObserver fills, and handles results exactly as that class does.
 * Success posts status 1 with the VideoPlayerInfo, a network error posts 3, and an unsuccessful
 * response or any other error posts 2.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.VideoPlayerInfo;

public class DownloadUrlObserver extends BaseAndroidViewModel.VMObserver<AppResponse<VideoPlayerInfo>> {

    private MobiDriverViewModel viewModel;

    /**
     * The enclosing-instance super call binds this VMObserver to the view model passed in.
     */
    public DownloadUrlObserver(MobiDriverViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // postValue hands the value to the main thread; if both download observers post before it
        // runs, LiveData delivers only the later value.
        if(viewModel.isNetError(e)){
            viewModel.getDownloadUrlLiveData().postValue(new LoadResultCallback<VideoPlayerInfo>(3));
        }else{
            viewModel.getDownloadUrlLiveData().postValue(new LoadResultCallback<VideoPlayerInfo>(2));
        }
    }

    @Override
    public void onNext(AppResponse<VideoPlayerInfo> videoPlayerInfoAppResponse) {
        // Exactly one value is posted per response, chosen only by isSuccess.
        if(videoPlayerInfoAppResponse.isSuccess()){
            viewModel.getDownloadUrlLiveData().postValue(new LoadResultCallback<VideoPlayerInfo>(1, videoPlayerInfoAppResponse.getData()));
        }else{
            viewModel.getDownloadUrlLiveData().postValue(new LoadResultCallback<VideoPlayerInfo>(2));
        }
    }
}
