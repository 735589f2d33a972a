/*
 * Base screen for viewing one document. It reads the file path and optional download details from
 * the launching intent, then builds the title bar, rotation button and bottom banner. It then
 * either hands an existing file to the subclass's loadFileData or downloads the file first and
 * loads it on success. Subclasses supply the layout, initView and loadFileData; onCreate always
 * calls initView before any load. Leaving by back shows an interstitial ad and reopens the main
 * screen if it is gone, and a shortcut broadcast receiver is held from onCreate to onDestroy.
 */
package com.common.bisns.reader;

import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.ad.AdManager;
import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.ad.interstitial.model.OfficeFileExtraInfo;
import com.common.MainApp;
import com.common.base.BaseActivity;
import com.common.bisns.main.MainActivity;
import com.common.bisns.novel.NovelHelper;
import com.common.kernel.download.DownloadInfo;
import com.common.kernel.download.DownloadListener;
import com.common.kernel.download.DownloadManager;
import com.common.utils.AppTools;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.common.view.ReaderTitleView;
import com.common.view.download.DownloadProgressView;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.io.File;

public abstract class BaseFileReaderActivity extends BaseActivity {

    /**
     * Built from filePath in onCreate; the title color and title bar are chosen from its file
     * type.
     */
    protected File file;
    protected String filePath;
    public String fileName;
    protected String from;

    protected ReaderTitleView title_container;

    protected DownloadProgressView pb_download;
    /**
     * Only needed when nothing exists at filePath; if it is then empty the screen toasts and
     * closes.
     */
    public String downloadUrl;
    /**
     * Expected size from the intent, 0 when absent; used as the total when the download reports an
     * unknown length.
     */
    public long fileSize;
    protected boolean isFromCloud;
    protected String sourceFrom;
    protected ImageView iv_screen_rotation;
    protected FrameLayout ad_container;

    protected ShortcutBroadcastReceive shortcutBroadcastReceive;

    @Override
    public abstract int getLayoutId();

    public abstract void initView();

    public abstract void loadFileData(boolean forceUpdate);

    public int getTitleBackgroundColor() {
        // The first matching type check wins; a file matching none of the four keeps the common
        // blue.
        int colorBg = getResources().getColor(com.soldaren.admodule.R.color.blue_common);
        if (FileUtility.isWord(file)) {
            colorBg = getResources().getColor(R.color.title_word);
        } else if (FileUtility.isPpt(file)) {
            colorBg = getResources().getColor(R.color.title_ppt);
        } else if (FileUtility.isExcel(file)) {
            colorBg = getResources().getColor(R.color.title_excel);
        } else if (FileUtility.isPdf(file)) {
            colorBg = getResources().getColor(R.color.title_pdf);
        }
        return colorBg;
    }

    public void initViewModel() {

    }

    @Override
    public void onBackPressed() {
        // After the base handling, the interstitial is requested, and if the app reports no main
        // screen alive the main screen is launched.
        super.onBackPressed();
        showInterstitialAd();
        if (!MainApp.getMainApp().isMainExist()) {
            MainActivity.launchToMain(this, false);
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Both views are bound only if onCreate got past its checks. Landscape hides banner and
        // title and makes the status bar white; portrait restores them with the file-type color.
        if (ad_container != null && title_container != null) {
            if (AppTools.isScreenOrientationLandscape(this)) {
                ad_container.setVisibility(View.GONE);
                title_container.setVisibility(View.GONE);
                StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
            } else {
                ad_container.setVisibility(View.VISIBLE);
                title_container.setVisibility(View.VISIBLE);
                StatusBarUtil.setColor(this, getTitleBackgroundColor(), 0);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The status bar gets a default color here because the file type is not known yet; it is
        // recolored once file is built.
        StatusBarUtil.setColor(this, getResources().getColor(com.soldaren.admodule.R.color.blue_common), 0);
        StatusBarUtil.setDarkMode(this);
        super.onCreate(savedInstanceState);
        // With no extras or no path there is nothing to open, so the screen closes before any view
        // is bound or the receiver registered.
        if (getIntent() == null || getIntent().getExtras() == null) {
            finish();
            return;
        }
        filePath = getIntent().getStringExtra(ReaderConstants.KEY_EXT_FILE_PATH);
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }

        // Falls back to "other" when the launcher gave no source.
        from = getIntent().getExtras().getString(ReaderConstants.EXTRA_KEY_FROM, "other");
        // The name is the text after the last separator, e.g. /sdcard/Docs/a.pdf gives a.pdf; a
        // path with no separator keeps the whole string since lastIndexOf returns -1.
        fileName = filePath.substring(filePath.lastIndexOf(java.io.File.separator) + 1);
        file = new File(filePath);

        downloadUrl = getIntent().getStringExtra(ReaderConstants.EXT_KEY_DOWNLOAD_URL);
        fileSize = getIntent().getLongExtra(ReaderConstants.EXT_KEY_FILE_SIZE, 0L);
        isFromCloud = getIntent().getBooleanExtra(ReaderConstants.EXT_KEY_IS_FROM_CLOUD, false);
        sourceFrom = getIntent().getStringExtra("source_from");
        // Runs before views are bound, so a subclass can set up its view model before initView and
        // loadFileData use it.
        initViewModel();
        pb_download = findViewById(R.id.pb_download);
        title_container = findViewById(R.id.title_container);

        // Back in the title bar goes through onBackPressed so it gets the same ad and main-screen
        // handling as the system back.
        title_container.initViewData(file, new ReaderTitleView.ReaderTitleListener() {
            @Override
            public void onClickBack() {
                BaseFileReaderActivity.this.onBackPressed();
            }
        });

        StatusBarUtil.setColor(this, getTitleBackgroundColor(), 0);

        iv_screen_rotation = findViewById(R.id.iv_screen_rotation);
        iv_screen_rotation.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ViewHelper.toggleScreenOrientation(BaseFileReaderActivity.this);
            }
        });

