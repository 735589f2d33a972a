/*
 * Turns the list request's outcome into a status on the view model's novel list LiveData. Success
 * posts 1 with the data, a failed response or a non-network error posts 2, and a network error
 * posts 3. When the request params carry a search title, every result carries it under
 * KEY_SEARCH_TITLE.
 */
package com.common.bisns.novel.remote.cmn;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.novel.Novel;

import java.util.List;

public class NovelListObserver extends BaseAndroidViewModel.VMObserver<AppResponse<List<Novel>>> {

    public final NovelCloudViewModel viewModel;
    public final NovelListRequestParams params;

    public NovelListObserver(NovelCloudViewModel viewModel, NovelListRequestParams params) {
        // Needed because VMObserver is an inner class that must be bound to a view model instance.
        viewModel.super();
        this.viewModel = viewModel;
        this.params = params;
    }

    @Override
    public void onNext(AppResponse<List<Novel>> response) {
        super.onNext(response);
        // Read once per outcome; when it is null no extra is added, so requests without a title
        // get results with no title.
        String title = params.getTitle();

        if (response.isSuccess()) {
            // getData() is passed on as is, so a successful response with null data reaches
            // observers as status 1 with a null list.
            LoadResultCallback<List<Novel>> resultCallback = new LoadResultCallback<List<Novel>>(1, response.getData());
            if (title != null) {
                resultCallback.putStringExtras(NovelCloudViewModel.KEY_SEARCH_TITLE, title);
            }
            viewModel.getNovelListLiveData().setValue(resultCallback);
        } else {
            // A failed response posts no data, only the status and the optional title.
            LoadResultCallback<List<Novel>> resultCallback = new LoadResultCallback<List<Novel>>(2);
            if (title != null) {
                resultCallback.putStringExtras(NovelCloudViewModel.KEY_SEARCH_TITLE, title);
            }
            viewModel.getNovelListLiveData().setValue(resultCallback);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        String title = params.getTitle();

        if (NovelCloudViewModel.isNetErrorFromList(viewModel, e)) {
            LoadResultCallback<List<Novel>> resultCallback = new LoadResultCallback<List<Novel>>(3);
            if (title != null) {
                resultCallback.putStringExtras(NovelCloudViewModel.KEY_SEARCH_TITLE, title);
            }
            viewModel.getNovelListLiveData().setValue(resultCallback);
        } else {
            LoadResultCallback<List<Novel>> resultCallback = new LoadResultCallback<List<Novel>>(2);
            if (title != null) {
                resultCallback.putStringExtras(NovelCloudViewModel.KEY_SEARCH_TITLE, title);
            }
            viewModel.getNovelListLiveData().setValue(resultCallback);
        }
    }
}
