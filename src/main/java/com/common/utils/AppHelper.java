/*
 * Static helpers for device identity, app state and fixed build values, with results cached in
 * public static fields. Identifiers are resolved lazily in the same order each time: the in-memory
 * field first, then the SPManager file CommonConstants.COMMON_FILE, then a fresh source. A fresh
 * value is written back so later calls and later launches reuse it. canDrawOverlays and
 * checkAppUpdate return Rx observables that never signal an error, since any failure is turned
 * into false. Version, package and channel are constants in code rather than values read from the
 * package manager.
 */
package com.common.utils;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.WorkerThread;
import androidx.core.app.ActivityManagerCompat;

import com.common.kernel.constant.CommonConstants;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.util.PlatformVersion;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.io.File;
import java.util.List;
import java.util.UUID;

public final class AppHelper {
    /** Log tag. */
    public static final String TAG = "AppUtil";

    /**
     * Cached device id set by getDeviceIdRunOnSubThread. It stays null until that method runs, and
     * getGadidRunOnMainThread returns whatever is here at the time.
     */
    public static String gadid = null;
    public static String uuid = null;
    public static String androidId = null;

    public static final String APP_SP_NAME = "pushSp";
    /**
     * Preference key holding the version name that the last checkAppUpdate call saw.
     */
    public static final String LAST_VERSION_NAME = "registerVersionName";//App 版本更新检查

    /**
     * lowRamChecked becomes true only after a non-null ActivityManager has answered, so
     * lowRamDevice is meaningful only once it is set.
     */
    public static boolean lowRamChecked = false;
    public static boolean lowRamDevice = false;

