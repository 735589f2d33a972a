/*
 * Shows an RTF document as HTML in a WebView. The base reader calls loadFileData, which asks
 * RtfReaderViewModel to convert the file at filePath. The view model publishes result codes
 * through LiveData, and handleLoadResult turns them into spinner visibility, a toast or a WebView
 * load. The progress bar shown for code 0 is hidden when the page finishes loading, when
 * conversion yields empty HTML, or on code 2. initViewModel must have run before loadFileData,
 * because loadFileData uses the viewModel field.
 */
package com.common.bisns.reader.rtf;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.common.base.LoadResultCallback;
import com.common.bisns.reader.BaseFileReaderActivity;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityRtfReaderBinding;
import com.velvirio.core.util.ToastUtil;

public class RtfReaderActivity extends BaseFileReaderActivity {

    public ActivityRtfReaderBinding binding;
    public RtfReaderViewModel viewModel;

    @Override
    public int getLayoutId() {
        return R.layout.activity_rtf_reader;
    }

    @Override
    public String getPageName() {
        return "rtf_reader";
    }

    @Override
    public void initView() {
        binding = ActivityRtfReaderBinding.bind(findViewById(R.id.root_layout));
        // Links that are network URLs load inside this same WebView. Returning true stops the
        // WebView from handling any link itself, so links with other schemes do nothing.
        binding.webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The spinner stays visible until the WebView has rendered the converted HTML, not
                // just until the conversion ends.
                onWebPageFinished(RtfReaderActivity.this);
            }
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (URLUtil.isNetworkUrl(url)) {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        binding.webView.getSettings().setBuiltInZoomControls(true);
        binding.webView.getSettings().setDisplayZoomControls(false);
        binding.webView.getSettings().setAllowFileAccess(false);

    }

    public static void onWebPageFinished(RtfReaderActivity activity) {
        activity.hideLoading();
    }

    private void hideLoading() {
        binding.pbLoading.setVisibility(View.GONE);
    }

    private void showLoading() {
        binding.pbLoading.setVisibility(View.VISIBLE);
    }

    @Override
    public void initViewModel() {
        super.initViewModel();
        RtfReaderActivity activity = this;
        // The factory builds the view model with its no-argument constructor, and
        // ViewModelProvider keeps that instance for this activity across configuration changes.
        ViewModelProvider.Factory factory = new ViewModelProvider.Factory() {
            @NonNull
            @Override
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                return (T) new RtfReaderViewModel();
            }
        };
        viewModel = new ViewModelProvider(this,factory).get(RtfReaderViewModel.class);
        // Observing with the activity as lifecycle owner delivers results only while the activity
        // is started and drops the observer when it is destroyed.
        viewModel.getOpenLiveData().observe(this, it->{
            activity.handleLoadResult(it);
        });
    }

    private void handleLoadResult(LoadResultCallback<String> it) {
        switch (it.getResultCode()){
            case 0 -> {
                showLoading();
            }
            case 1 -> {
                String html = it.getData();
                // The view model emits an empty string when the converter returned null, so this
                // case is reported as a failed open.
                if(TextUtils.isEmpty(html)) {
                    hideLoading();
                    ToastUtil.showToast(this,"open failed");
                } else {
                    // The loading indicator is left on here, and onPageFinished hides it once
                    // rendering ends.
                    binding.webView.loadDataWithBaseURL("",html, "text/html", "UTF-8","");
                }
            }
            case 2 -> {
                hideLoading();
            }
        }
    }

    @Override
    public void loadFileData(boolean isFirst) {
        viewModel.openRtfFile(filePath);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }
}
