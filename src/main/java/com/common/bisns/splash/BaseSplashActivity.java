/*
 * Runs a splash screen and decides when to leave it. onCreate works out whether ad waiting is
 * skipped, shows either an overlay-permission prompt or the slogan, and starts a progress
 * animation whose length comes from estimateWaitTime. When MemoryCache.isNewUser is set, one
 * fallback message jumps after 3000 ms. Otherwise onResume starts a 600 ms polling loop on the
 * main-thread handler that ends when an interstitial can show, the wait limit passes or waiting is
 * skipped. Every exit goes through finishToNextPage, which calls the subclass's jumpToTargetPage;
 * onPause suspends the animation and polling, and onDestroy drops all messages.
 */
package com.common.bisns.splash;

import android.animation.ValueAnimator;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.ad.AdManager;
import com.common.ad.RestrictHelper;
import com.common.app.MemoryCache;
import com.common.application.AdTask;
import com.common.base.BaseActivity;
import com.common.kernel.push.core.Register;
import com.common.kernel.push.core.ReportAction;
import com.common.stats.splash.SplashStats;
import com.common.utils.AppConfigHelper;
import com.common.utils.AppTools;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivitySplashBinding;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.NetworkUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

public abstract class BaseSplashActivity extends BaseActivity {

    public static final String TAG = "BaseSplash";
    /**
     * 老用户最少等待时间，没有去请求开屏广告的情况
     */
    public static final long OLD_USER_MIN_WAIT_TIME = 1500;
    /**
     * 第一次进入，最多显示进度条的时间
     */
    public static final long NEW_USER_PROGRESS_TIME = 2000;
    /**
     * 第一次进入，最多等待的时间
     */
    public static final long NEW_USER_MAX_WAIT_TIME = 3000;
    /**
     * 开屏广告请求消息
     */
    public static final int MSG_CODE_AD_CHECK = 101;
    /**
     * 第一次进入，保底跳转
     */
    public static final int MSG_CODE_NEW_USER_JUMP = 102;
    /**
     * 每600ms查询一次，开屏广告是否加载完成，如果加载完成可以进入下一页
     */
    public static final long AD_CHECK_MSG_INTERVAL_PERIOD = 600;

    /**
     * 是跳过广告加载等待
     */
    protected boolean isSkipAdLoadWaiting;
    protected boolean isAlreadyToLoadAd;

    /**
     * Number of ad-check messages handled; times 600 it stands in for elapsed time. It is never
     * reset, so time spent paused is not counted.
     */
    private int adCheckCount;
    protected ValueAnimator valueAnimator;
    /**
     * Wall-clock time at onCreate, read only by the new-user fallback jump to report how long the
     * user waited.
     */
    private long startTime;

    protected ActivitySplashBinding mBinding;

