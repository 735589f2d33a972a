/*
 * Hosts a web page inside a main-screen tab, with pull-to-refresh, a horizontal progress bar and a
 * native bridge that page scripts reach as AndroidMethod. onViewCreated wires the views and web
 * clients, then starts the first load. Load errors and client-certificate requests only set
 * needsReload, and the next onFragmentResume consumes that flag with a single reload. Each resume
 * also preloads a reward ad, may show the network guide and records that the tab was opened.
 */
package com.common.bisns.main.explore;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ClientCertRequest;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.common.ad.AdManager;
import com.common.bisns.main.BaseMainFragment;
import com.common.kernel.browser.BrowserNativeInterface;
import com.common.kernel.browser.WebViewUtil;
import com.common.kernel.constant.CommonConstants;
import com.common.stats.StatsUtil;
import com.common.utils.AppConfigHelper;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.storage.sp.SPManager;

public class TemplateFragment extends BaseMainFragment {

    /**
     * Address used by loadWeb; when null or empty, a built-in default page is loaded instead.
     */
    public String mUrl;


    public WebView webView;
    public BrowserNativeInterface browserInterface;
    public ProgressBar horizontalProgressBar;
    public ProgressBar loadingView;

    public SwipeRefreshLayout refreshLayout;

    /**
     * Set by the web client when a load fails or a client certificate is requested. It is cleared
     * by loadWeb and by the reload in onFragmentResume, so one resume triggers at most one reload.
     */
    public boolean needsReload;
    @Override
    public String getPageName() {
        return "main_template";
    }



    /**
     * Both tests and performs back navigation: it returns true only after moving the page back one
     * history entry, so callers can treat true as a consumed back press. It returns false when
     * there is no view yet or no history.
     */
    public boolean canGoBack() {
        if (webView == null) {
            return false;
        } else if (webView.canGoBack()) {
            webView.goBack();
            return true;
        } else {
            return false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return LayoutInflater.from(getContext()).inflate(R.layout.fragment_main_template, container, false);
    }

    @Override
    public void onFragmentResume(boolean isFirstTimeResume, boolean needsReCreate) {
        super.onFragmentResume(isFirstTimeResume, needsReCreate);
        AdManager.loadRewardAd(getActivity(), "reward_preload");
        // needsReload only becomes true through the web client attached in onViewCreated, so
        // webView is already set when this runs.
        if (needsReload) {
            needsReload = false;
            webView.reload();
        }

        // On the first resume the network guide is skipped when the configured default tab is CO
        // (case-insensitive); every later resume checks it unconditionally.
        if (isFirstTimeResume) {
            String enable = AppConfigHelper.getInstance().getDefTab();
            if (!"CO".equalsIgnoreCase(enable)) {
                checkToShowNetGuide();
            }
        } else {
            checkToShowNetGuide();
        }
        SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "is_click_template", true);

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();


        horizontalProgressBar = view.findViewById(R.id.pb_loading_hor);
        loadingView = view.findViewById(R.id.pb_loading_data);
        refreshLayout = view.findViewById(R.id.refresh_layout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                webView.reload();

                // The spinner stops after a fixed 1000 ms, not when the reload finishes, and the
                // refresh stat is recorded at that moment.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (refreshLayout != null) {
                            refreshLayout.setRefreshing(false);
                        }
                        StatsUtil.onWebRefresh();
                    }
                }, 1000);
            }
        });


        // The refresh listener above touches webView only when a refresh happens, so assigning it
        // here is early enough; loadWeb at the end needs it set.
        webView = view.findViewById(R.id.web_view);

        WebViewUtil.settingWebView(webView);
        webView.setWebViewClient(new WebViewUtil.BaseWebViewClient(getActivity()) {

            @Override
            public void onReceivedClientCertRequest(WebView view, ClientCertRequest request) {
                super.onReceivedClientCertRequest(view, request);
                needsReload = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                needsReload = true;
            }
        });

        WebChromeClient webChromeClient = new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Progress arrives in the range 0 to 100, and the bar is hidden once it reaches
                // 100.
                horizontalProgressBar.setProgress(newProgress);

                if (newProgress >= 100) {
                    horizontalProgressBar.setVisibility(View.GONE);
                }
            }
        };
        webView.setWebChromeClient(webChromeClient);

        // The cast requires the fragment to be attached to an Activity context.
        browserInterface = new BrowserNativeInterface((Activity) getContext(), webView);
        webView.addJavascriptInterface(browserInterface.getJsToAndroidBridge(), "AndroidMethod");

        loadWeb();
    }



    @Override
    public void setStatusBar() {
        super.setStatusBar();
        view_place_holder.setBackgroundColor(getResources().getColor(R.color.colorWhite));
    }

    public void resetBrowserAdData()  {
        if (browserInterface != null) {
            browserInterface.resetAdData();
        }
    }

    /**
     * Returns without loading before the view exists. Clearing needsReload first means a pending
     * retry is replaced by this fresh load.
     */
    public void loadWeb() {
        if (webView == null) return;
        needsReload = false;
        // With no mUrl, the comparison of two constant strings is false, so the second fixed
        // address is the one loaded.
        if (TextUtils.isEmpty(mUrl)) {
            if (TextUtils.equals("pro", "sit")) {
                webView.loadUrl("http://cdn-static.test-host.example/static_test/support/portal/index.html#/");
            } else {
                webView.loadUrl("https://www.video-portal.example");
            }
        } else {
            webView.loadUrl(mUrl);
        }

    }

    /**
     * Both loading helpers do nothing until onViewCreated has found loadingView.
     */
    public void showLoading() {
        if (loadingView == null) return;

        loadingView.setVisibility(View.VISIBLE);
    }

    public void dismissLoading() {
        if (loadingView == null) return;

        loadingView.setVisibility(View.GONE);
    }

}
