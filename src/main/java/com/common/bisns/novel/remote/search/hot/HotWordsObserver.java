/*
 * Delivers the outcome of the hot-words request to the view model's hotWordLiveData. Success posts
 * code 1 with the returned list. A failed response or a non-network error posts 2, and a throwable
 * the view model classes as a network error posts 3. It keeps no timing state, since
 * getHotSearchWords starts no request while isRequestLoading reports one in progress.
 */
package com.common.bisns.novel.remote.search.hot;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.AppResponse;
import com.common.entity.search.SearchWord;

import java.util.List;

public class HotWordsObserver extends BaseAndroidViewModel.VMObserver<AppResponse<List<SearchWord>>> {

    private final SearchViewModel viewModel;

    public HotWordsObserver(SearchViewModel viewModel) {
        // Binds this observer to the view model as the enclosing instance of the inner VMObserver
        // class; the field keeps it for the static accessors.
        viewModel.super();
        this.viewModel = viewModel;
    }

    // result codes: 1 success, 2 server error, 3 network error
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        if (SearchViewModel.isHotNetError(viewModel, throwable)) {
            SearchViewModel.peekHotWordLiveData(viewModel).postValue(new LoadResultCallback<List<SearchWord>>(3));
        } else {
            SearchViewModel.peekHotWordLiveData(viewModel).postValue(new LoadResultCallback<List<SearchWord>>(2));
        }
    }

    @Override
    public void onNext(AppResponse<List<SearchWord>> appResponse) {

        if (appResponse.isSuccess()) {
            List<SearchWord> list = appResponse.getData();
            SearchViewModel.peekHotWordLiveData(viewModel).postValue(new LoadResultCallback<List<SearchWord>>(1, list));
        } else {
            SearchViewModel.peekHotWordLiveData(viewModel).postValue(new LoadResultCallback<List<SearchWord>>(2));
        }
    }
}
