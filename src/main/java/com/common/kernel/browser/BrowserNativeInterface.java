/*
 * Exposes native methods to a page in a WebView for downloading a file into
 * DownloadUtils.downloadDir, showing ads and finishing the host activity. A download either starts
 * directly or starts after a reward ad closes. Page calls pass a JavaScript callback name in
 * method and a JSON string in args. The reward path replies by loading a javascript: URL that
 * calls method with a JSON object whose isSuccess flag gives the outcome, and it also posts a
 * DownloadResultEvent on EventBus. The interstitial schedule lives in two per-instance counters
 * that resetAdData restores. mContext is cast to Activity throughout, so an instance is built with
 * an Activity and used before NativeInterface.onDestroy clears it.
 */
package com.common.kernel.browser;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.common.ad.AdManager;
import com.common.bisns.main.MainActivity;
import com.common.bisns.main.explore.DownloadResultEvent;
import com.common.bisns.main.home.HomeFragment;
import com.common.kernel.download.DownloadInfo;
import com.common.kernel.download.DownloadManager;
import com.common.kernel.download.SimpleDownloadListener;
import com.common.stats.FileStats;
import com.common.stats.StatsUtil;
import com.common.utils.DownloadUtils;
import com.common.utils.PermissionUtils;
import com.common.utils.file.FileUtility;
import com.common.view.dialog.RewardAdLoadingDialog;
import com.eagleee.sdk.hybird.method.NativeMethod;
import com.eagleee.sdk.hybird.method.Parameter;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.callback.AdListener;
import com.velvirio.core.log.Logger;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 处理webView与Native交互
 */
public class BrowserNativeInterface extends CommonNativeInterface {

    public static final String TAG = "BrowserNativeInterface";

    /**
     * First adShow call count that may trigger an interstitial; with 1, the very first call
     * qualifies.
     */
    public static final int AD_START_SHOW_INDEX = 1;
    /**
     * Number of calls required after an interstitial closes before the next one is attempted.
     */
    public static final int AD_GAP_COUNT = 3;

    /**
     * Number of adShow calls since construction or the last resetAdData.
     */
    private int adShowCallCount;
    /**
     * Count that adShowCallCount must reach for an interstitial attempt; it moves forward only
     * when an ad reports closed.
     */
    private int nextAdShowCallCount = AD_START_SHOW_INDEX;


    public BrowserNativeInterface(Activity activity, WebView webView) {
        super(activity, webView);
    }

    /**
     * Cuts a page-supplied name down to its last path component, so a/b/c.pdf becomes c.pdf. It
     * returns null for null input and for names that end up empty, "." or "..". For example, "/"
     * gives an empty name and x/.. gives "..", so both reach DownloadUtils.getCorrectName as null
     * together with the url.
     */
    private static String lastPathSegment(String fileName) {
        if (fileName == null) {
            return null;
        }
        String name = new File(fileName).getName();
        if (name.isEmpty() || ".".equals(name) || "..".equals(name)) {
            return null;
        }
        return name;
    }

    /**
     * Queues the download once the reward ad has closed. It reports back through the method
     * callback and FileStats rather than loading UI or opening the file. Success sets
     * HomeFragment.isNeedReloadData and posts a DownloadResultEvent with the local path. Failure
     * posts one with isSuccess false.
     */
    private void afterRewardAd(String fileName, String url, final String method) {
        DownloadInfo downloadInfo = new DownloadInfo.Builder().fileName(DownloadUtils.getCorrectName(lastPathSegment(fileName), url))
                .url(url)
                .downloadDir(DownloadUtils.downloadDir)
                .build();
        DownloadManager.getInstance().submitDownloadTask(downloadInfo, new SimpleDownloadListener() {

            @Override
            public void onDownloadStart() {
                FileStats.onSaveToFile(url);
            }

            @Override
            public void onDownloadSuccess(String localStoragePath) {
                HomeFragment.isNeedReloadData = true;
                JSONObject result = new JSONObject();
                result.put("isSuccess", true);
                mWebView.loadUrl("javascript:" + method + "('" + result.toJSONString() + "')");

                DownloadResultEvent event = new DownloadResultEvent();
                event.isSuccess = true;
                event.localStoragePath = localStoragePath;
                // Listeners on EventBus learn the result as well as the page; the failure event
                // carries no localStoragePath.
                EventBus.getDefault().post(event);

                FileStats.onSaveToFileSuccess(url, localStoragePath);
            }

            @Override
            public void onDownloadFailure(String errorMsg) {
                JSONObject result = new JSONObject();
                result.put("isSuccess", false);
                mWebView.loadUrl("javascript:" + method + "('" + result.toJSONString() + "')");

                DownloadResultEvent event = new DownloadResultEvent();
                event.isSuccess = false;
                EventBus.getDefault().post(event);

                FileStats.onSaveToFileFailed(url, errorMsg);
            }
        });
    }

