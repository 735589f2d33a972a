/*
 * Receives the reply to one as-word request and posts it to the view model's asWordLiveData as a
 * result code, plus, on success, a pair of the keyword and the returned words. Each instance
 * carries the time its request started. A successful reply is posted only if that time is later
 * than the view model's recorded response time, which it then advances, so a slow reply for an
 * older keyword cannot overwrite a newer one.
 */
package com.common.bisns.novel.remote.search.hot;

import android.util.Pair;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.search.SearchWord;
import com.velvirio.core.log.Logger;

import java.util.List;

public class AsWordsObserver extends BaseAndroidViewModel.VMObserver<AppResponse<List<SearchWord>>> {

    private final SearchViewModel viewModel;
    private final long requestTime;
    private final String keyword;

    public AsWordsObserver(SearchViewModel viewModel, long requestTime, String keyword) {
        // viewModel.super() makes the given view model the enclosing instance of the inner
        // VMObserver class.
        viewModel.super();
        this.viewModel = viewModel;
        this.requestTime = requestTime;
        this.keyword = keyword;
    }

    // result codes: 1 success, 2 server error, 3 network error
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (SearchViewModel.isAsNetError(viewModel, throwable)) {
            SearchViewModel.peekAsWordLiveData(viewModel).postValue(new LoadResultCallback<Pair<String, List<SearchWord>>>(3));
        } else {
            SearchViewModel.peekAsWordLiveData(viewModel).postValue(new LoadResultCallback<Pair<String, List<SearchWord>>>(2));
        }
    }

    @Override
    public void onNext(AppResponse<List<SearchWord>> appResponse) {

        if (appResponse.isSuccess()) {
            // Only a request newer than the last delivered one may update the words
            if (requestTime > viewModel.getLastAlreadyRespReqTime()) {
                Logger.i(SearchViewModel.TAG, keyword + " --> 刷新联想词");
                // The stored time is advanced before posting, so any later-arriving reply from an
                // earlier request fails the check above. Example: requests start at 1000 and 1200
                // ms, and 1200 answers first; the stored time becomes 1200 and the 1000 reply is
                // dropped.
                SearchViewModel.setLastAlreadyRespReqTime(viewModel, requestTime);
                Pair<String, List<SearchWord>> pair = new Pair<>(keyword, appResponse.getData());
                SearchViewModel.peekAsWordLiveData(viewModel).postValue(new LoadResultCallback<>(1, pair));
            } else {
                Logger.w(SearchViewModel.TAG, keyword + " --> 丢弃联想词");
            }
        } else {
            // A failed response leaves the stored time alone, so an older request's words can
            // still be delivered after it.
            SearchViewModel.peekAsWordLiveData(viewModel).postValue(new LoadResultCallback<Pair<String, List<SearchWord>>>(2));
        }
    }

}
