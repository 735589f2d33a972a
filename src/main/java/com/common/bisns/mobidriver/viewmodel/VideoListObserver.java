/*
 * Maps a video list response into a LoadResultCallback of VideoResult on the video list LiveData;
 * the view model creates one instance per getVideoList call. Status 1 carries the VideoResult, 3
 * follows a network error, and 2 follows any other error or a rejected response. Each onNext or
 * onError posts one value.
 */
package com.common.bisns.mobidriver.viewmodel;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.mobidriver.VideoResult;

public class VideoListObserver extends BaseAndroidViewModel.VMObserver<AppResponse<VideoResult>> {

    private MobiDriverViewModel viewModel;

    /**
     * viewModel.super() ties this inner VMObserver to the view model passed in.
     */
    public VideoListObserver(MobiDriverViewModel viewModel) {
        viewModel.super();
        this.viewModel = viewModel;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // postValue works from any thread; observers of the LiveData receive the value on the main
        // thread.
        if(viewModel.isNetError(e)){
            viewModel.getVideoListLiveData().postValue(new LoadResultCallback<VideoResult>(3));
        }else{
            viewModel.getVideoListLiveData().postValue(new LoadResultCallback<VideoResult>(2));
        }
    }

    @Override
    public void onNext(AppResponse<VideoResult> videoEntityAppResponse) {
        if(videoEntityAppResponse.isSuccess()){
            viewModel.getVideoListLiveData().postValue(new LoadResultCallback<VideoResult>(1, videoEntityAppResponse.getData()));
        }else{
            viewModel.getVideoListLiveData().postValue(new LoadResultCallback<VideoResult>(2));
        }
    }
}
