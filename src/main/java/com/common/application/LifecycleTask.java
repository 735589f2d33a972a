/*
 * Tracks the app's activities and foreground state in the main process and passes lifecycle
 * moments on to stats, config, attribution and ad-count helpers. TaskQueue calls build, which
 * stores the application and then, only in the main process, registers an ApplicationObserver on
 * the process lifecycle and this object as the activity-lifecycle callback. The activity callbacks
 * keep activityList and the two MemoryCache counters in step: creation adds an entry and
 * increments, destruction removes it and decrements. The observer flips isAppInForeground and, on
 * resume, may open the native dialog over a MainActivity at the top of the list.
 */
package com.common.application;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.common.app.MemoryCache;
import com.common.bisns.main.MainActivity;
import com.common.bisns.router.Router;
import com.common.kernel.push.pop.BasePopNotificationActivity;
import com.common.stats.StatsManager;
import com.common.stats.StatsUtil;
import com.common.utils.AdDataHelper;
import com.common.utils.AppConfigHelper;
import com.common.utils.DataHelper;
import com.common.utils.conf.RemoteConfigHelper;
import com.velvirio.core.util.AppUtil;
import com.velvirio.core.util.Check;
import com.obvelia.attribution.adjust.AdjustUtil;

import dalvik.system.ZipPathValidator;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.LinkedList;

public class LifecycleTask extends BaseTask implements Application.ActivityLifecycleCallbacks {

    public static final int MSG_DETECT_NEW_FILE = 1001;
    public static final int MSG_DETECT_ADDED_NOVEL = 1002;

    /**
     * Lazily created singleton; OfficeApplication reads the foreground flag and the activity
     * queries through getInstance.
     */
    public static LifecycleTask instance;
    /**
     * Set in build from OfficeApplication.getApplication, so it is null until this task is built;
     * init depends on it.
     */
    public static OfficeApplication application;
    /**
     * Activities in creation order, held weakly so the list never keeps a destroyed activity
     * alive; the last element is treated as the top of the stack.
     */
    public final LinkedList<WeakReference<Activity>> activityList = new LinkedList<>();
    /**
     * 标记当前应用是否处于前台
     */
    public boolean isAppInForeground;

    /**
     * Double-checked creation under the class lock, so concurrent first calls share one instance.
     */
    public static LifecycleTask getInstance() {
        if (instance == null) {
            synchronized (LifecycleTask.class) {
                if (instance == null) {
                    instance = new LifecycleTask();
                }
            }
        }
        return instance;
    }

    /**
     * Registration happens only in the main process; in other processes the foreground flag stays
     * false and the activity list stays empty.
     */
    private void init() {
        if (AppUtil.isMainProcess(application)) {
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
            application.registerActivityLifecycleCallbacks(this);
        }
    }

