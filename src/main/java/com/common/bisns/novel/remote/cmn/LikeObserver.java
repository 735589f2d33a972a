/*
 * Handles the reply to a like request and posts it on the view model's like LiveData as a status
 * plus the novel. Status 1 is posted on success. A failed response or a non-network error undoes
 * the list's local like toggle and posts 2. A network error also undoes the toggle and posts 3.
 */
package com.common.bisns.novel.remote.cmn;

import com.alibaba.fastjson.JSONObject;
import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.novel.opr.like.NovelLikeParams;
import com.common.entity.AppResponse;
import com.common.entity.novel.Novel;

public class LikeObserver extends BaseAndroidViewModel.VMObserver<AppResponse<JSONObject>> {

    public final NovelCloudViewModel viewModel;
    public final NovelLikeParams params;

    public LikeObserver(NovelCloudViewModel viewModel, NovelLikeParams params) {
        // VMObserver is an inner class of BaseAndroidViewModel, so it must be created against a
        // view model instance.
        viewModel.super();
        this.viewModel = viewModel;
        this.params = params;
    }

    @Override
    public void onNext(AppResponse<JSONObject> response) {
        super.onNext(response);

        if (response.isSuccess()) {
            // The novel already holds the toggled state from the list, so success only reports it.
            viewModel.getLikeLiveData().setValue(new LoadResultCallback<>(1, params.getNovel()));
        } else {
            updateLikeStatus();
            viewModel.getLikeLiveData().setValue(new LoadResultCallback<>(2, params.getNovel()));
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);

        updateLikeStatus();
        if (NovelCloudViewModel.isNetErrorFromLike(viewModel, e)) {
            viewModel.getLikeLiveData().setValue(new LoadResultCallback<>(3, params.getNovel()));
        } else {
            viewModel.getLikeLiveData().setValue(new LoadResultCallback<>(2, params.getNovel()));
        }
    }

    // Reverts the optimistic like toggle made in the list
    public final void updateLikeStatus() {
        Novel novel = params.getNovel();
        // With no novel there is no local change to undo.
        if (novel == null) return;
        // Flips whatever state the novel holds now: a liked novel with count 5 becomes unliked
        // with 4, and an unliked one with 4 goes back to liked with 5.
        if (novel.isLiked()) {
            novel.likeStatus = 0;
            novel.likeCount-=1;
        } else {
            novel.likeStatus = 1;
            novel.likeCount+=1;
        }
    }
}
