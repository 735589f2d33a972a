/*
 * Shows a web page under a title bar, opened through open() with title and url extras. onCreate
 * reads the extras, finds the views, then sets up the title, back button and WebView and loads the
 * page. That order matters because initData and initWebView read title, pageUrl and the views.
 * Back presses walk the page history first; once it is empty, they finish and return to the main
 * screen. The JavascriptInterface methods open a link externally, open another copy of this screen
 * or close it.
 */
package com.common.bisns.main.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.common.base.BaseActivity;
import com.common.bisns.main.MainActivity;
import com.common.kernel.browser.AndroidNativeInterface;
import com.common.kernel.browser.WebViewUtil;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GSpaceWebViewActivity extends BaseActivity {


    public WebView webView;
    public ProgressBar progressBar;

    public String title;
    /**
     * Stays about:blank when the intent has no extras. It becomes null if extras exist without a
     * url, and then nothing is loaded.
     */
    public String pageUrl = "about:blank";

    public TextView titleView;
    public ViewGroup titleContainer;
    public ImageView backButton;

    @Override
    public String getPageName() {
        return "GSpace_Web";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_browser;
    }

    @Override
    public void onBackPressed() {
        // Once history is exhausted, the activity finishes and launchToMain is called, so leaving
        // lands on the main screen.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
            MainActivity.launchToMain(this);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        readIntentExtras(this.getIntent());
        initViews();
        initData();
    }

    @Override
    public void onDestroy() {
        // Releases the WebView before the base class tears the activity down.
        WebViewUtil.destroyWebView(webView);
        super.onDestroy();
    }

    public final void initViews() {
        titleContainer = findViewById(R.id.title_container);
        backButton = findViewById(R.id.iv_back);
        titleView = findViewById(R.id.tv_title);
        progressBar = findViewById(R.id.pb_loading_hor);
        webView = findViewById(R.id.webview);
    }

    private void initData() {
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        titleContainer.setVisibility(View.VISIBLE);
        titleView.setText(title);
        initWebView();
    }

    public final void readIntentExtras(Intent intent) {
        if (intent != null) {
            if (intent.getExtras() != null) {
                pageUrl = intent.getStringExtra("url");
                title = intent.getStringExtra("title");
                // When extras exist but the title is missing or empty, the back string resource is
                // shown instead of blank text.
                if (TextUtils.isEmpty(title)) {
                    title = getResources().getString(R.string.back);
                }
            }
        }
    }

    public final void initWebView() {
        WebViewUtil.initWebView(this, webView);

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                if (newProgress >= 100) {
                    progressBar.setVisibility(View.GONE);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);

        AndroidNativeInterface nativeInterface;

        nativeInterface = new AndroidNativeInterface(webView);

        // Registering the bridge as a lifecycle observer lets it follow this activity's lifecycle;
        // scripts reach it as AndroidMethod.
        getLifecycle().addObserver(nativeInterface);
        webView.addJavascriptInterface(nativeInterface, "AndroidMethod");

        // A null or empty pageUrl skips loading and leaves a blank view.
        if (webView != null && !TextUtils.isEmpty(pageUrl)) {
            webView.loadUrl(pageUrl);
        }
    }

    @JavascriptInterface
    public void openBrowser(String url) {
        try {
            Intent intent;
            // Links starting with intent are parsed as intent-scheme URIs; anything else becomes a
            // plain view intent for the parsed URI.
            if (url.startsWith("intent")) {
                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } else {
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            }
            if (intent != null) {
                // On Huawei devices the intent is pinned to the package chosen by
                // getDefaultBrowser.
                if (isHw()) {
                    intent.setPackage(getDefaultBrowser());
                }
                // Component and selector are cleared, so the intent resolves only by action, data,
                // category and the optional package. setFlags replaces every flag parsed from the
                // URI with NEW_TASK.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            // A null url, a malformed intent URI or a missing handler throws here, and the
            // exception is swallowed, so the page call simply has no effect.
            startActivity(intent);
        } catch (Exception e) {
        }
    }
    @JavascriptInterface
    public void close() {
        onBackPressed();
    }
    /**
     * Does nothing when activity is null; an empty title later becomes the back string.
     */
    public static void open(@Nullable Activity activity, String title, String url) {
        if (activity == null) return;
        Intent intent = new Intent(activity, GSpaceWebViewActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }

    @JavascriptInterface
    public void openWebview(String url) {

        // Opens a nested copy of this screen with an empty title, which readIntentExtras replaces
        // with the back string.
        open(this, "", url);
    }


    public boolean isHw() {
        return "huawei".equalsIgnoreCase(android.os.Build.MANUFACTURER);
    }
    /**
     * Returns a package name or null, and is used only to pin the package in openBrowser.
     */
    public  String getDefaultBrowser() {

        String browserPkgName = null;
        String systemBrowserPkgName = null;
        String userDefaultLaunchBrowserPkgName = null;

        List packageNames = new ArrayList();

        Context context = getApplicationContext();
        Uri uri = Uri.parse("https://");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        PackageManager pm = context.getPackageManager();
        // MATCH_DEFAULT_ONLY yields the user's default handler for https; when there is none, the
        // resolver is returned, and its package is android.
        ResolveInfo resolveInfo = pm.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
        if (resolveInfo != null && resolveInfo.activityInfo != null) {
            browserPkgName = resolveInfo.activityInfo.packageName;
        }
        // No default browser chosen: prefer Chrome, else the last user-installed browser, else a system one
        if (browserPkgName == null || browserPkgName.equals("android")) {
            List activities = context.getPackageManager().queryIntentActivities(intent, 0);
            Iterator iterator = activities.iterator();
            while (iterator.hasNext()) {
                ResolveInfo resolve = (ResolveInfo) iterator.next();
                // Only non-system packages enter packageNames, so Chrome is preferred only when it
                // is not flagged as system. Each name variable keeps the last match of its kind:
                // for example, system A, then user B, then user C gives C.
                if ((resolve.activityInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                    systemBrowserPkgName = resolve.activityInfo.packageName;
                } else {
                    userDefaultLaunchBrowserPkgName = resolve.activityInfo.packageName;
                    packageNames.add(userDefaultLaunchBrowserPkgName);
                }
            }
            if (packageNames.contains("com.android.chrome")) {
                browserPkgName = "com.android.chrome";
            } else {
                if (systemBrowserPkgName != null) {
                    browserPkgName = systemBrowserPkgName;
                }
                if (userDefaultLaunchBrowserPkgName != null) {
                    browserPkgName = userDefaultLaunchBrowserPkgName;
                }
            }
        }

        // Stays null when nothing handles https, and openBrowser then passes null to setPackage.
        return browserPkgName;
    }
}
