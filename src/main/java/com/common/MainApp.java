/*
 * Application entry point that splits startup by process. The main process sets up ads,
 * attribution, remote config, file watching and foreground tracking, while any other process only
 * configures the keep-alive manager with its worker classes. Both paths then give WebView a
 * per-process data directory, turn night mode off and set up the downloader. The instance is also
 * its own activity lifecycle callback: it keeps weak references to live activities and updates
 * shared counters in MemoryCache, which drive app-start stats, config requests and the reset of ad
 * counters.
 */
package com.common;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.multidex.MultiDexApplication;
import androidx.work.Configuration;

import com.common.ad.AdInitCompletedEvent;
import com.common.ad.open.AppOpenManager;
import com.common.app.MemoryCache;
import com.common.bisns.main.MainActivity;
import com.common.kernel.alive.work.work.impl.ContactWorker;
import com.common.kernel.alive.work.work.impl.NotificationDetectWorker;
import com.common.kernel.alive.work.work.impl.PopDetectWorker;
import com.common.kernel.alive.work.work.impl.PullWorker;
import com.common.kernel.alive.work.work.impl.PushWorker;
import com.common.kernel.constant.CommonConstants;
import com.common.kernel.push.pop.BasePopNotificationActivity;
import com.common.stats.StatsManager;
import com.common.stats.StatsUtil;
import com.common.stats.ad.AdStatsUtils;
import com.common.utils.AdDataHelper;
import com.common.utils.AppConfigHelper;
import com.common.utils.AppHelper;
import com.common.utils.DataHelper;
import com.common.utils.conf.RemoteConfigHelper;
import com.common.utils.file.FileObserverManager;
import com.cyvevo.adsdk.search.ads.FwSearchAdManager;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.core.AliveManager;
import com.velvirio.alive.stats.IStatsListener;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.debug.StethoInterface;
import com.velvirio.core.log.Logger;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.AppUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;
import com.tencent.bugly.crashreport.CrashReport;
import com.obvelia.attribution.AttributionConfiguration;
import com.obvelia.attribution.AttributionManager;
import com.obvelia.attribution.adjust.AdjustUtil;
import com.obvelia.attribution.adjust.MarkedReferrer;
import com.obvelia.stats.BaseStatsManager;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.ref.WeakReference;
import java.nio.channels.FileLock;
import java.util.Iterator;
import java.util.LinkedList;

import org.greenrobot.eventbus.EventBus;

public class MainApp extends MultiDexApplication implements Configuration.Provider, AliveConfiguration.Provider, Application.ActivityLifecycleCallbacks, AttributionConfiguration.Provider {

    public static final String TAG = "MainApp";

    public static final int MSG_DETECT_NEW_FILE = 1001;
    public static final int MSG_DETECT_ADDED_NOVEL = 1002;

    /**
     * 600,000 ms is ten minutes.
     */
    public static final int NEW_FILE_DETECT_DURATION = 600000;

    private long adInitStartTime;
    /**
     * Created lazily by getAppOpenManager and also assigned in onCreate for the main process;
     * ApplicationObserver.onPause reads this field directly.
     */
    private static AppOpenManager appOpenManager;

    /**
     * Written by ApplicationObserver on process-level resume and pause, so it reflects the whole
     * app rather than one activity; it stays false where that observer is not registered.
     */
    public boolean appInForeground;

    /**
     * Recreates an empty file only when the earlier delete succeeded and the path is now free;
     * creation errors are swallowed so startup continues.
     */
    public static void createFileIfAbsent(File file, boolean isSuccess) {
        try {
            if(isSuccess && !file.exists()) {
                file.createNewFile();
            }
        } catch (Exception e) {

        }
    }

    private static MainApp instance;

    public static Context getAppContext() {
        return instance;
    }

    @NonNull
    public static AppOpenManager getAppOpenManager() {
        // Creates the manager on first use from the static instance, so it depends on onCreate
        // having set instance.
        if(appOpenManager == null) {
            appOpenManager = new AppOpenManager(instance);
        }
        return appOpenManager;
    }

    public static MainApp getMainApp() {
        return instance;
    }

    /**
     * Clears a stale WebView data lock for one process; the lock file sits under app_webview, with
     * processName appended for secondary processes. If tryLock succeeds, no one holds the lock and
     * it is released at once. If it returns null, another process holds it, so the file is deleted
     * and then recreated empty. Any exception takes the same delete-and-recreate path, behind an
     * existence check. getDataDir needs API 28, which the caller checks.
     */
    @TargetApi(Build.VERSION_CODES.P)
    private static void deleteWebViewLockFile(Context context, boolean isMainProcess, String processName) {
        String filePath = "";
        if(isMainProcess) {
            filePath = context.getDataDir().getAbsolutePath() + "/app_webview" + "/webview_data.lock";
        } else {
            filePath = context.getDataDir().getAbsolutePath() + "/app_webview" + processName + "/webview_data.lock";
        }
        if(TextUtils.isEmpty(filePath)) {
            return;
        }
        File file = new File(filePath);
        if(!file.exists()) {
            return;
        }
        try {
            RandomAccessFile accessFile = new RandomAccessFile(file,"rw");
            FileLock fileLock = accessFile.getChannel().tryLock();
            if(fileLock != null) {
                fileLock.close();
            } else {
                boolean isSuccess = file.delete();
                createFileIfAbsent(file, isSuccess);
            }
        } catch (Exception e) {
            boolean isSuccess = false;
            if(file.exists()) {
                isSuccess = file.delete();
            }
            createFileIfAbsent(file, isSuccess);
        }
    }

