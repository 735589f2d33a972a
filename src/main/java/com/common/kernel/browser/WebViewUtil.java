package com.common.kernel.browser;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.velvirio.core.log.Logger;

/**
 * Sets up, and tears down, the app's WebViews (browser, Explore portal, game page).
 */
public class WebViewUtil {

    private static final String TAG = "WebViewUtil";

    /** Settings shared by every page: scripts, DOM storage, zoom, no file access. */
    @SuppressLint("SetJavaScriptEnabled")
    public static void settingWebView(WebView webView) {
        if (webView == null) return;
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(false);
        settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static void initWebView(BrowserActivity activity, WebView webView) {
        init(activity, webView);
    }

    public static void initWebView(com.common.bisns.main.home.GSpaceWebViewActivity activity, WebView webView) {
        init(activity, webView);
    }

    private static void init(Activity activity, WebView webView) {
        settingWebView(webView);
        if (webView != null) webView.setWebViewClient(new BaseWebViewClient(activity));
    }

    public static void destroyWebView(WebView webView) {
        if (webView == null) return;
        try {
            webView.stopLoading();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.removeAllViews();
            webView.destroy();
        } catch (Exception e) {
            Logger.e(TAG, "destroyWebView >>> " + e.getMessage());
        }
    }

    /**
     * Keeps http(s) pages in the WebView; other schemes (market:, intent:, tel: ...) go to the app that handles
     * them.
     */
    public static class BaseWebViewClient extends WebViewClient {

        private final Activity activity;

        public BaseWebViewClient(Activity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return handle(request.getUrl());
        }

        private boolean handle(Uri uri) {
            String scheme = uri.getScheme();
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return false;
            }
            if (activity == null || activity.isFinishing()) return true;
            try {
                Intent intent = "intent".equalsIgnoreCase(scheme)
                        ? Intent.parseUri(uri.toString(), Intent.URI_INTENT_SCHEME)
                        : new Intent(Intent.ACTION_VIEW, uri);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                activity.startActivity(intent);
            } catch (Exception e) {
                Logger.w(TAG, "no app for " + uri);
            }
            return true;
        }
    }
}
