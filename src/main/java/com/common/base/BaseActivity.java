/*
 * Base for screens. onCreate reads notification extras, inflates the subclass layout and registers
 * with EventBus; onDestroy marks the page destroyed, drops handler messages and Rx subscriptions
 * and unregisters. onResume and onPause send page-show and page-time stats keyed by getPageName,
 * using the shared statsParams. Network-available events are throttled to one onNetworkAvailable
 * call per timeLimit window, and helpers size the bar placeholders and classify the launch source.
 */
package com.common.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.common.app.NetworkAvailableEvent;
import com.common.kernel.constant.CommonConstants;
import com.common.stats.PageTime;
import com.common.stats.PushStats;
import com.common.stats.StatsUtil;
import com.common.utils.NavigationBarUtil;
import com.prilaria.pdf.filereader.R;
import com.velvirio.alive.sync.SyncUtil;
import com.velvirio.core.log.Logger;
import com.velvirio.kernel.ui.StatusBarUtil;
import com.obvelia.attribution.ggreferrer.ReferrerHelper;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseActivity extends AppCompatActivity {
    public abstract int getLayoutId();

    public abstract String getPageName();

    /**
     * volatile, so a thread other than the one running onDestroy sees the flag once it is set.
     */
    protected volatile boolean isDestroy;

    protected boolean isFromNotification;

    protected String sourceFrom;

    /**
     * Filled in onResume and sent with both the page-show and the page-time events.
     */
    protected final HashMap<String, Object> statsParams = new HashMap<>();

    protected View view_place_holder;

    private final PageTime pageTime = new PageTime();
    protected CompositeDisposable compositeDisposable = new CompositeDisposable();

    /**
     * Time of the last onNetworkAvailable dispatch; it starts at 0, so the first event always
     * passes the limit.
     */
    protected long lastCallTime;
    /**
     * The no-argument Handler binds to the looper of the thread that creates the activity.
     */
    protected Handler mHandler = new Handler();

    /**
     * Reads the extras only when they exist, and runs again on each onNewIntent, overwriting both
     * fields. A click on the first notification logs an extra stat before the general push-click
     * stat.
     */
    private void checkFromNotification(Intent intent) {
        if (intent == null || intent.getExtras() == null) {
            return;
        }
        sourceFrom = intent.getExtras().getString("source_from", "");
        isFromNotification = intent.getExtras().getBoolean("clickNotification", false);
        if (isFromNotification) {
            String pushTrack = intent.getExtras().getString("push_track", "");
            boolean isFirstNotification = intent.getExtras().getBoolean("key_is_first_notification", false);
            if (isFirstNotification) {
                PushStats.logContactPushClick(pushTrack);
            }
            PushStats.logPushClick(pushTrack);
        }
    }

    /**
     * True when the "jump_from" extra is "splash" or "hot_splash"; a missing extra gives null and
     * therefore false.
     */
    public boolean isJumpFromSplash() {
        if (getIntent() == null) {
            return false;
        }
        String jumpFrom = getIntent().getStringExtra("jump_from");
        boolean fromSplash = "splash".equals(jumpFrom);
        boolean fromHotSplash = "hot_splash".equals(jumpFrom);
        return fromSplash || fromHotSplash;
    }

    public boolean isJumpFromGuide() {
        if (getIntent() == null) {
            return false;
        }
        String jumpFrom = getIntent().getStringExtra("jump_from");
        boolean fromGuide = "guide".equals(jumpFrom);
        return fromGuide;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Failures from the referrer init are swallowed, so they cannot stop the activity from
        // being created.
        try {
            ReferrerHelper.init(CommonConstants.COMMON_FILE, "report_install_referrer");
        } catch (Exception e) {}

        checkFromNotification(this.getIntent());
        // The layout is inflated after the intent is read, so code running during setup can
        // already use isFromNotification and sourceFrom.
        setContentView(getLayoutId());

        // Paired with the unregister in onDestroy; EventBus needs the @Subscribe method declared
        // below.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        isDestroy = true;
        // Queued callbacks and Rx work are dropped before super.onDestroy, so none of it runs
        // against the finished page.
        mHandler.removeCallbacksAndMessages(null);
        compositeDisposable.dispose();
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onNetworkAvailable() {

    }

    public long timeLimit(){
        return 5 * 1000;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetworkAvailableEvent(NetworkAvailableEvent event) {
        Logger.d("NetworkReceiver", getPageName() + " >>> onNetworkAvailableEvent");

        // With the default 5000 ms limit, events at 0 s, 3 s and 6 s call onNetworkAvailable at 0
        // s and 6 s only; the dropped 3 s event does not move lastCallTime.
        if (System.currentTimeMillis() - lastCallTime < timeLimit()) {
            Logger.d("NetworkReceiver", getPageName() + " >>> onNetworkAvailableEvent time limit");
            return;
        }
        lastCallTime = System.currentTimeMillis();

        Logger.d("NetworkReceiver", getPageName() + " >>> onNetworkAvailableEvent call onNetworkAvailable");
        onNetworkAvailable();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        checkFromNotification(intent);
    }

    @Override
    public void onPause() {
        // pageTime is paused before its duration is read, so the reported value covers the visit
        // that just ended.
        pageTime.onPause();
        super.onPause();
        StatsUtil.onPageTimeStats(getPageName(), pageTime.getDuration(), statsParams);
    }

    @Override
    public void onResume() {
        pageTime.onResume();
        super.onResume();
        // Both flags are put again on every resume, so values from a new intent reach the next
        // page-show event.
        statsParams.put("isFromNotification", isFromNotification);
        statsParams.put("sourceFrom", sourceFrom);
        StatsUtil.onPageShow(getPageName(), statsParams);
    }

    @Override
    public void onStart() {
        super.onStart();
        SyncUtil.startSyncAccount();
    }

    @Override
    public Intent registerReceiver(@Nullable BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33, receivers registered through this activity are flagged as not exported;
        // older versions use the plain call.
        if (Build.VERSION.SDK_INT >= 33) {
            return super.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return super.registerReceiver(receiver, filter);
    }

    /**
     * Has an effect only in layouts that contain view_place_holder, which is then shown at the
     * status bar's height.
     */
    public void setStatusBar() {
        view_place_holder = findViewById(R.id.view_place_holder);
        if (view_place_holder == null) {
            return;
        }
        view_place_holder.setVisibility(View.VISIBLE);
        ViewGroup.LayoutParams layoutParams = view_place_holder.getLayoutParams();
        layoutParams.height = StatusBarUtil.getStatusBarHeight(this);
    }

    public void setNavigationBarColor(@ColorInt int color) {
        getWindow().setNavigationBarColor(color);
    }

    public void setNavigationBar() {
        View view = findViewById(R.id.view_navigation_holder);
        if (view == null) {
            return;
        }
        // The holder takes the navigation bar's height when the device has one and is hidden
        // otherwise.
        if (NavigationBarUtil.checkDeviceHasNavigationBar(this)) {
            view.setVisibility(View.VISIBLE);
            view.getLayoutParams().height = NavigationBarUtil.getNavigationBarHeight(this);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Each of these source checks compares sourceFrom with a fixed value; a null sourceFrom simply
     * gives false.
     */
    public boolean isFromPop() {
        return TextUtils.equals(sourceFrom, "pop");
    }

    public boolean isFromOuter() {
        return TextUtils.equals(sourceFrom, "outer_file_open");
    }

    public boolean isFromShortcut() {
        return TextUtils.equals(sourceFrom, "shortcut");
    }

}