    public static Observable<Boolean> canDrawOverlays() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                // Overlay permission exists only from API 23, so older devices report false here.
                // AppTools.canDrawOverlays reports true in that case.
                boolean canDrawOverlays = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && Settings.canDrawOverlays(AppModule.provideAppContext());
                emitter.onNext(canDrawOverlays);
                emitter.onComplete();
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
            }
        }).onErrorReturn(new Function<Throwable, Boolean>() {
            @Override
            public Boolean apply(Throwable throwable) throws Exception {
                return false;
            }
        });
    }

    public static Observable<Boolean> checkAppUpdate() {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) throws Exception {
                String version = getAppVersionName();
                // The default is the current version, so a first install with nothing stored
                // compares equal and reports no update.
                String lastVersionName = SPManager.getStringValue(APP_SP_NAME, LAST_VERSION_NAME,
                        version);
                // For example, stored "V2.2.7" against current "V2.2.8" gives true. The next line
                // stores "V2.2.8", so a second call gives false, which means the flag is true for
                // one call per version change.
                boolean isUpdate = !TextUtils.equals(version, lastVersionName);
                SPManager.setStringValue(APP_SP_NAME, LAST_VERSION_NAME, version);
                emitter.onNext(isUpdate);
                emitter.onComplete();
            }
        }).subscribeOn(VelvirioSchedulers.normPriorityThread())
          .doOnNext(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) throws Exception {
                  aBoolean.booleanValue();
              }
          })
          .doOnError(new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
              }
          })
          .onErrorReturn(new Function<Throwable, Boolean>() {
              @Override
              public Boolean apply(Throwable throwable) throws Exception {
                  return false;
              }
          });
    }

    public static void resetAllIds() {
    }
    public static boolean isEmulator(Context context) {
        // The device counts as an emulator when the product is one of the two SDK image names or
        // the ANDROID_ID setting is null.
        String android_id = Settings.Secure.getString(context.getContentResolver(),Settings.Secure.ANDROID_ID);
        String devices = Build.PRODUCT;
        if("sdk".equals(devices)||"google_sdk".equals(devices)||android_id == null){
            return true;
        }
        return false;
    }

    public static boolean isRooted(Context context){
        // The test-keys check counts only off emulators. The Superuser.apk check counts on any
        // device, and the su binary check again only off emulators.
        if(!isEmulator(context) && Build.TAGS != null && Build.TAGS.contains("test-keys")){
            return true;
        }
        if(new File("/system/app/Superuser.apk").exists()){
            return true;
        }
        File file = new File("/system/xbin/su");
        return !isEmulator(context) && file.exists();

    }
    public static void goToGooglePlay(Context context,String packageName){
        Uri uri = Uri.parse("market://details?id=" + packageName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets this start from a non-Activity context. NO_HISTORY keeps the store page
        // off the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        try {
            context.startActivity(intent);
        }catch (ActivityNotFoundException s){
            try {
                context.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + packageName))
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
            }
        }

    }

    /**
     * 判断App是否处于前台
     */
    public static boolean isAppForeground(Context context) {
        if (null == context) {
            return false;
        }

        // 如果锁屏则直接判断为不在前台
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // When the keyguard is restricting input, the app is reported as not in the foreground,
        // whatever its process importance.
        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            return false;
        }

        if (!PlatformVersion.isAtLeastLollipop()) {
            SystemClock.sleep(10);
        }

        int myPid = android.os.Process.myPid();

        ActivityManager mActivityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = mActivityManager
                .getRunningAppProcesses();

        if (null != appProcesses) {
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The app counts as foreground only if its own pid is listed with
                // IMPORTANCE_FOREGROUND. A null process list gives false.
                if (appProcess.pid == myPid
                        && (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND)) {
                    return true;
                }
            }
        }

        return false;
    }

    public static boolean isForeground(Activity activity) {
        return isForeground(activity, activity.getClass().getName());
    }

    public static boolean isForeground(Context ctx, String className) {
        if (ctx == null || TextUtils.isEmpty(className)) {
            return false;
        }

        ActivityManager am = (ActivityManager) ctx.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the topmost task is requested. Its top activity's full class name must equal
        // className, as produced by getClass().getName() in the overload above.
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);

        if (list != null && list.size() > 0) {
            ComponentName cpn = list.get(0).topActivity;
            if (className.equals(cpn.getClassName())) {
                return true;
            }
        }

        return false;
    }


    public static String getAndroidId() {
        // The query is repeated while the cached value is empty, so a null answer is never kept.
        if (TextUtils.isEmpty(androidId)) {
            androidId = Settings.Secure.getString(
                    AppModule.provideAppContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidId;
    }

    /**
     * 获取谷歌广告ID，获取失败时使用 UUID，结果缓存到本地
     */
    @WorkerThread
    public static String getDeviceIdRunOnSubThread() {
        // Lookup order is memory, then the stored "gadid" preference, then a live advertising-id
        // fetch.
        if (TextUtils.isEmpty(gadid)) {
            gadid = SPManager.getStringValue(CommonConstants.COMMON_FILE, "gadid", "");
        }

        if (TextUtils.isEmpty(gadid)) {
            // If the fetch fails, this returns the persisted UUID and also stores it under
            // "gadid", so later calls keep returning that UUID. An empty result is not stored, so
            // the fetch is retried on the next call.
            gadid = getGadidRunOnWorkThread();
            if (!TextUtils.isEmpty(gadid)) {
                SPManager.setStringValue(CommonConstants.COMMON_FILE, "gadid", gadid);
            }
        }
        return gadid;
    }

    @MainThread
    public static String getGadidRunOnMainThread() {
        return gadid;
    }

    @WorkerThread
    public static String getGadidRunOnWorkThread() {
        String adid = "";
        try {
            // This call blocks, which is why both callers are marked for worker threads.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(AppModule.provideAppContext());
            adid = adInfo.getId();
        } catch (Exception e) {
            // Any exception, including an unavailable service, falls back to the persisted random
            // UUID.
            adid = getUuid();
        }
        return adid;
    }

    public static String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = SPManager.getStringValue(CommonConstants.COMMON_FILE, "uuid", "");
        }

        if (TextUtils.isEmpty(uuid)) {
            // The UUID is generated once and persisted, so it stays the same across launches until
            // app storage is cleared.
            uuid = UUID.randomUUID().toString();
            SPManager.setStringValue(CommonConstants.COMMON_FILE, "uuid", uuid);
        }
        return uuid;
    }

    /**
     * 版本号
     */
    public static int getAppVersionCode() {
        return 2002008;
    }

    /**
     * 版本号名称
     */
    public static String getAppVersionName() {
        // checkAppUpdate compares this string with the stored one, so changing it makes the next
        // check report an update.
        return "V2.2.8";
    }

    /**
     * 包名
     */
    public static String getAppPackageName() {
        return "com.prilaria.pdf.filereader";
    }

    /* 渠道名称 */
    public static String getChannel() {
        return "palmstore";
    }

    public static String getAdjustDefaultTracker() {
        return "YOUR_ADJUST_TRACKER_TOKEN";
    }

    /** 判断设备是否低内存设备 */
    public static boolean isLowRamDevice() {
        if (lowRamChecked) {
            return lowRamDevice;
        }

        ActivityManager activityManager =
                (ActivityManager) AppModule.provideApplication()
                        .getSystemService(Context.ACTIVITY_SERVICE);

        // If the service is null, this returns false without caching, so the next call asks again.
        if (activityManager != null) {
            lowRamDevice = ActivityManagerCompat.isLowRamDevice(activityManager);

            lowRamChecked = true;
            return lowRamDevice;
        }
        return lowRamDevice;
    }
}