    /**
     * Times the ads SDK startup by recording the start time and then running MobileAds.initialize
     * on a high-priority scheduler thread. The completion callback marks ads as ready, reports the
     * elapsed milliseconds, posts AdInitCompletedEvent and completes the stream. No item is ever
     * emitted, and the main-thread observer ignores every signal.
     */
    private void initMobileAds() {
        this.adInitStartTime = System.currentTimeMillis();
        AdStatsUtils.onAdInitStart();
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) {
                MobileAds.initialize(getAppContext(), initializationStatus -> {
                    AdDataHelper.isAdInit = true;
                    AdStatsUtils.onAdInitCompleted(System.currentTimeMillis() - adInitStartTime);
                    EventBus.getDefault().post(new AdInitCompletedEvent());
                    onAdInitStatus(initializationStatus);
                    emitter.onComplete();
                });
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void onAdInitStatus(InitializationStatus initializationStatus) {
    }

    private void initCrashReport() {
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    private void prepareStartup() {
    }

    /**
     * Observes the whole process through ProcessLifecycleOwner, so resume and pause fire when the
     * app as a whole enters or leaves the foreground.
     */
    private class ApplicationObserver implements DefaultLifecycleObserver {

        @Override
        public void onResume(@NonNull LifecycleOwner owner) {
            appInForeground = true;
            StatsUtil.reportNetworkStatus();
            StatsManager.getInstance().notifyReportCacheEvents();
        }

        @Override
        public void onPause(@NonNull LifecycleOwner owner) {
            appInForeground = false;
            StatsManager.getInstance().notifyReportCacheEvents();
            StatsManager.getInstance().notifyReportEvents();
            appOpenManager.fetchAd();
            RemoteConfigHelper.getInstance().fetchAndActivate();
        }
    }

    @Override
    public void onCreate() {
        Logger.d(TAG, "onCreate start : " + System.currentTimeMillis());
        super.onCreate();
        // Assigned right after super.onCreate because initMobileAds and getAppOpenManager read it
        // through getAppContext and the static field.
        instance = this;
        initCrashReport();
        AppModule.init(this);
        if(AppUtil.isMainProcess(this)) {
            // Read before attribution setup so setNewUser gets the same flag; it is true when the
            // key was never written.
            MemoryCache.isNewUser = SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "is_first_open", true);
            prepareStartup();
            initMobileAds();
            AttributionManager.getInstance().setContext(this);
            AttributionManager.getInstance().initConfiguration(getConfiguration());
            AttributionManager.getInstance().setNewUser(MemoryCache.isNewUser);
            AdjustUtil.init(this, AppHelper.getAppPackageName(), "YOUR_ADJUST_APP_TOKEN");
            // Foreground tracking, activity callbacks and the app-open manager are set up only in
            // the main process.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(new ApplicationObserver());
            registerActivityLifecycleCallbacks(this);
            appOpenManager = new AppOpenManager(this);
            FileObserverManager.getInstance().init();
            FileObserverManager.getInstance().startWatching();
            RemoteConfigHelper.getInstance().fetchAndActivate();
            FwSearchAdManager.getInstance().initAds(this);
        } else {
            // Secondary processes use the builder from getAliveConfiguration and force logging off
            // before building it.
            AliveManager.getInstance().setContext(this);
            AliveManager.getInstance().initConfiguration(getAliveConfiguration().setLoggable(false).build());
        }
        initWebViewDataDirectory();
        StethoInterface.initializeWithDefaults(this);
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        initFileDownloader();
        Logger.d(TAG, "onCreate end : " + System.currentTimeMillis());
    }

    /**
     * Both timeouts are 15 seconds; this runs in every process.
     */
    private void initFileDownloader() {
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();
    }

    /**
     * Weak references let the list track an activity without keeping it alive. Entries are added
     * on create and removed by identity on destroy. A cleared reference yields null, which fails
     * the instanceof checks in isMainExist and isPopExist.
     */
    private final LinkedList<WeakReference<Activity>> activities = new LinkedList<>();

    public boolean isAppInForeground() {
        return appInForeground;
    }

    public boolean isMainExist() {
        for (WeakReference<Activity> reference : activities) {
            if (reference.get() instanceof MainActivity) {
                return true;
            }
        }
        return false;
    }

    public boolean isPopExist() {
        for (WeakReference<Activity> reference : activities) {
            if (reference.get() instanceof BasePopNotificationActivity) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns an unbuilt builder so onCreate can adjust it before build. It registers five worker
     * classes and a stats listener that ignores every event.
     */
    @NonNull
    @Override
    public AliveConfiguration.Builder getAliveConfiguration() {
        return new AliveConfiguration.Builder()
                .setLoggable(false)
                .setAccountRemovalAllowed(false)
                .setStatsListener(new IStatsListener() {
                    @Override
                    public void onEvent(BaseStatsManager.EventBean eventBean) {
                    }
                })
                .addWork(PushWorker.class)
                .addWork(PullWorker.class)
                .addWork(NotificationDetectWorker.class)
                .addWork(ContactWorker.class)
                .addWork(PopDetectWorker.class);
    }

    /**
     * Attribution settings for the main process: debug and logging off, events sent through the
     * shared StatsManager, a default tracker from AppHelper and one marked referrer.
     */
    @NonNull
    @Override
    public AttributionConfiguration getConfiguration() {
        return new AttributionConfiguration.Builder()
                .setDebugMode(false)
                .setLoggable(false)
                .setStatsManager(StatsManager.getInstance())
                .setDefaultTracker(AppHelper.getAdjustDefaultTracker())
                .addMarkedReferrer(new MarkedReferrer("pai", "transsion_gp_pai", true))
                .build();
    }

    /**
     * Supplies the WorkManager configuration through Configuration.Provider, pinning work to a
     * fixed default process and logging from INFO up.
     */
    @NonNull
    @Override
    public Configuration getWorkManagerConfiguration() {
        return new Configuration.Builder()
                .setDefaultProcessName("com.prilaria.pdf.filereader")
                .setMinimumLoggingLevel(Log.INFO)
                .build();
    }

    /**
     * From API 28, WebView refuses to share one data directory between processes. A secondary
     * process therefore gets its own directory through setDataDirectorySuffix, which names it
     * app_webview_ plus the suffix, and the lock path is built with "_" + processName to match.
     * The main process keeps the default directory, and any failure is ignored so startup goes on.
     */
    private void initWebViewDataDirectory() {
        try {
            if (AppUtil.isMainProcess(this)) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    deleteWebViewLockFile(this, true, "");
                }
            } else {
                String processName = AppUtil.getProcessName(this);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && processName!=null) {
                    // This has to run before the process first uses WebView.
                    WebView.setDataDirectorySuffix(processName);
                    deleteWebViewLockFile(this, false, "_"+processName);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Keeps two counts: all activities, and all activities except pop-notification ones. App
     * config is requested when the total first reaches 1, and again when the non-pop count reaches
     * 1 after a pop is already open. Example: a pop opens first (total 1, one request, source
     * "pop"), then MainActivity (total 2, non-pop 1, a second request, source re-read from its
     * intent, app start reported). If a normal activity opens first, both counts reach 1 and only
     * one request is made.
     */
    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        activities.add(new WeakReference<>(activity));
        boolean isPopActivity = activity instanceof BasePopNotificationActivity;
        int totalActivityCount = MemoryCache.gActivityCount.incrementAndGet();
        if (totalActivityCount == 1) {
            AppConfigHelper.getInstance().requestAppConfig();
            if (isPopActivity) {
                MemoryCache.setAppSource("pop");
            }
        }
        // Stays 0 for pop activities, so the checks below fire only for a non-pop activity.
        int countWithoutPopActivityCount = 0;
        if (!isPopActivity) {
            countWithoutPopActivityCount = MemoryCache.gActivityCountWithoutPop.incrementAndGet();
        }
        if (countWithoutPopActivityCount == 1) {
            if(totalActivityCount > 1) {
                AppConfigHelper.getInstance().requestAppConfig();
            }
        }
        if(countWithoutPopActivityCount == 1) {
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
        // Adjust resume and pause are reported only for non-pop activities.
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
        // Matches by identity; removing through the iterator avoids a
        // ConcurrentModificationException.
        for (Iterator<WeakReference<Activity>> itr = activities.iterator(); itr.hasNext(); ) {
            Activity act = itr.next().get();
            if (act == activity) {
                itr.remove();
            }
        }
        MemoryCache.gActivityCount.decrementAndGet();
        if (!(activity instanceof BasePopNotificationActivity)) {
            MemoryCache.gActivityCountWithoutPop.decrementAndGet();
        }
        // When the last activity is destroyed, the per-session interstitial counters are reset, so
        // the next start counts ad shows from zero.
        if(MemoryCache.gActivityCount.get() == 0) {
            AdDataHelper.appEnterIntAdShowCount.set(0);
            AdDataHelper.resetFileOpenIntAdData();
            AdDataHelper.resetMediaOpenIntAdData();
        }
    }
}