    /**
     * Fallback passed to the config lookup for the maximum wait, in milliseconds; the subclasses
     * return 15000 and 8000.
     */
    public abstract long getDefaultMaxWaitTime();

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(com.balysv.materialripple.R.color.transparent), 0);
        StatusBarUtil.setLightMode(this);

        // Set first, so the reported new-user wait includes the rest of setup.
        startTime = System.currentTimeMillis();
        // Subscribed without callbacks, so the result never affects the splash flow.
        Register.registerToken(null, ReportAction.INIT_PUSH_REGISTER).subscribe();

        mBinding = ActivitySplashBinding.bind(findViewById(R.id.root_layout));

        // Must be cached before startProgressAnim, because estimateWaitTime reads this field; it
        // is not checked again if the network comes back.
        isSkipAdLoadWaiting = isSkipAdLoadWaiting();
        initView();
        checkToShowPopPmnPage();
        startProgressAnim();

        // Only this branch schedules a timed jump here; for other users, polling starts in
        // onResume instead.
        if (MemoryCache.isNewUser) {
            handler.sendEmptyMessageDelayed(MSG_CODE_NEW_USER_JUMP, NEW_USER_MAX_WAIT_TIME);
        }

        AdTask.getInstance().build();
    }

    public void initView() {

        mBinding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                resetPopPmnView();
            }
        });
        mBinding.tvAllow.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                AppTools.toPopPermissionGranted(BaseSplashActivity.this);
                SplashStats.onSplashClickAllow(getPageName());
            }
        });

        // ProgressBar.setMin exists only from API 26, so older devices keep the default minimum.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBinding.progress.setMin(0);
        }
        mBinding.progress.setMax(100);
        // The keyframes are evenly spaced in time, so the bar jumps to 50 and then slows. It stops
        // at 95 of 100 and stays there until the page is left.
        valueAnimator = ValueAnimator.ofInt(0, 50, 65, 80, 90, 95);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (Integer) animation.getAnimatedValue();
                mBinding.progress.setProgress(animatedValue);
            }
        });
    }

    /**
     * True if any one of these holds: no network, ads restricted, or interstitials turned off in
     * config.
     */
    public boolean isSkipAdLoadWaiting() {
        boolean networkAvailable = NetworkUtil.isNetworkAvailable();
        return !networkAvailable || RestrictHelper.getInstance().
                isRestrictShowAd() || !AppConfigHelper.getInstance().isEnableInterstitialAd();
    }

    /**
     * 是否显示底部的动画
     */
    public abstract boolean isShowBottomAnim();

    public void checkToShowPopPmnPage() {
        // The prompt appears only for the new-user flag without overlay permission; it replaces
        // both the slogan and the bottom animation.
        if (MemoryCache.isNewUser && !AppTools.canDrawOverlays()) {
            mBinding.popPmnContainer.setVisibility(View.VISIBLE);
            mBinding.tvSlogan.setVisibility(View.GONE);
            mBinding.lavBottom.setVisibility(View.GONE);
            SplashStats.onSplashPopPmnShowOpt(getPageName());
        } else {
            mBinding.popPmnContainer.setVisibility(View.GONE);
            mBinding.tvSlogan.setVisibility(View.VISIBLE);
            if (isShowBottomAnim()) {
                mBinding.lavBottom.setVisibility(View.VISIBLE);
            } else {
                mBinding.lavBottom.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Restores the slogan but leaves lavBottom as it was, hidden by checkToShowPopPmnPage.
     */
    private void resetPopPmnView() {
        mBinding.popPmnContainer.setVisibility(View.GONE);
        mBinding.tvSlogan.setVisibility(View.VISIBLE);
    }

    public void startProgressAnim() {
        // Prevents a second call from restarting the animation and setting a new duration.
        if (valueAnimator.isRunning()) {
            return;
        }
        long duration = estimateWaitTime();
        valueAnimator.setDuration(duration);
        valueAnimator.start();
    }

    public void cancelAnim() {
        // Also checks for null, because a cancelled animator is set to null here and onPause and
        // onResume test for that.
        if (valueAnimator != null) {
            if (valueAnimator.isRunning()) {
                valueAnimator.cancel();
                valueAnimator = null;
            }
        }
    }

    /**
     * The time argument is only reported to stats; it does not change where the user goes.
     */
    private void finishToNextPage(boolean isHitCachedAd, long time) {
        cancelAnim();

        jumpToTargetPage();

        SplashStats.splashToNext(isHitCachedAd, time, getPageName());
    }

    public abstract void jumpToTargetPage();

    /**
     * The new-user animation lasts 2000 ms, while that user's fallback jump fires at 3000 ms, so
     * the bar sits at 95 for about a second.
     */
    public long estimateWaitTime() {
        if (MemoryCache.isNewUser) {
            return NEW_USER_PROGRESS_TIME;
        } else {
            if (isSkipAdLoadWaiting) {
                return OLD_USER_MIN_WAIT_TIME;
            } else {
                return AppConfigHelper.getInstance().getMaxStartWaitTime(getDefaultMaxWaitTime());
            }
        }
    }

    private final Handler handler = new Handler(Looper.getMainLooper()) {

        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CODE_AD_CHECK:

                    // Elapsed time is counted in ticks, not by the clock. Ticks 1 and 2 give 600
                    // and 1200 ms, which are below 1500, so they reschedule. Tick 3 gives 1800, so
                    // the earliest exit is about 1.8 s after resume.
                    adCheckCount++;
                    long passTime = adCheckCount * AD_CHECK_MSG_INTERVAL_PERIOD;
                    if (passTime < OLD_USER_MIN_WAIT_TIME) {
                        sendDelayAdCheckMsg();
                        return;
                    }

                    if (isSkipAdLoadWaiting) {
                        finishToNextPage(false, passTime);
                        return;
                    }

                    // 对于开屏广告：广告可展示或达到最大的等待时间，则跳转下一页
                    long newWaitTime = getNewWaitTime();

                    if (AdManager.canInterstitialAdShow()) {
                        Logger.d(TAG, "load ad, wait time --> " + passTime);
                        finishToNextPage(true, passTime);
                        //如果发现没有加载成功，需要递归，便于达到最大时间时，跳转下个页面
                    } else if (passTime >= newWaitTime) {
                        Logger.d(TAG, "time to reach, wait time --> " + newWaitTime);
                        finishToNextPage(false, newWaitTime);

                    } else if (isAdLoaded) {
                        finishToNextPage(false, newWaitTime);

                    } else {
                        sendDelayAdCheckMsg();
                    }
                    break;
                case MSG_CODE_NEW_USER_JUMP:
                    // Reports real elapsed time since onCreate, unlike the tick-based value in the
                    // polling branch.
                    finishToNextPage(false, System.currentTimeMillis() - startTime);
                    SplashStats.waitMaxToJump(getPageName());
                    break;
            }
        }
    };

    private boolean isAdLoaded;

    public long getNewWaitTime() {
        return AppConfigHelper.getInstance().getMaxStartWaitTime(getDefaultMaxWaitTime());
    }

    /**
     * Sends without checking for a pending message; pauseAdCheck in onPause removes the pending
     * check, so each resume starts a single loop.
     */
    public void startAdCheck() {
        handler.sendEmptyMessageDelayed(MSG_CODE_AD_CHECK, AD_CHECK_MSG_INTERVAL_PERIOD);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelAnim();

        // Clears every pending check and the fallback jump, so no message can start a page after
        // destroy.
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        if(valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.pause();
        }
        pauseAdCheck();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the user coming back from the system permission screen with overlay permission
        // now granted.
        if (AppTools.canDrawOverlays() && mBinding.popPmnContainer.getVisibility() == View.VISIBLE) {
            resetPopPmnView();
            SplashStats.onNewUserPopPmnGrantedOpt(getPageName());
        }

        if (valueAnimator != null && valueAnimator.isPaused()) {
            valueAnimator.resume();
        }
        // New users rely on the fallback jump, so polling is never started for them.
        if (!MemoryCache.isNewUser) {
            startAdCheck();
        }
    }

    public void pauseAdCheck() {
        handler.removeMessages(MSG_CODE_AD_CHECK);
    }

    /**
     * The hasMessages guard keeps the loop to at most one pending check.
     */
    public void sendDelayAdCheckMsg() {
        if(!handler.hasMessages(MSG_CODE_AD_CHECK)) {
            handler.sendEmptyMessageDelayed(MSG_CODE_AD_CHECK, AD_CHECK_MSG_INTERVAL_PERIOD);
        }
    }
}