    /**
     * runOnUiThread runs finish on the main thread, at once if already there; unlike closePage it
     * does not check isFinishing.
     */
    @NativeMethod
    public void finish() {
        ((Activity) mContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ((Activity) mContext).finish();
            }
        });
    }

    @NativeMethod
    public void getLoginInfo(@Parameter(value = "method") String method,
                             @Parameter(value = "args") String args) {
    }

    /**
     * 看完激励广告后下载文件
     */
    @NativeMethod
    public void saveToFile(@Parameter(value = "method") String method,
                           @Parameter(value = "args") String args) {
        Logger.d(TAG, "saveToFile()" + "\n" +
                "method:" + method + " args:" + args);
        // If the permission check fails, the page is told isSuccess false right away; loadUrl is
        // posted to the UI thread because it is a WebView call.
        if (!PermissionUtils.isPermission(1118481, (Activity) mContext, true)) {
            ((Activity) mContext).runOnUiThread(() -> {
                JSONObject result = new JSONObject();
                result.put("isSuccess", false);
                mWebView.loadUrl("javascript:" + method + "('" + result.toJSONString() + "')");
            });
            return;
        }

        // Empty args or a missing url end the call with no callback, so the page hears nothing.
        if (TextUtils.isEmpty(args)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(args);
        String url = jsonObject.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // filename is optional; null goes through lastPathSegment as null.
        String fileName = jsonObject.getString("filename");
        ((Activity) mContext).runOnUiThread(() -> {
            // If a reward ad can show, it plays at once. Otherwise RewardAdLoadingDialog is shown,
            // and the ad is attempted only when the dialog dismisses other than by Back. Back
            // sends the page isSuccess false and no download starts.
            if (AdManager.canRewardAdShow()){
                showRewardAd(fileName, url, method);
            } else {
                RewardAdLoadingDialog dialog = new RewardAdLoadingDialog(mContext);
                dialog.setScenes("reward_web_interface");
                dialog.setListener(new RewardAdLoadingDialog.RewardAdLoadingListener() {
                    @Override public void onDialogDismissNotFromBackPressed() {
                        showRewardAd(fileName, url, method);
                    }

                    @Override public void onBackPressed() {
                        JSONObject result = new JSONObject();
                        result.put("isSuccess", false);
                        mWebView.loadUrl("javascript:" + method + "('" + result.toJSONString() + "')");
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Every call raises the count, and an interstitial is attempted once the count reaches
     * nextAdShowCallCount. The threshold moves only when the ad closes, to the count at that
     * moment plus AD_GAP_COUNT. Example: call 1 shows an ad, which closes with the count at 1, so
     * the next threshold is 4; calls 2 and 3 skip and call 4 shows again. The type argument is
     * only logged.
     */
    @NativeMethod
    public void adShow(@Parameter(value = "args") String type) {
        adShowCallCount++;
        Logger.d(TAG, "adShow ===> type: " + type + ", adShowCallCount: " + adShowCallCount);
        Activity act = (Activity) mContext;
        if (adShowCallCount >= nextAdShowCallCount) {
            act.runOnUiThread(() -> {
                AdManager.showInterstitialAd((Activity) mContext, "interstitial_h5_detail_back", new AdListener() {
                    @Override
                    public void onAdClosed(AdInfo adInfo) {
                        super.onAdClosed(adInfo);
                        // Reads the count at close time, so calls made while the ad was open also
                        // count toward the gap.
                        nextAdShowCallCount = adShowCallCount + AD_GAP_COUNT;
                    }
                });
            });
        } else {
            act.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
        }
    }

    @NativeMethod
    public void showToast(@Parameter(value = "method") String method,
                          @Parameter(value = "args") String args) {
        Logger.d(TAG, "showToast()" + "\n" +
                "method:" + method + " args:" + args);
    }
    
    @NativeMethod
    public void onEnterRewardAdScenes() {
        if(mContext instanceof Activity){
            Activity topActivity = (Activity) mContext;
        }
    }

    @NativeMethod
    public void openSettingActivity() {

    }

    @NativeMethod
    public void findUsOnFacebook() {

    }

    @NativeMethod
    public void refreshToken(@Parameter(value = "method") String method, @Parameter(value = "args") String args) {

    }

    @NativeMethod
    public void shareActivity(@Parameter(value = "method") String method, @Parameter(value = "args") String args) {

    }

    @NativeMethod
    public void showLoginDialog(@Parameter(value = "method") String method, @Parameter(value = "args") String args) {

    }

    @NativeMethod
    public void closePage() {
        Logger.d(TAG, "closePage()");
        // Calls made after onDestroy has cleared mContext, or after finishing has begun, do
        // nothing.
        if (mContext != null && !((Activity) mContext).isFinishing()) {
            ((Activity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((Activity) mContext).finish();
                }
            });
        }
    }

    /**
     * Restores the schedule as after construction, so the next adShow call qualifies again at
     * once.
     */
    public void resetAdData() {
        this.adShowCallCount = 0;
        this.nextAdShowCallCount = AD_START_SHOW_INDEX;
    }

    /**
     * The download is tied to the reward ad's onAdClosed; the page callback comes later from
     * afterRewardAd.
     */
    private void showRewardAd(String fileName, String url, String method) {
        AdManager.showRewardAd((Activity) mContext, "reward_web_interface", new AdListener() {
            @Override public void onAdClosed(AdInfo adInfo) {
                super.onAdClosed(adInfo);
                afterRewardAd(fileName, url, method);
            }
        });
    }

    /**
     * 下载文件
     */
    @NativeMethod
    public void download(@Parameter(value = "method") String method,
                         @Parameter(value = "args") String args) {
        Logger.d(TAG, "download()" + "\n" +
                "method:" + method + " args:" + args);
        // Unlike saveToFile, a failed permission check, empty args or a missing url all return
        // without a page callback.
        if (!PermissionUtils.isPermission(1118481, (Activity) mContext, true)) {
            return;
        }
        if (TextUtils.isEmpty(args)) {
            return;
        }
        JSONObject jsonObject = JSON.parseObject(args);
        final String url = jsonObject.getString("url");
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String fileName = jsonObject.getString("filename");
        ((Activity) mContext).runOnUiThread(() -> {
            DownloadInfo downloadInfo = new DownloadInfo.Builder().fileName(DownloadUtils.getCorrectName(lastPathSegment(fileName), url))
                    .url(url)
                    .downloadDir(DownloadUtils.downloadDir)
                    .build();
            DownloadManager.getInstance().submitDownloadTask(downloadInfo, new SimpleDownloadListener() {

                @Override
                public void onDownloadStart() {
                    if (mContext instanceof BrowserActivity) {
                        ((BrowserActivity) mContext).showLoading();
                    } else if (mContext instanceof MainActivity){
                        ((MainActivity) mContext).showTemplateDownloadLoading();
                    }

                    StatsUtil.logDownloadStart(url);
                }

                @Override
                public void onDownloadSuccess(String localStoragePath) {
                    HomeFragment.isNeedReloadData = true;
                    if (mContext instanceof BrowserActivity) {
                        ((BrowserActivity) mContext).dismissLoading();
                    } else if (mContext instanceof MainActivity){
                        ((MainActivity) mContext).dismissTemplateDownloadLoading();
                    }
                    DownloadResultEvent event = new DownloadResultEvent();
                    event.isSuccess = true;
                    event.localStoragePath = localStoragePath;
                    EventBus.getDefault().post(event);

                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            FileUtility.openFile((Activity) mContext, new File(localStoragePath));
                        }
                    });

                    StatsUtil.logDownloadSuccessful(url, "download success");
                }

                @Override
                public void onDownloadFailure(String errorMsg) {
                    // Failure only dismisses loading UI and shows a toast; no page callback and no
                    // DownloadResultEvent are sent.
                    if (mContext instanceof BrowserActivity) {
                        ((BrowserActivity) mContext).dismissLoading();
                    } else if (mContext instanceof MainActivity){
                        ((MainActivity) mContext).dismissTemplateDownloadLoading();
                    }
                    Toast.makeText(mContext, "Download failed", Toast.LENGTH_SHORT).show();

                    StatsUtil.logDownloadFailed(url, errorMsg);
                }
            });
        });

    }
}