    /**
     * Receives process-wide events from ProcessLifecycleOwner, which reports the app as a whole
     * rather than each activity.
     */
    public class ApplicationObserver implements DefaultLifecycleObserver {
        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            isAppInForeground = true;
            onAppResumed(LifecycleTask.this);
            // Coming back to the foreground reports network status and flushes cached stat events.
            StatsUtil.reportNetworkStatus();
            StatsManager.getInstance().notifyReportCacheEvents();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            // Leaving the foreground flushes both cached and pending stat events and refreshes
            // remote config.
            isAppInForeground = false;
            StatsManager.getInstance().notifyReportCacheEvents();
            StatsManager.getInstance().notifyReportEvents();
            RemoteConfigHelper.getInstance().fetchAndActivate();
        }
    }

    /**
     * Static hook that takes the task explicitly and only forwards to showNativeDialogOnResume.
     */
    public static void onAppResumed(LifecycleTask task) {
        task.showNativeDialogOnResume();
    }

    // 应用回到前台时，若栈顶为主页面则弹出原生弹窗
    public final void showNativeDialogOnResume() {
        // Only the last entry is examined: with a MainActivity below some other activity, nothing
        // is shown. A cleared weak reference yields null, which fails instanceof, so nothing is
        // shown then either.
        if (Check.isNotEmpty(activityList)) {
            int size = activityList.size();
            Activity top = activityList.get(size - 1).get();
            if (top instanceof MainActivity) {
                Router.goToNativeDialog((MainActivity) top, "native_main_resume");
            }
        }
    }

    @Override
    public void build() {
        // application must be set before init, which uses it for the process check and the
        // callback registration.
        application = OfficeApplication.getApplication();
        init();
    }

    @Override
    public String getTaskName() {
        return "LifecycleTask";
    }

    @Override
    public boolean isDelay() {
        return false;
    }

    /**
     * Linear scan over the live entries; cleared references return null and never match.
     */
    public boolean isMainExist() {
        for (WeakReference<Activity> weakReference : getInstance().activityList) {
            Activity activity = weakReference.get();
            if (activity instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Same scan as isMainExist, but it looks for pop notification activities.
     */
    public boolean isPopExist() {
        for (WeakReference<Activity> weakReference : getInstance().activityList) {
            Activity activity = weakReference.get();
            if (activity instanceof BasePopNotificationActivity) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Appended at the end, so the newest activity is the one showNativeDialogOnResume treats
        // as the top.
        activityList.add(new WeakReference<>(activity));

        boolean isPop = activity instanceof BasePopNotificationActivity;
        // count covers every live activity, pop pages included; a value of 1 means no other
        // activity was alive.
        int count = MemoryCache.gActivityCount.incrementAndGet();
        if (count == 1) {
            AppConfigHelper.getInstance().requestAppConfig();
            if (isPop) {
                MemoryCache.setAppSource("pop");
            }

            // Android 14 及以上清除 zip 路径校验回调
            if (Build.VERSION.SDK_INT >= 34) {
                ZipPathValidator.clearCallback();
            }
        }

        // Pop pages leave countWithoutPop at 0, so the two checks below only fire for a non-pop
        // activity.
        int countWithoutPop = 0;
        if (!isPop) {
            countWithoutPop = MemoryCache.gActivityCountWithoutPop.incrementAndGet();
        }
        // Example: a pop page opens first (count 1, config requested), then a normal page opens
        // with count 2 and countWithoutPop 1, so config is requested again. If the normal page is
        // the very first activity, count is 1 and this branch is skipped because the first branch
        // already made the request.
        if (countWithoutPop == 1 && count > 1) {
            // 已有弹窗页面时打开第一个非弹窗页面，重新请求配置
            AppConfigHelper.getInstance().requestAppConfig();
        }

        // The first non-pop activity overwrites any "pop" source set above with the source read
        // from its own intent, and reports the app start with it.
        if (countWithoutPop == 1) {
            String source = DataHelper.appSourceFromIntent(activity.getIntent());
            MemoryCache.setAppSource(source);
            StatsUtil.onAppStart(source);
        }
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {

    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        // Pop pages are left out of AdjustUtil resume and pause reporting.
        if (!(activity instanceof BasePopNotificationActivity)) {
            AdjustUtil.onResume();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        if (!(activity instanceof BasePopNotificationActivity)) {
            AdjustUtil.onPause();
        }
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Removes every entry that points at this activity; the comparison is by identity.
        Iterator<WeakReference<Activity>> iterator = activityList.iterator();
        while (iterator.hasNext()) {
            Activity activityFromList = iterator.next().get();
            if (activityFromList == activity) {
                iterator.remove();
            }
        }

        // These decrements mirror the increments in onActivityCreated, including the pop exclusion
        // for the second counter.
        MemoryCache.gActivityCount.decrementAndGet();
        if (!(activity instanceof BasePopNotificationActivity)) {
            MemoryCache.gActivityCountWithoutPop.decrementAndGet();
        }

        int value = MemoryCache.gActivityCount.get();
        // Once the last activity is gone, the ad show count and the file and media open ad data
        // are reset, so the next session starts from zero.
        if (value == 0) {
            AdDataHelper.appEnterIntAdShowCount.set(0);
            AdDataHelper.resetFileOpenIntAdData();
            AdDataHelper.resetMediaOpenIntAdData();
        }
    }
}
