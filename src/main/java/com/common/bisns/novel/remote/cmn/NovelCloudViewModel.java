/*
 * Runs three request flows for the remote novel screens, each posting to its own LiveData: loading
 * a novel list, sending a like and sending a report. Each method first asks the inherited
 * isRequestLoading check about its LiveData and returns if it reports a request in progress.
 * Otherwise it posts status 0, runs the call on a background scheduler and hands the response, on
 * the main thread, to a matching observer that posts the final status. The list flow also sets
 * each novel's download state on the background thread before delivery.
 */
package com.common.bisns.novel.remote.cmn;

import androidx.lifecycle.MutableLiveData;

import com.alibaba.fastjson.JSONObject;
import com.common.base.BaseAndroidViewModel;
import com.common.base.LoadResultCallback;
import com.common.bisns.novel.opr.like.NovelLikeParams;
import com.common.bisns.novel.opr.report.ReportParams;
import com.common.entity.AppResponse;
import com.common.entity.novel.Novel;
import com.common.network.api.AppApiHelper;
import com.common.network.api.AppMDriveApiHelper;
import com.common.utils.file.FileUtils;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.functions.Consumer;

import java.util.List;

public class NovelCloudViewModel extends BaseAndroidViewModel {

    public final MutableLiveData<LoadResultCallback<List<Novel>>> novelListLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResultCallback<Novel>> likeLiveData = new MutableLiveData<>();
    public final MutableLiveData<LoadResultCallback<JSONObject>> reportLiveData = new MutableLiveData<>();

    /**
     * Extras key under which the list observers attach the request's search title to each result.
     */
    public static String KEY_SEARCH_TITLE = "key_search_title";

    public NovelCloudViewModel() {
        // The application comes from AppModule, so the view model can be built with no arguments.
        super(AppModule.provideApplication());
    }

    // Let the observers use the inherited network error check
    public static boolean isNetErrorFromList(NovelCloudViewModel viewModel, Throwable e) {
        return viewModel.isErrorNet(e);
    }

    public static boolean isNetErrorFromLike(NovelCloudViewModel viewModel, Throwable e) {
        return viewModel.isErrorNet(e);
    }

    public static boolean isNetErrorFromReport(NovelCloudViewModel viewModel, Throwable e) {
        return viewModel.isErrorNet(e);
    }

    public MutableLiveData<LoadResultCallback<List<Novel>>> getNovelListLiveData() {
        return novelListLiveData;
    }

    public MutableLiveData<LoadResultCallback<Novel>> getLikeLiveData() {
        return likeLiveData;
    }

    public MutableLiveData<LoadResultCallback<JSONObject>> getReportLiveData() {
        return reportLiveData;
    }

    public void getNovelList(NovelListRequestParams params) {
        // A call made while a list request is running is dropped, not queued, and its params are
        // not used.
        if (isRequestLoading(novelListLiveData)) {
            return;
        }
        // Posted before the request starts, so observers see status 0 before any result.
        novelListLiveData.setValue(new LoadResultCallback<List<Novel>>(0));
        AppMDriveApiHelper.instance().getNovelList(params)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .doOnNext(new Consumer<AppResponse<List<Novel>>>() {
                    @Override
                    public void accept(AppResponse<List<Novel>> listAppResponse) throws Exception {
                        if (listAppResponse.isSuccess()) {
                            List<Novel> novels = listAppResponse.getData();
                            if (Check.isNotEmpty(novels)) {
                                // Parent id 0 uses each novel's own check. For a child list the
                                // download directory's file names are read once and shared by
                                // every novel, not read again per item.
                                if (params.getParentId() == 0) {
                                    for (Novel novel : novels) {
                                        novel.initDownloadStatus();
                                    }
                                } else {
                                    List<String> names = FileUtils.getDirFilesNameList(params.getDownloadDir());
                                    for (Novel novel : novels) {
                                        novel.initDownloadStatus(names);
                                    }
                                }
                            }
                        }
                    }
                })
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new NovelListObserver(this, params));
    }

    public void likeOpr(NovelLikeParams requestParams) {
        if (isRequestLoading(likeLiveData)) {
            return;
        }
        likeLiveData.setValue(new LoadResultCallback<Novel>(0));
        AppApiHelper.instance().likeOpr(requestParams)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new LikeObserver(this, requestParams));
    }

    public void report(ReportParams requestParams) {
        if (isRequestLoading(reportLiveData)) {
            return;
        }
        reportLiveData.setValue(new LoadResultCallback<JSONObject>(0));
        AppApiHelper.instance().report(requestParams)
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new ReportObserver(this));
    }
}
