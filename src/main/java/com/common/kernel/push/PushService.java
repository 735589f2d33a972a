/*
 * Reacts to network availability. When the device is online, start runs a foreground check,
 * requests pushed messages through PushRepository, then posts a NetworkAvailableEvent on the
 * default EventBus. Each of the first two steps keeps its own last-run time and skips a call made
 * within 10 seconds of the last one, while the event is posted on every online call. The
 * repository shows the messages as notifications; this class only logs the outcome.
 */
package com.common.kernel.push;

import com.common.app.NetworkAvailableEvent;
import com.common.kernel.push.core.PullMessage;
import com.common.kernel.push.core.PushRemoteDataSource;
import com.common.kernel.push.core.PushRepository;
import com.common.network.RequestManager;
import com.common.utils.AppHelper;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.NetworkUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PushService {

    /**
     * Epoch milliseconds of the last accepted pull; it is 0 at start, so the first call always
     * passes the throttle.
     */
    private long lastPullTime;

    private long lastAdCheckTime;

    private String tag;

    public PushService setTag(String tag) {
        this.tag = tag;
        return this;
    }

    private void checkToLoadAd() {
        // With calls at t and t+4s, the second is skipped, and one at t+11s runs; the time is
        // stamped before the foreground check, so a background attempt still starts a new window.
        if (System.currentTimeMillis() - lastAdCheckTime < 10000) {
            Logger.w(tag, "NetworkReceiver checkToLoadAd >>>> time limit");
            return;
        }
        lastAdCheckTime = System.currentTimeMillis();

        boolean isForeground = AppHelper.isAppForeground(AppModule.provideAppContext());

        if (!isForeground) {
            Logger.w(tag, "NetworkReceiver checkToLoadAd >>>> app in background");
            return;
        }

        Logger.d(tag, "NetworkReceiver checkToLoadAd >>>> to load Interstitial Ad");
    }

    private void checkToPullPush() {
        if (System.currentTimeMillis() - lastPullTime < 10000) {
            Logger.w(tag, "NetworkReceiver checkToPullPush >>>> time limit");
            return;
        }
        lastPullTime = System.currentTimeMillis();

        Logger.d(tag, "NetworkReceiver checkToPullPush >>>> to request push data");

        // No track data and an empty scene are sent; requestPullMsg turns errors into an empty
        // list, so a failed pull normally reaches onNext with size 0.
        PushRepository.getInstance(RequestManager.getInstance().createApi(PushRemoteDataSource.class))
                .requestPullMsg(null, "")
                .subscribe(new Observer<List<PullMessage>>() {
                    @Override
                    public void onSubscribe(Disposable d) {}

                    @Override
                    public void onNext(List<PullMessage> list) {
                        Logger.d(tag, "NetworkReceiver checkToPullPush onNext list size >>>> " + list.size());
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.d(tag, "NetworkReceiver checkToPullPush onError >>>> " + e.getMessage());
                    }

                    @Override
                    public void onComplete() {}
                });
    }

    public void start() {
        if (!NetworkUtil.isNetworkAvailable()) {
            return;
        }

        checkToLoadAd();

        checkToPullPush();

        EventBus.getDefault().post(new NetworkAvailableEvent());
    }

}
