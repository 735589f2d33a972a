/*
 * Hosts an H5 page in a WebView, opened through a custom-scheme URI whose url query parameter
 * names the page. startCurrentActivity builds that URI and adds the title, title visibility and
 * the app's inner tag as extras. handleIntent reads them back, and onCreate finishes immediately
 * unless the tag matches, so only launches that carry the tag open a page. initViews wires the
 * title bar, the progress bars and two JavaScript bridges, AndroidMethod and AndroidProxy, and
 * then start loads the url. Back navigation walks the WebView history first; pages opened from a
 * notification lead to the main screen once closed.
 */
package com.common.kernel.browser;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.ad.AdManager;
import com.common.MainApp;
import com.common.base.BaseActivity;
import com.common.bisns.main.MainActivity;
import com.common.stats.StatsUtil;
import com.common.utils.AppTools;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

import java.io.File;

public class BrowserActivity extends BaseActivity {

    public static final String EXTRA_KEY_SHOW_TITLE = "show_title";
    public static final String EXTRA_KEY_TITLE = "title";
    public static final String KEY_IS_AD_SHOWN = "is_ad_shown";

    /**
     * 内部tag，标记内部跳转，防止外部跳转
     */
    public static final String EXTRA_KEY_INNER_TAG = "INNER_TAG";
    /**
     * html标题容器
     */
    public ViewGroup titleContainer;
    /**
     * 返回键view
     */
    public ImageView backButton;
    /**
     * 标题view
     */
    public TextView titleView;
    /**
     * webView
     */
    public WebView webView;
    /**
     * Created by createNativeInterface, which a subclass can override to put a different bridge
     * under the AndroidMethod name.
     */
    public NativeInterface nativeInterface;
    /**
     * 加载H5页面的进度
     */
    public ProgressBar loadingView;

    /**
     * 加载H5页面的进度(水平)
     */
    public ProgressBar horizontalLoadingView;

    /**
     * Used when the intent carries no url query parameter.
     */
    public String url = "about:blank";// 默认url
    public String title;
    public boolean showTitle;
    public String innerTag;

    @Override
    public String getPageName() {
        return "browser";
    }

