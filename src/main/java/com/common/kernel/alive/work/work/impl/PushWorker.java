/*
 * Runs as a background work item that, when the network is available, asks PushRepository for pull
 * messages and emits true once a list arrives, ignoring the messages themselves. When offline it
 * emits false straight away. Errors from the request are not caught here, so they reach whoever
 * subscribes to workBody.
 */
package com.common.kernel.alive.work.work.impl;

import com.common.kernel.push.core.PullMessage;
import com.common.kernel.push.core.PushRemoteDataSource;
import com.common.kernel.push.core.PushRepository;
import com.common.network.RequestManager;
import com.velvirio.alive.work.work.AbsWork;
import com.velvirio.core.util.NetworkUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Push Worker
 */
public class PushWorker extends AbsWork {

    public static final String TAG = "PushWorker";

    @Override
    public int priority() {
        return 2;
    }

    @androidx.annotation.NonNull
    @Override
    public String workName() {
        return TAG;
    }

    @Override
    public boolean allowInterrupt() {
        return false;
    }

    @Override
    public int workFlag() {
        return 1046527;
    }

    @Override
    public Observable<Boolean> workBody() {
        // Network availability is sampled once, when workBody is called, not later when the stream
        // is subscribed.
        return Observable.just(NetworkUtil.isNetworkAvailable())
                .concatMap(new Function<Boolean, ObservableSource<Boolean>>() {
                    @Override
                    public ObservableSource<Boolean> apply(@NonNull Boolean aBoolean) throws Exception {
                        if (aBoolean) {
                            // A repository is obtained with an API created by RequestManager on
                            // every run. requestPullMsg gets null and an empty string as its
                            // arguments.
                            return PushRepository
                                    .getInstance(RequestManager.getInstance().createApi(PushRemoteDataSource.class))
                                    .requestPullMsg(null, "")
                                    .map(new Function<List<PullMessage>, Boolean>() {
                                        @Override
                                        public Boolean apply(List<PullMessage> messages) throws Exception {
                                            // Any emitted list, including an empty one, maps to
                                            // true.
                                            return true;
                                        }
                                    });
                        } else {
                            return Observable.just(false);
                        }
                    }
                });
    }
}