        ad_container = findViewById(com.soldaren.admodule.R.id.ad_container);

        loadBannerAd();

        // initView runs before either branch below, so subclass views exist whenever loadFileData
        // is called.
        initView();
        // A missing path and a directory both count as absent and lead to a download.
        java.io.File checkFile = new File(filePath);
        if (!checkFile.exists() || !checkFile.isFile()) {
            if (TextUtils.isEmpty(downloadUrl)) {
                ToastUtil.showToast(this, "download url error");
                finish();
                return;
            }
            startDownload();
        } else {
            loadFileData(false);
        }

        // Registered only when onCreate reaches its end; it reports when a desktop shortcut was
        // created.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ShortcutBroadcastReceive.ACTION_SHORTCUT);
        shortcutBroadcastReceive = new ShortcutBroadcastReceive();
        registerReceiver(shortcutBroadcastReceive, intentFilter);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stays null when onCreate returned early, and unregistering a receiver that was never
        // registered would throw.
        if (shortcutBroadcastReceive != null) {
            unregisterReceiver(shortcutBroadcastReceive);
        }
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    private void startDownload() {
        // Without a progress view no download starts, and the screen stays open with nothing
        // loaded.
        if (pb_download == null) {
            return;
        }
        pb_download.setVisibility(View.VISIBLE);
        // The download is aimed at filePath's parent directory under fileName, matching the path
        // loadFileData reads afterwards.
        DownloadInfo downloadInfo = new DownloadInfo.Builder()
                .fileName(fileName)
                .url(downloadUrl)
                .downloadDir(new File(filePath).getParentFile())
                .build();
        DownloadManager.getInstance().submitDownloadTask(downloadInfo, new DownloadListener() {
            @Override
            public void onDownloadProgress(long downloadBytes, long totalBytes) {
                // Unknown total size: fall back to the size passed in the intent, or the bytes read so far
                if (totalBytes == -1) {
                    totalBytes = fileSize == 0 ? downloadBytes : fileSize;
                }
                // Percent of bytes read, e.g. 250 of 1000 gives 25; with no known total and
                // fileSize 0 the total is the bytes read, so it shows 100. Values under 5 are
                // skipped so the bar never drops below the 5 set at start.
                int progress = (int) ((downloadBytes * 1.0 / totalBytes) * 100);
                if (progress >= 5) {
                    pb_download.setProgress(progress);
                }
            }

            @Override
            public void onDownloadStart() {
                pb_download.setProgress(5);
            }

            @Override
            public void onDownloadCancel() {
                // Cancel and failure both hide the bar, toast and close the screen, since there is
                // no file to show.
                pb_download.setVisibility(View.GONE);
                ToastUtil.showToast(BaseFileReaderActivity.this, "download cancel");
                finish();
            }

            @Override
            public void onDownloadFailure(String errorInfo) {
                pb_download.setVisibility(View.GONE);
                ToastUtil.showToast(BaseFileReaderActivity.this, "download failed");
                finish();
            }

            @Override
            public void onDownloadSuccess(String filePath) {
                pb_download.setVisibility(View.GONE);
                // Passes true, unlike the false used when the file was already on disk.
                loadFileData(true);
                NovelHelper.loadNovelFile();
            }
        });
    }

    private void showInterstitialAd() {
        // The ad request carries a fixed position name and file type plus page details from
        // BaseActivity, so the ad side knows how this screen was reached.
        InterstitialAdInfo adInfo = new InterstitialAdInfo().setPosition("interstitial_file_detail_close")
                .setFileType(7)
                .setOfficeFileExtraInfo(new OfficeFileExtraInfo()
                        .setJumpFromSplash(isJumpFromSplash())
                        .setJumpFromGuide(isJumpFromGuide())
                        .setFromPop(isFromPop())
                        .setPageName(getPageName())
                );
        new InterstitialAdManager().bindPage(this).showAd(adInfo);
    }

    private void loadBannerAd() {
        // Only layouts that include an ad container get the bottom banner.
        if (ad_container != null) {
            AdManager.showBannerAd(this, "banner_file_reader_bottom", ad_container);
        }
    }
}