    /**
     * @return uri
     */
    public static Uri.Builder getBrowserUri() {
        // The URI is used as the data of an ACTION_VIEW intent, so it must match this activity's
        // intent filter for the launch to reach it.
        return new Uri.Builder().scheme(
                MainApp.getAppContext().getString(R.string.scheme)).path(
                MainApp.getAppContext().getString(R.string.path_browser)
                ).authority(
                MainApp.getAppContext().getString(R.string.host));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    public void loadUrl(String url) {
        // Null or empty urls are ignored, and calls made before initViews do nothing because
        // webView is still null.
        if (null != webView && !TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    private void initViews() {
        titleContainer = findViewById(R.id.title_container);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        loadingView = findViewById(R.id.pb_loading_data);
        horizontalLoadingView = findViewById(R.id.pb_loading_hor);

        if (showTitle) {
            titleContainer.setVisibility(View.VISIBLE);
        } else {
            titleContainer.setVisibility(View.GONE);
        }

        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                BrowserActivity.this.onBackPressed();
            }
        });

        titleView.setText(title);

        webView = findViewById(R.id.webview);
        WebViewUtil.initWebView(this, webView);
        WebChromeClient mWebChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Hidden once progress reaches 100; nothing in this class makes it visible again.
                horizontalLoadingView.setProgress(newProgress);
                if (newProgress >= 100) {
                    horizontalLoadingView.setVisibility(View.GONE);
                }
            }
        };
        webView.setWebChromeClient(mWebChromeClient);

        // webView must already be assigned here, because the bridge is constructed with it.
        nativeInterface = createNativeInterface();
        webView.addJavascriptInterface(nativeInterface.getJsToAndroidBridge(), "AndroidMethod");

        // Registered as a lifecycle observer so that its pending requests are disposed when this
        // activity is destroyed.
        AndroidNativeInterface androidNativeInterface = new AndroidNativeInterface(webView);
        getLifecycle().addObserver(androidNativeInterface);
        webView.addJavascriptInterface(androidNativeInterface, "AndroidProxy");
    }

    private void start() {
        loadUrl(url);
        // Every load is reported to StatsUtil, including loads triggered by onNewIntent.
        StatsUtil.logOpenBrowser(url);
    }

    /**
     * 传递一个intent调用当前Activity.
     *
     * @param params {@link OpenBrowserParams}
     */
    public static void startCurrentActivity(Activity activity, final OpenBrowserParams params) {
        if (null == activity) {
            return;
        }
        // Missing or unverified params end the call without launching anything.
        if (null == params || params.isNotVerified()) {
            return;
        }
        // The page url is appended as an encoded query parameter, and getQueryParameter in
        // handleIntent decodes it again.
        Uri data = BrowserActivity.getBrowserUri().appendQueryParameter(
                "url", params.getUrl()).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, data);
        intent.putExtra(BrowserActivity.EXTRA_KEY_SHOW_TITLE, params.isShowTitle());
        intent.putExtra(BrowserActivity.EXTRA_KEY_TITLE, params.getTitle());
        // onCreate compares against this tag, so an intent built without it is finished at once.
        intent.putExtra(BrowserActivity.EXTRA_KEY_INNER_TAG, AppTools.getInnerTag());
        activity.startActivity(intent);
    }

    public NativeInterface createNativeInterface() {
        return new BrowserNativeInterface(this, webView);
    }

    public void showLoading() {
        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        loadingView.setVisibility(View.GONE);
    }

    public final void handleIntent(final Intent intent) {
        if (null != intent && null != intent.getData()) {
            // If the intent has no data, nothing is read; on a first launch innerTag then stays
            // null and onCreate finishes.
            String url = intent.getData().getQueryParameter("url");
            if (!TextUtils.isEmpty(url)) {
                this.url = url;
            }
            title = intent.getStringExtra(EXTRA_KEY_TITLE);
            if (TextUtils.isEmpty(title)) {
                // An empty title falls back to the back string resource.
                title = getResources().getString(R.string.back);
            }
            // The title bar is shown unless the extra is explicitly false.
            showTitle = intent.getBooleanExtra(EXTRA_KEY_SHOW_TITLE, true);
            innerTag = intent.getStringExtra(EXTRA_KEY_INNER_TAG);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handleIntent(getIntent());

        // Checked before any view is set up, so a rejected launch never creates the WebView or its
        // bridges.
        if (!TextUtils.equals(innerTag, AppTools.getInnerTag())) {
            finish();
            return;
        }

        initViews();
        start();

        // Records the url the page was opened with.
        statsParams.put("original_url", url);

        // A notification launch also shows the push interstitial ad.
        if (isFromNotification) {
            showPushInterstitialAd();
        }
    }

    public final void showPushInterstitialAd() {
        AdManager.showInterstitialAd(this, "interstitial_push_to_browser_show");
    }

    @Override
    public void onDestroy() {
        WebViewUtil.destroyWebView(webView);
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);

        // handleIntent has already overwritten the fields, but the title is updated and the new
        // url loaded only when the tag matches. Title bar visibility is not applied again here.
        if (TextUtils.equals(innerTag, AppTools.getInnerTag())) {
            titleView.setText(title);
            start();
        }

        if (isFromNotification) {
            showPushInterstitialAd();
        }
    }

    @Override
    public void onBackPressed() {
        // WebView history is used up first; the activity closes only from the first page.
        if (null != webView && webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
        if (isFromNotification) {
            // Only pages opened from a notification go on to the main screen after closing.
            MainActivity.launchToMain(this);
        }
    }

    public void openFile(File file) {
        // FileUtility does the work, using this activity as its context.
        FileUtility.openFile(this, file);
    }
}
