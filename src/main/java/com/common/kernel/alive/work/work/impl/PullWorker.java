/*
 * Runs as a background work item that opens a pop activity about newly added novels. It only asks
 * the server when all of these hold: the device is online, the app is in the background, no pop is
 * showing and no pop restriction applies. When it does open the activity, it passes the first
 * returned message to it as JSON. The emitted Boolean is true only when the activity was started.
 * Every early exit and every failed, empty or rejected response gives false. The restriction pair
 * read before the request is reused after success to update the show count.
 */
package com.common.kernel.alive.work.work.impl;

import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.common.MainApp;
import com.common.entity.AppResponse;
import com.common.entity.detect.PopDetectShowInfo;
import com.common.entity.pop.AddedNovelInfo;
import com.common.entity.pop.PullInfoWrapper;
import com.common.kernel.push.pop.PopAddedNovelsNotificationActivity;
import com.common.network.api.AppApiHelper;
import com.common.utils.AppConfigHelper;
import com.common.utils.DataHelper;
import com.velvirio.alive.work.work.AbsWork;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.NetworkUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Pull Worker
 */
public class PullWorker extends AbsWork {

    public static final String TAG = "PullWorker";

    @Override
    public int priority() {
        // Both workers here return the same priority, flag and interrupt settings.
        return 2;
    }

    @NonNull
    @Override
    public String workName() {
        return TAG;
    }

    @Override
    public boolean allowInterrupt() {
        // Reports that this work may not be interrupted once it has started.
        return false;
    }

    @Override
    public int workFlag() {
        return 1046527;
    }

    @Override
    public Observable<Boolean> workBody() {
        // Each guard emits a single false without touching the network, so the worker ends at once
        // when a precondition fails.
        if (!NetworkUtil.isNetworkAvailable()) {
            return Observable.just(false);
        }
        // The pop is only opened while the app is in the background.
        if (MainApp.getMainApp().isAppInForeground()) {
            return Observable.just(false);
        }
        if (MainApp.getMainApp().isPopExist()) {
            return Observable.just(false);
        }
        // first tells whether showing is restricted right now; second is kept for the count update
        // after a successful show.
        final Pair<Boolean, PopDetectShowInfo> restrictPair = DataHelper.isRestrictPopShow();
        if (restrictPair.first) {
            return Observable.just(false);
        }
        // The request runs on the max-priority scheduler and the result is handled on the main
        // thread, where the activity is started. Any request error is turned into an empty
        // AppResponse, so the chain emits a value instead of an error and the map below handles it
        // like any other response.
        return AppApiHelper.instance().getAddedNovelsInfo()
                .subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .onErrorReturn(new Function<Throwable, AppResponse<PullInfoWrapper>>() {
                    @Override
                    public AppResponse<PullInfoWrapper> apply(Throwable throwable) throws Exception {
                        return new AppResponse<>();
                    }
                })
                .observeOn(VelvirioSchedulers.mainThread())
                .map(new Function<AppResponse<PullInfoWrapper>, Boolean>() {
                    @Override
                    public Boolean apply(AppResponse<PullInfoWrapper> appResponse) throws Exception {
                        if (appResponse.isSuccess()) {
                            // The show condition is checked again after the network round trip,
                            // because state may have changed while the request was in flight.
                            if (!DataHelper.isInPopShowCondition()) {
                                return false;
                            }
                            PullInfoWrapper data = appResponse.getData();
                            if (data != null && !Check.isEmpty(data.messages)) {
                                // Only the first message is shown; any later entries in the list
                                // are ignored.
                                final AddedNovelInfo addedNovelInfo = data.messages.get(0);
                                // 小说tab关闭后，不显示MobiDrive类提示
                                if (!AppConfigHelper.getInstance().isShowNovelTab() && addedNovelInfo.isFromMobiDrive()) {
                                    return false;
                                }
                                // The count is updated only after every check has passed and right
                                // before the activity starts, so rejected responses are not
                                // counted.
                                DataHelper.validDetectIncrement(restrictPair.second);

                                final Intent intent = new Intent(
                                        AppModule.provideAppContext(),
                                        PopAddedNovelsNotificationActivity.class);
                                // NEW_TASK is needed because the activity is started from the
                                // application context rather than from an Activity.
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                // The message travels as a JSON string under key_added_novel, so
                                // the receiving activity must parse it with the same field layout.
                                intent.putExtra("key_added_novel", JSON.toJSONString(addedNovelInfo));
                                AppModule.provideAppContext().startActivity(intent);
                                
                                return true;
                            }
                        }
                        return false;
                    }
                });
    }
}
