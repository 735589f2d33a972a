/*
 * Holds two LiveData streams for the search screen, hot words and as-words for a typed keyword,
 * each wrapped in a LoadResultCallback with a result code. getHotSearchWords marks the hot stream
 * as loading with code 0 and starts a request whose HotWordsObserver posts the outcome.
 * getAsSearchWords first cancels queued OkHttp calls tagged as as-word requests, then starts a new
 * one stamped with the current time. AsWordsObserver compares that stamp with lastRespReqTime, so
 * only replies newer than the last delivered one reach asWordLiveData. Work runs on a max-priority
 * scheduler and results are observed on the main thread.
 */
package com.common.bisns.novel.remote.search.hot;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.entity.search.SearchWord;
import com.common.network.RequestManager;
import com.common.network.api.AppApiHelper;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import java.util.List;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class SearchViewModel extends BaseAndroidViewModel {

    public static final String TAG = "NOVEL@SearchViewModel";
    public final MutableLiveData<LoadResultCallback<List<SearchWord>>> hotWordLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResultCallback<Pair<String, List<SearchWord>>>> asWordLiveData = new MutableLiveData<>();
    /**
     * Start time in milliseconds of the newest as-word request whose words were posted. It begins
     * at 0, so the first successful reply passes the check.
     */
    public long lastRespReqTime;

    public SearchViewModel() {
        super(AppModule.provideApplication());

    }

    // Accessors used by the request observers
    public static MutableLiveData<LoadResultCallback<Pair<String, List<SearchWord>>>> peekAsWordLiveData(SearchViewModel model) {
        return model.asWordLiveData;
    }

    public static long peekLastRespReqTime(SearchViewModel model) {
        return model.lastRespReqTime;
    }

    public static MutableLiveData<LoadResultCallback<List<SearchWord>>> peekHotWordLiveData(SearchViewModel model) {
        return model.hotWordLiveData;
    }

    public static void setLastAlreadyRespReqTime(SearchViewModel model, long requestTime) {
        model.lastRespReqTime = requestTime;
    }

    public static boolean isHotNetError(SearchViewModel model, Throwable throwable) {
        return model.isErrorNet(throwable);
    }

    public static boolean isAsNetError(SearchViewModel model, Throwable throwable) {
        return model.isErrorNet(throwable);
    }

    public void cancelWaitingRequest() {
        OkHttpClient okHttpClient = RequestManager.getInstance().getOkHttpClient();
        if (okHttpClient == null) return;
        // Only calls still waiting in the dispatcher queue are checked. Calls already running are
        // left alone; their replies can still arrive and are filtered by request time instead.
        List<Call> calls = okHttpClient.dispatcher().queuedCalls();
        for (Call call : calls) {
            String reqTag = call.request().header("req_tag_key");
            Logger.d(TAG, "cancelRequest call --> " + reqTag + "/" + call.request().url());
            // TextUtils.equals accepts a null header, so calls without req_tag_key are skipped
            // rather than failing.
            if (TextUtils.equals(reqTag, "tag_as_word")) {
                Logger.w(TAG, "cancelRequest: tag is we tag!");
                call.cancel();
            }
        }
    }

    public void getAsSearchWords(String keyword) {

        cancelWaitingRequest();

        // 根据输入，计算联想词
        long requestTime = System.currentTimeMillis();

        // The stamp is taken before the request is sent, so ordering follows when each keyword was
        // requested, not when the server answered.
        AppApiHelper.instance().getAsWords(keyword)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new AsWordsObserver(this, requestTime, keyword));

    }

    public MutableLiveData<LoadResultCallback<Pair<String, List<SearchWord>>>> getAsWordLiveData() {
        return asWordLiveData;
    }

    public void getHotSearchWords() {

        // A second call while the hot words are loading returns without a request. The setValue
        // below must run on the main thread, unlike the observers' postValue.
        if (isRequestLoading(hotWordLiveData)) {
            return;
        }

        // result code 0: loading
        hotWordLiveData.setValue(new LoadResultCallback<>(0));

        AppApiHelper.instance().getHotSearchWords()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new HotWordsObserver(this));

    }

    public long getLastAlreadyRespReqTime() {
        return lastRespReqTime;
    }

    public MutableLiveData<LoadResultCallback<List<SearchWord>>> getSearchWordLiveData() {
        return hotWordLiveData;
    }

}
