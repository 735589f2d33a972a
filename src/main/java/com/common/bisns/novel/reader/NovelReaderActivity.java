/*
 * Shows a plain text novel file as a vertically scrolling list of lines, downloading it first when
 * the intent's path does not exist yet and a download URL is given. NovelReaderViewModel loads the
 * content in chunks and posts each result through LiveData; the activity appends every chunk to
 * NovelReaderAdapter and requests the next one when scrolling stops near the end of the loaded
 * data. Each idle scroll also recomputes the read percentage, saves a ReadRecord with the first
 * visible position and reports visible native ad items. A settings bar changes theme, font size
 * and line spacing, and leaving the page shows an interstitial ad.
 */
package com.common.bisns.novel.reader;

import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.ad.AdManager;
import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.ad.interstitial.model.TxtExtraInfo;
import com.common.MainApp;
import com.common.base.BaseActivity;
import com.common.base.LoadResultCallback;
import com.common.bisns.main.MainActivity;
import com.common.bisns.novel.NovelHelper;
import com.common.bisns.novel.db.NovelDbHelper;
import com.common.bisns.novel.db.ReadRecord;
import com.common.bisns.novel.reader.adapter.NovelReaderAdapter;
import com.common.bisns.novel.reader.adapter.NovelReaderItem;
import com.common.bisns.novel.reader.theme.NovelThemeRes;
import com.common.bisns.reader.ShortcutBroadcastReceive;
import com.common.kernel.constant.CommonConstants;
import com.common.kernel.download.DownloadInfo;
import com.common.kernel.download.DownloadListener;
import com.common.kernel.download.DownloadManager;
import com.common.stats.ClickStats;
import com.common.stats.StatsUtil;
import com.common.utils.NavigationBarUtil;
import com.common.utils.ViewHelper;
import com.common.utils.file.FileUtils;
import com.common.utils.file.ShareUtils;
import com.common.view.NoDoubleClickListener;
import com.common.view.download.DownloadProgressView;
import com.prilaria.pdf.filereader.R;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.callback.AdListener;
import com.soldaren.admodule.ad.conf.AdError;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class NovelReaderActivity extends BaseActivity {

    /**
     * Distance from the end of the loaded data at which the next chunk is requested; with 200
     * items loaded, stopping with item 150 last visible gives 150 + 50 >= 200 and triggers a load.
     */
    public static final int TRIGGER_LOAD_COUNT = 50;
    public RecyclerView recyclerView;
    public NovelReaderAdapter novelAdapter;
    public LinearLayoutManager layoutManager;
    public String filePath; // 文件路径
    public View adContainer; // 广告容器
    public NovelReaderViewModel viewModel;
    public DownloadProgressView downloadProgressView; // 下载进度条
    /**
     * Size from the intent, default 0; used only as the fallback total when the download reports
     * an unknown length.
     */
    public long fileSize; // 文件大小
    public ProgressBar loadingProgressBar; // 加载进度条
    public String downloadUrl;// 下载地址
    public String fileName;// 文件名称
    public View titleContainer; // 标题栏
    public View settingLayout; // 设置栏
    public View settingContainer; // 设置按钮栏
    public ImageView backButton; // 返回按钮
    public RadioGroup bgRadioGroup; // 背景色单选群组
    public RadioButton whiteRadio, yellowRadio, greenRadio, darkRadio; // 四个单选按钮
    public TextView shareView; // 分享按钮
    public TextView shortcutView; // 创建快捷方式按钮
    public ImageView fontSizeBigButton; // 字号大
    public ImageView fontSizeSmallButton; // 字号小
    public ImageView spaceBigButton; // 间距大
    public ImageView spaceSmallButton; // 间距小
    public NovelThemeRes themeRes; // 背景色和字色
    public TextView readPercentView; // 阅读进度
    public View navigationHolder; // 虚拟按键占位布局
    public boolean fromCloud;//是否来自云端
    public CheckBox settingCheckBox; // 设置按钮
    /**
     * Container passed to the banner ad call; its tag holds adContainer.
     */
    public FrameLayout adWrapper;
    public TextView titleView; // 标题
    protected ShortcutBroadcastReceive shortcutBroadcastReceive;

    @Override
    public String getPageName() {
        // The page name also goes into the interstitial ad info and native ad reporting, so cloud
        // novels and local text files are reported apart.
        return fromCloud ? "novel_reader" : "txt_reader";
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_novel_reader;
    }

    @Override
    public void setNavigationBar() {
        // Sizes the placeholder to the system navigation bar height when the device has one, but
        // always starts it hidden; it is shown later by a loaded banner or by
        // refreshNavigationBar.
        navigationHolder = findViewById(R.id.view_navigation_holder);
        if (navigationHolder == null) {
            return;
        }
        if (NavigationBarUtil.checkDeviceHasNavigationBar(this)) {
            navigationHolder.getLayoutParams().height = NavigationBarUtil.getNavigationBarHeight(this);
        }
        navigationHolder.setVisibility(View.GONE);
    }

    @Override
    public void onNetworkAvailable() {
        super.onNetworkAvailable();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Status bar is made translucent and light before super.onCreate lays out the content.
        StatusBarUtil.setTranslucent(this, 255);
        StatusBarUtil.setLightMode(this);
        super.onCreate(savedInstanceState);
        // Saved theme index, default 2, which the switch further down maps to the green radio
        // button.
        int themeIndex = SPManager.getIntValue(CommonConstants.COMMON_FILE, "key_theme_style", 2);
        themeRes = NovelHelper.getNovelThemeRes(themeIndex);//设置颜色的样式
        setStatusBar();//设置系统栏
        setNavigationBar();//设置虚拟按键
        filePath = getIntent().getStringExtra("key_ext_file_path");
        // Without a path there is nothing to read or to download into, so the activity closes
        // before any view is bound.
        if (TextUtils.isEmpty(filePath)) {
            finish();
            return;
        }
        //初始化参数
        downloadUrl = getIntent().getStringExtra("key_ext_download_url");
        // Keeps the text after the last separator, so "/books/a.txt" gives "a.txt"; a path without
        // a separator is kept whole because lastIndexOf returns -1 and substring starts at 0.
        fileName = filePath.substring(filePath.lastIndexOf(File.separator) + 1);
        fileSize = getIntent().getLongExtra("key_ext_file_size", 0);
        fromCloud = getIntent().getBooleanExtra("is_from_cloud", false);
        statsParams.put("isFromCloud", fromCloud);
        statsParams.put("novelName", fileName);
        //初始化view
        titleView = findViewById(R.id.tv_title);
        titleView.setText(FileUtils.getNameWithoutSuffix(fileName));
        // The model factory reads filePath, so this must follow it. It runs before novelAdapter
        // and recyclerView are assigned, which works because LiveData delivers to an observer only
        // once the activity is started, after onCreate returns.
        initViewModel();//初始化viewModel并监听数据加载状态
        downloadProgressView = findViewById(R.id.pb_download);
        titleContainer = findViewById(R.id.title_container);
        settingLayout = findViewById(R.id.setting_layout);
        settingContainer = findViewById(R.id.setting_container);
        backButton = findViewById(R.id.iv_back);
        backButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        bgRadioGroup = findViewById(R.id.rg_bgs);
        whiteRadio = findViewById(R.id.rb_white);
        yellowRadio = findViewById(R.id.rb_yellow);
        greenRadio = findViewById(R.id.rb_green);
        darkRadio = findViewById(R.id.rb_dark);
        // Maps each radio id to a theme index from 0 to 3, applies it at once and stores it so the
        // next launch starts with it; an unmatched id keeps index 0.
        bgRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {//设置不同颜色的主题
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                int themeStyle = 0;
                switch (i) {
                    case R.id.rb_white:
                        themeStyle = 0;
                        break;
                    case R.id.rb_yellow:
                        themeStyle = 1;
                        break;
                    case R.id.rb_green:
                        themeStyle = 2;
                        break;
                    case R.id.rb_dark:
                        themeStyle = 3;
                        break;
                }
                themeRes = NovelHelper.getNovelThemeRes(themeStyle);
                checkToSwitchTheme();
                SPManager.setIntValue(CommonConstants.COMMON_FILE, "key_theme_style", themeStyle);
            }
        });
        shareView = findViewById(R.id.tv_share);
        shareView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                ShareUtils.shareFile(NovelReaderActivity.this, new File(filePath));
                ClickStats.onClickEventReport("click_share_novel");
            }
        });
        settingCheckBox = findViewById(R.id.cb_setting);
        settingCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Toggles only the row of setting buttons; the settings layout itself is toggled
                // by tapping a line in the list.
                if (isChecked) {
                    settingContainer.setVisibility(View.VISIBLE);
                } else {
                    settingContainer.setVisibility(View.GONE);
                }
            }
        });
        shortcutView = findViewById(R.id.tv_shortcut);
        shortcutView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (!TextUtils.isEmpty(filePath)) {//根据filePath创建文件的快捷方式
                    ViewHelper.onCreateShortcut(NovelReaderActivity.this, new File(filePath));
                    ClickStats.onClickEventReport("click_create_shortcut_novel");
                }
            }
        });
        fontSizeBigButton = findViewById(R.id.iv_font_size_big);
        fontSizeBigButton.setOnClickListener(new NoDoubleClickListener() {//设置字体和间距的大小
            @Override
            public void onNoDoubleClick(View view) {
                // The adapter keeps the font size and line spacing state; notifyDataSetChanged
                // rebinds every row so lines on screen pick up the change, and the three handlers
                // below follow the same pattern.
                novelAdapter.plusFontSize();
                novelAdapter.notifyDataSetChanged();
            }
        });
        fontSizeSmallButton = findViewById(R.id.iv_font_size_small);
        fontSizeSmallButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                novelAdapter.miniFontSize();
                novelAdapter.notifyDataSetChanged();
            }
        });
        spaceBigButton = findViewById(R.id.iv_space_big);
        spaceSmallButton = findViewById(R.id.iv_space_small);
        spaceBigButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                novelAdapter.maxLineSpace();
                novelAdapter.notifyDataSetChanged();
            }
        });
        spaceSmallButton.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                novelAdapter.minLineSpace();
                novelAdapter.notifyDataSetChanged();
            }
        });
        readPercentView = findViewById(R.id.tv_read_percent);
        loadingProgressBar = findViewById(R.id.pb_loading_data);
        recyclerView = findViewById(R.id.rv_list);
        layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);

        novelAdapter = new NovelReaderAdapter();//adapter核心组件
        recyclerView.setAdapter(novelAdapter);
        novelAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // A tap on any line shows or hides the title and settings bars together, then the
                // navigation placeholder is matched to the new settings bar state.
                ViewHelper.toggleView(titleContainer);
                ViewHelper.toggleView(settingLayout);
                refreshNavigationBar();
            }
        });
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // All work waits for scrolling to stop, so it runs once per scroll gesture instead
                // of on every frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshReadPercent();//刷新阅读百分比进度
                    if (layoutManager.findLastVisibleItemPosition() + TRIGGER_LOAD_COUNT >= novelAdapter.getData().size()) {
                        viewModel.getNextContent(false);//加载下一页内容到实现无限滚动
                    }
                    // This raw adapter position is stored as lineNum with the current time,
                    // without the data position conversion refreshReadPercent applies.
                    int lineNumber = layoutManager.findFirstVisibleItemPosition();//获取当前可见范围的第一个条目
                    ReadRecord readRecord = new ReadRecord();
                    readRecord.timeStamp = System.currentTimeMillis();
                    readRecord.path = filePath;
                    readRecord.lineNum = lineNumber;
                    NovelDbHelper.getInstance().addNovelReadRecord(readRecord);//保存阅读记录
                    toReportNativeAd();//上报广告展示
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            }
        });
        // Initial colors come from the saved theme, before the matching radio button is checked.
        recyclerView.setBackgroundColor(AppModule.provideAppContext().getResources().getColor(themeRes.getContentBackgroundColor()));
        novelAdapter.setTextColor(themeRes.getContentTextColor());
        // Checking a radio button fires the group listener above, which reapplies the same theme
        // and rewrites the same index, so this must come after recyclerView and novelAdapter
        // exist; an index outside 0 to 3 checks nothing.
        switch (themeIndex) {
            case 0:
                whiteRadio.setChecked(true);
                break;
            case 1:
                yellowRadio.setChecked(true);
                break;
            case 2:
                greenRadio.setChecked(true);
                break;
            case 3:
                darkRadio.setChecked(true);
                break;
        }
        adContainer = findViewById(com.soldaren.admodule.R.id.ad_container);
        adWrapper = findViewById(R.id.ad_wrapper);
        // The ad container is stored on the wrapper's tag before the wrapper is passed to the
        // banner call.
        adWrapper.setTag(adContainer);//将广告容器设置给广告容器的wrapper
        loadBannerAd();
        //加载文档内容
        File file = new File(filePath);
        // An existing file is read at once as a first load; otherwise it is downloaded, and with
        // no URL the activity shows a toast and closes.
        if (file.exists() && file.isFile()) {
            viewModel.getNextContent(true);
        } else {
            if (!TextUtils.isEmpty(downloadUrl)) {
                startDownload();
            } else {
                ToastUtil.showToast(this, "download url error");
                finish();
            }
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ShortcutBroadcastReceive.ACTION_SHORTCUT);
        shortcutBroadcastReceive = new ShortcutBroadcastReceive();
        // Paired with the unregister call in onDestroy.
        registerReceiver(shortcutBroadcastReceive, filter);//注册快捷方式的广播接收者
    }

    /**
     * Downloads to fileName inside the parent directory of filePath, so the finished file lands at
     * filePath and can then be read as a first load.
     */
    public final void startDownload() {
        downloadProgressView.setVisibility(View.VISIBLE);
        DownloadInfo downloadInfo = new DownloadInfo.Builder()
                .fileName(fileName).url(downloadUrl)
                .downloadDir(new File(filePath).getParentFile()).build();
        DownloadManager.getInstance().submitDownloadTask(downloadInfo, new DownloadListener() {
            @Override
            public void onDownloadStart() {
                // The bar starts at 5 so it shows movement before any bytes arrive.
                downloadProgressView.setProgress(5);
            }

            @Override
            public void onDownloadProgress(long currentBytes, long totalBytes) {
                // A total of -1 is treated as unknown: fileSize is used instead, or currentBytes
                // when fileSize is 0, which shows 100.
                if (totalBytes == -1) {
                    totalBytes = fileSize == 0 ? currentBytes : fileSize;
                }
                // 300 of 1000 bytes gives 30; values under 5 are dropped so the bar never falls
                // back below the starting value.
                int progress = (int) (currentBytes * 1.0 / totalBytes * 100);
                if (progress < 5) {
                    return;
                }
                downloadProgressView.setProgress(progress);
            }

            @Override
            public void onDownloadFailure(String result) {
                // Failure and cancel both close the reader, since there is no file to show.
                downloadProgressView.setVisibility(View.GONE);
                ToastUtil.showToast(NovelReaderActivity.this, "download failed");
                NovelReaderActivity.this.finish();
            }

            @Override
            public void onDownloadCancel() {
                downloadProgressView.setVisibility(View.GONE);
                ToastUtil.showToast(NovelReaderActivity.this, "download cancel");
                NovelReaderActivity.this.finish();
            }

            @Override
            public void onDownloadSuccess(String result) {
                downloadProgressView.setVisibility(View.GONE);
                // Read as a first load, so the loading indicator shows and the list jumps to the
                // saved line; NovelHelper.loadNovelFile runs afterwards.
                viewModel.getNextContent(true);
                NovelHelper.loadNovelFile();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity, then the close interstitial is shown bound to this page; if
        // the main activity is not alive it is launched so the user lands on the main screen.
        super.onBackPressed();
        showInterstitialAd();
        if (!MainApp.getMainApp().isMainExist()) {
            MainActivity.launchToMain(this, false);
        }
    }

    private void showInterstitialAd() {
        // Position, file type, page name and the cloud and pop flags describe the close ad to the
        // ad manager.
        InterstitialAdInfo adInfo = new InterstitialAdInfo().setPosition("interstitial_file_detail_close")
                .setFileType(9)
                .setPageName(getPageName())
                .setTxtExtraInfo(new TxtExtraInfo()
                .setFromCloud(fromCloud)
                .setFromPop(isFromPop()));
        new InterstitialAdManager().bindPage(this).showAd(adInfo);
    }

    private void initViewModel() {
        viewModel = new ViewModelProvider(this, new ViewModelProvider.Factory() {
            @NonNull
            @NotNull
            @Override
            public <T extends ViewModel> T create(@NonNull @NotNull Class<T> modelClass) {
                // ViewModelProvider calls the factory only when no model is stored for this
                // activity, so a recreated activity gets the existing model back instead of a new
                // one.
                return (T) new NovelReaderViewModel(filePath);
            }
        }).get(NovelReaderViewModel.class);
        // Registered as a lifecycle observer so the model receives the activity's lifecycle
        // events.
        getLifecycle().addObserver(viewModel);
        viewModel.getNovelLiveData().observe(this, new Observer<LoadResultCallback<List<NovelReaderItem>>>() {
            @Override
            public void onChanged(LoadResultCallback<List<NovelReaderItem>> listLoadResultCallback) {
                // Each result carries an "is_first" extra, which decides whether the spinner shows
                // and whether to jump to the saved line.
                boolean isFirstLoad = listLoadResultCallback.getExtras().getBoolean("is_first");
                switch (listLoadResultCallback.getResultCode()) {
                    // Code 0 shows the spinner only for the first load, so later chunk loads stay
                    // silent.
                    case 0:
                        if (isFirstLoad) {
                            loadingProgressBar.setVisibility(View.VISIBLE);
                        }
                        break;
                    case 1:
                        loadingProgressBar.setVisibility(View.GONE);
                        List<NovelReaderItem> items = listLoadResultCallback.getData();
                        // Chunks are appended, never replaced, so the adapter grows as the reader
                        // scrolls.
                        novelAdapter.addData(items);
                        if (isFirstLoad) {
                            recyclerView.scrollToPosition(viewModel.getLastLineNum());
                            // Posted so it runs after the scroll has been laid out; run directly,
                            // findLastVisibleItemPosition would still report the old top of the
                            // list.
                            mHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    refreshReadPercent();
                                    toReportNativeAd();
                                }
                            });
                        }
                        break;
                    // Code 2 only hides the spinner; nothing is added.
                    case 2:
                        loadingProgressBar.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private void loadBannerAd() {
        AdManager.showBannerAd(this, "banner_novel_reader_bottom", adWrapper, new AdListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                // A loaded banner also shows the navigation placeholder.
                super.onAdLoaded(adInfo);
                if (adContainer != null) {
                    adContainer.setVisibility(View.VISIBLE);
                }
                if (navigationHolder != null) {
                    navigationHolder.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onAdFailedToLoad(AdInfo adInfo, AdError adError) {
                // On failure the container is hidden and the placeholder follows the settings bar
                // alone through refreshNavigationBar.
                super.onAdFailedToLoad(adInfo, adError);
                if (adContainer != null) {
                    adContainer.setVisibility(View.GONE);
                }
                refreshNavigationBar();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page show is reported only for cloud novels, under "doc_reader" with the same
        // statsParams.
        if (fromCloud) {
            StatsUtil.onPageShow("doc_reader", statsParams);
        }
        toReportNativeAdWithHandler();
    }

    public void toReportNativeAdWithHandler() {
        // Posted to the handler so native ad reporting runs after pending layout work on resume.
        mHandler.post(this::reportNativeAdDelayed);
    }

    private void reportNativeAdDelayed() {
        toReportNativeAd();
    }

    /**
     * 刷新阅读进度
     */
    public final void refreshReadPercent() {
        // Progress is measured up to the last visible item, converted from adapter to data
        // position; a position that fails the legality check leaves the shown percentage
        // unchanged.
        int adapterPosition = layoutManager.findLastVisibleItemPosition();//获取最后一个可见条目的位置
        int dataPosition = ViewHelper.getDataPosByAdapterPos(novelAdapter, adapterPosition);
        if (!ViewHelper.isDataPositionLegality(novelAdapter, dataPosition)) {
            return;
        }
        // The byte summation runs on a background scheduler and the text is set on the main
        // thread; the subscription goes into compositeDisposable.
        Observable.create(new ObservableOnSubscribe<Float>() {
            @Override
            public void subscribe(ObservableEmitter<Float> emitter) throws Exception {
                List<NovelReaderItem> data = novelAdapter.getData();//获取文档内容
                long readLength = 0;//已读内容的字节数
                for (int i = 0; i < data.size(); i ++) {//遍历文档的各条内容
                    // Items after the last visible data position are not counted.
                    if (i > dataPosition) {//到达当前位置后退出
                        break;
                    }
                    NovelReaderItem item = data.get(i);
                    if (item.isAd()) {//广告条目直接跳过
                        continue;
                    }
                    // Sums byte lengths in the platform default charset and skips ad items; lines
                    // of 100 and 200 bytes, an ad, then 300 bytes up to position 3 give 600, and
                    // against a novel length of 6000 that yields 0.1.
                    readLength += item.content.getBytes().length;//累加当前条目长度
                }
                // Emits a fraction of the whole, divided by the length the model reports for the
                // novel.
                emitter.onNext(readLength * 1.0f / viewModel.getNovelLength());//发射出去当前阅读百分比
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())//在后台线程计算，主线程更新
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new io.reactivex.Observer<Float>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(Float aFloat) {
                float percent = aFloat * 100;
                // Formats to two decimals with the default locale, so 0.1234 shows as "12.34%".
                readPercentView.setText(String.format("%.2f", percent) + "%");
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void toReportNativeAd() {//上报展示出来的广告条目
        ViewHelper.toReportNativeAd(recyclerView, getPageName());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers an activity closed in onCreate before the receiver was registered.
        if (shortcutBroadcastReceive != null) {
            unregisterReceiver(shortcutBroadcastReceive);
        }
        // Gives the download task for this URL a listener that touches none of this activity's
        // views; on success it still calls NovelHelper.loadNovelFile.
        DownloadManager.getInstance().replaceListenerIfTaskExist(downloadUrl, new DownloadListener() {
            @Override
            public void onDownloadStart() {
            }

            @Override
            public void onDownloadProgress(long currentBytes, long totalBytes) {

            }

            @Override
            public void onDownloadFailure(String result) {

            }

            @Override
            public void onDownloadCancel() {

            }

            @Override
            public void onDownloadSuccess(String result) {
                NovelHelper.loadNovelFile();
            }
        });
    }

    public void checkToSwitchTheme() {
        // Does nothing until a theme has been chosen.
        if (themeRes == null) {
            return;
        }
        recyclerView.setBackgroundColor(AppModule.provideAppContext().getResources().getColor(themeRes.getContentBackgroundColor()));
        novelAdapter.setTextColor(themeRes.getContentTextColor());
        // Rebinds every row so visible lines take the new text color.
        novelAdapter.notifyDataSetChanged();
    }

    /**
     * 根据设置栏和广告的显示状态刷新虚拟按键占位布局
     */
    public final void refreshNavigationBar() {
        // If any of the three views is missing, the placeholder is left as it is.
        if (settingLayout == null || adContainer == null || navigationHolder == null) {
            return;
        }
        // The placeholder is shown while either the settings layout or the ad container is
        // visible, and hidden only when both are not.
        if (settingLayout.getVisibility() == View.VISIBLE || adContainer.getVisibility() == View.VISIBLE) {
            navigationHolder.setVisibility(View.VISIBLE);
        } else {
            navigationHolder.setVisibility(View.GONE);
        }
    }

}
