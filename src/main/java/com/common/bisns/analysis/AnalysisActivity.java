/*
 * Runs a file analysis screen that, on creation, scans files and shows one card each for large,
 * long-unused, blank and duplicate files in a RecyclerView. startScan zips a fixed two-second
 * timer with two background scans. scanFiles fills the shared items list and findDuplicates works
 * on duplicateItem's list, so results appear only after all three finish and never before two
 * seconds. Tapping a card caches its files in FileCache and opens ClearFileListActivity. A
 * CleanSuccessEvent coming back refreshes that card, adds or updates a header showing the cleaned
 * amount and a native ad, and arms the overlay-permission prompt for the next onResume.
 */
package com.common.bisns.analysis;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.AnalyzeExtraInfo;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.ad.nativee.NativeAdNormalView;
import com.common.MainApp;
import com.common.base.BaseActivity;
import com.common.bisns.analysis.clean.ClearFileListActivity;
import com.common.bisns.analysis.data.AnalysisCallback;
import com.common.bisns.analysis.data.FileSimilarCallback;
import com.common.bisns.analysis.data.FileWrapper;
import com.common.bisns.analysis.event.CleanSuccessEvent;
import com.common.bisns.doc.cmn.FileCache;
import com.common.bisns.main.MainActivity;
import com.common.stats.FileCleanStats;
import com.common.utils.AppTools;
import com.common.utils.DataHelper;
import com.common.utils.file.FileAnalyzeHelper;
import com.common.utils.file.FileUtility;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.PopAnPmnDialog;
import com.common.view.scan.ScanningListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityFileAnalysisBinding;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function3;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;

public class AnalysisActivity extends BaseActivity {
    /**
     * 10 MiB, 10 * 1024 * 1024 = 10,485,760 bytes, the same threshold
     * AnalyzeHelper.analysisAllFile writes as a literal.
     */
    public static final long LARGE_FILE_SIZE = 10 * 1024 * 1024;
    public static final int REQ_CODE_OVERLAY_PERMISSION = 100001;
    public static final String KEY_IS_TO_CLEAR_DIRECTLY = "is_to_clear_directly";
    /**
     * Ninety days in milliseconds, 7,776,000,000. The 90L makes the product long, since the value
     * exceeds the int range and int arithmetic would overflow.
     */
    public final static long LONG_TERM_TIME = 90L * 24 * 60 * 60 * 1000;
    /**
     * Seventy-two hours in milliseconds, 259,200,000, which still fits in an int, so the product
     * needs no long literal.
     */
    public final static long INTERVAL_OVERLAY_PMN = 72 * 60 * 60 * 1000;

    public ActivityFileAnalysisBinding binding;
    public boolean clearDirectly;
    /**
     * Latest clean result, set by onCleanSuccess and cleared in onPause and onNewIntent. It is
     * non-null only between an event and the next pause, and that is what gates
     * showOverlayPermissionDialog.
     */
    public CleanSuccessEvent cleanSuccessEvent;

    public FileAnalysisAdapter adapter;
    /**
     * Result list that scanFiles appends to and emits as is. startScan clears it first so a rescan
     * does not repeat cards, and onError shows whatever it holds at that moment.
     */
    public final List<FileAnalysisItem> items = new ArrayList<>();
    /**
     * The constructor argument is the analysis type: 1 large, 2 long-term, 3 blank, 4 duplicate,
     * matching the switches in onCleanSuccess and onItemClick. Each card is one long-lived
     * instance, so indexOf in onCleanSuccess can find it in the adapter's data.
     */
    public final FileAnalysisItem largeItem = new FileAnalysisItem(1);
    public final FileAnalysisItem longTermItem = new FileAnalysisItem(2);
    public final FileAnalysisItem blankItem = new FileAnalysisItem(3);
    public final FileAnalysisItem duplicateItem = new FileAnalysisItem(4);
    public static final int SUB_ITEMS_MAX = 3;

    @Override
    public int getLayoutId() {
        return R.layout.activity_file_analysis;
    }

    /**
     * Builds the deep-link URI for this screen from string resources for scheme, host and path. It
     * returns the builder, so callers can still append parts before build().
     */
    public static Uri.Builder getCurrentActivityUri() {
        return new Uri.Builder()
                .scheme(MainApp.getAppContext().getString(R.string.scheme))
                .path(MainApp.getAppContext().getString(R.string.path_analyze_cards))
                .authority(MainApp.getAppContext().getString(R.string.host));
    }

    @Override
    public String getPageName() {
        return "file_analysis";
    }

    @Override
    public void onBackPressed() {
        // The default back handling closes this screen; when it was opened from a notification,
        // MainActivity is launched afterwards.
        super.onBackPressed();
        if (isFromNotification) {
            MainActivity.launchToMain(this, false);
        }
    }

    @Subscribe
    public void onCleanSuccess(CleanSuccessEvent event) {
        this.cleanSuccessEvent = event;
        List<FileAnalysisItem> data = adapter.getData();
        int position = -1;
        switch (event.aType) {
            case 1:
                largeItem.fileList = event.topList;
                position = data.indexOf(largeItem);
                break;
            case 2:
                longTermItem.fileList = event.topList;
                position = data.indexOf(longTermItem);
                break;
            case 3:
                blankItem.fileList = event.topList;
                position = data.indexOf(blankItem);
                break;
            case 4:
                duplicateItem.fileList = event.topList;
                position = data.indexOf(duplicateItem);
                break;
        }
        // Adapter positions count header rows before data rows, so data index 0 with one header is
        // adapter position 1. A value of -1 means the card is not in the adapter's data, for
        // example with an unknown aType.
        if (position != -1) {
            adapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
        }
        View headerLayout = adapter.getHeaderLayout();
        TextView tvCleanTip;
        // On the first clean result the header is inflated, its close button removes it, the tip
        // and ad are filled, and everything is refreshed because adding a header shifts all data
        // rows. Later results reuse the existing header and only update its text and ad.
        if (headerLayout == null) {
            View header = LayoutInflater
                    .from(this)
                    .inflate(R.layout.header_file_analysis, binding.rvList, false);
            header.findViewById(R.id.iv_close).setOnClickListener(new NoDoubleClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    adapter.removeHeaderView(header);
                }
            });
            tvCleanTip = header.findViewById(R.id.tv_clean_tip);
            showCleanTip(tvCleanTip, event);

            NativeAdNormalView nativeAdView = header.findViewById(R.id.ad_view);
            showNativeAd(nativeAdView);
            adapter.addHeaderView(header);
            adapter.notifyDataSetChanged();
        } else {
            tvCleanTip = headerLayout.findViewById(R.id.tv_clean_tip);
            showCleanTip(tvCleanTip, event);

            NativeAdNormalView adView = headerLayout.findViewById(R.id.ad_view);
            showNativeAd(adView);
        }

        // Scrolls to the top so the header with the cleaned amount is visible.
        binding.rvList.scrollToPosition(0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds to the root view already present in the content view instead of inflating a new
        // layout.
        binding = ActivityFileAnalysisBinding.bind(findViewById(R.id.root_layout));
        binding.scanningLayout.setScanningListener(new ScanningListener() {
            @Override
            public void onCompletedAnimEnd() {
                applyLightStatusBar();
            }
        });
        // Must run before startScan, because it sets clearDirectly, which decides between the
        // plain spinner and the scan animation.
        handleIntent(getIntent());
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                onBackPressed();
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));
        binding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // The first adapter position gets 12dp of top space and every other row gets 8dp.
                if (parent.getChildAdapterPosition(view) == 0) {
                    outRect.top = DisplayUtil.dip2px(AnalysisActivity.this, 12);
                } else {
                    outRect.top = DisplayUtil.dip2px(AnalysisActivity.this, 8);
                }
            }
        });
        adapter = new FileAnalysisAdapter();
        adapter.setOnItemClickListener(this::onItemClick);
        // Starts with the still-empty items list; the real cards arrive in startScan's onNext.
        adapter.setList(items);
        binding.rvList.setAdapter(adapter);
        startScan();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Cleared before handling the new intent so that the following onResume does not show the
        // overlay prompt for an older clean event.
        cleanSuccessEvent = null;
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void onPause() {
        super.onPause();
        cleanSuccessEvent = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Shows the prompt only if a clean event arrived since the last pause.
        showOverlayPermissionDialog();
    }

    public final void handleIntent(Intent intent) {
        // ClearFileListActivity opens at once, with no transition animation, only when the intent
        // carries the clear-directly flag and an analysis_type other than -1. Otherwise only
        // clearDirectly is updated, and a null intent changes nothing.
        if (intent == null) {
            return;
        }
        clearDirectly = intent.getBooleanExtra(KEY_IS_TO_CLEAR_DIRECTLY, false);
        if (!clearDirectly) {
            return;
        }
        int aType = intent.getIntExtra("analysis_type", -1);
        if (aType == -1) {
            return;
        }
        Intent intent1 = new Intent(this, ClearFileListActivity.class);
        intent1.putExtra("analysis_type", aType);
        intent1.putExtra("clickNotification", isFromNotification);
        startActivity(intent1);
        overridePendingTransition(0, 0);
    }

    public final void showOverlayPermissionDialog() {
        if (cleanSuccessEvent == null) {
            return;
        }
        // Prompts only while drawing overlays is not allowed; the got-it button hands off to
        // AppTools to request the permission.
        if (!AppTools.canDrawOverlays()) {
            PopAnPmnDialog dialog = new PopAnPmnDialog(this);
            dialog.setListener(new PopAnPmnDialog.PopAnPmnListener() {
                @Override
                public void onClickGotIt() {
                    AppTools.toPopPermissionGranted(AnalysisActivity.this);
                }
            });
            dialog.show();
        }
    }

    public final boolean isClearDirectly() {
        return clearDirectly;
    }

    public final void applyLightStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        setNavigationBarColor(getResources().getColor(R.color.colorWhite));
    }

    public final void applyDarkStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.scanning_blue), 0);
        StatusBarUtil.setDarkMode(this);
        setNavigationBarColor(getResources().getColor(R.color.scanning_blue));
    }

    public final void onItemClick(BaseQuickAdapter quickAdapter, View view, int position) {
        // For a non-empty card, types 1, 2 and 3 hand their files over through FileCache before
        // the list screen opens, while other types open it without writing FileCache. A null or
        // empty list only shows a toast.
        FileAnalysisItem item = (FileAnalysisItem) adapter.getData().get(position);
        if (Check.isNotEmpty(item.fileList)) {
            switch (item.analysisType) {
                case 1:
                    FileCache.setLargeFiles(item.fileList);
                    break;
                case 3:
                    FileCache.setBlankFiles(item.fileList);
                    break;
                case 2:
                    FileCache.setLongTermFiles(item.fileList);
                    break;
            }
            ClearFileListActivity.startCurrentActivity(this, item.analysisType, 1);
            FileCleanStats.onAnalyzeCardClick(item.analysisType);
        } else {
            ToastUtil.showToast(this, "No file");
        }
    }

    public final void startScan() {
        // Clear-directly mode shows a white bar and a spinner. Otherwise the full scan animation
        // runs under a dark bar.
        if (isClearDirectly()) {
            applyLightStatusBar();
            binding.pbLoadingData.setVisibility(View.VISIBLE);
            binding.scanningLayout.setVisibility(View.GONE);
        } else {
            applyDarkStatusBar();
            binding.pbLoadingData.setVisibility(View.GONE);
            binding.scanningLayout.setVisibility(View.VISIBLE);
            binding.scanningLayout.startProgress();
        }

        // scanFiles appends to items, so the list is emptied before a new scan.
        items.clear();

        // Timer that emits after 2000 ms. zip waits for it, which keeps the scan screen up for at
        // least two seconds even if both scans finish sooner.
        Observable<Long> mOb1 = Observable.just(11L).delay(2000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io());
        Observable<List<FileAnalysisItem>> mOb2 = Observable.<List<FileAnalysisItem>>create(emitter -> scanFiles(emitter)).subscribeOn(Schedulers.computation());
        Observable<Integer> mOb3 = Observable.<Integer>create(emitter -> findDuplicates(emitter)).subscribeOn(Schedulers.computation());
        // zip combines the first value of each source, and the Long and Integer are only signals.
        // The list from scanFiles is items itself, so adding duplicateItem here leaves items
        // holding large, blank, long-term and duplicate, in that order.
        Observable.zip(mOb1, mOb2, mOb3, new Function3<Long, List<FileAnalysisItem>, Integer, List<FileAnalysisItem>>() {
            @Override
            public List<FileAnalysisItem> apply(Long aLong, List<FileAnalysisItem> fileAnalysisItems, Integer integer)
                    throws Exception {
                fileAnalysisItems.add(duplicateItem);
                return fileAnalysisItems;
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<FileAnalysisItem>>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Registers the subscription in the inherited compositeDisposable.
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(List<FileAnalysisItem> fileAnalysisItems) {
                binding.scanningLayout.onFileScanCompleted();
                binding.pbLoadingData.setVisibility(View.GONE);
                // The interstitial gets the total file count across all four cards, computed
                // before the list is shown.
                showInterstitialAd(countFiles(fileAnalysisItems));
                adapter.setList(fileAnalysisItems);
            }

            @Override
            public void onError(Throwable e) {
                Logger.e(ClearFileListActivity.class.getSimpleName(), e.getMessage());
                binding.scanningLayout.onFileScanCompleted();
                binding.pbLoadingData.setVisibility(View.GONE);
                // On failure the screen still shows whatever items holds, which may be empty or
                // only partly filled.
                adapter.setList(items);
            }

            @Override
            public void onComplete() {

            }
        });

    }

    /**
     * Runs on a computation thread. The three cards are handed to FileAnalyzeHelper through a
     * holder, and isStop lets the walk end once the activity is destroyed. Each found file feeds
     * the scan animation unless the screen is in clear-directly mode.
     */
    public final void scanFiles(ObservableEmitter<List<FileAnalysisItem>> emitter) throws Exception {
        FileAnalyzeHelper.AnalysisFileHolder holder = new FileAnalyzeHelper.AnalysisFileHolder();
        holder.largeAnalysisItem = largeItem;
        holder.blankAnalysisItem = blankItem;
        holder.longTimeAnalysisItem = longTermItem;
        FileAnalyzeHelper.analysisAllFile(FileUtility.mDir, holder, Integer.MAX_VALUE,
                new AnalysisCallback() {
                    @Override
                    public boolean isStop() {
                        return isDestroy;
                    }

                    @Override
                    public void onFindFile(int count, File file) {
                        if (!isClearDirectly()) {
                            binding.scanningLayout.addFile(count, file);
                        }
                    }
                });
        items.add(largeItem);
        items.add(blankItem);
        items.add(longTermItem);
        // Stores a summary of each card in AnalyzeHelper: a count, plus total size for the large
        // card. This also marks the analyze fragment data for reload.
        AnalyzeHelper.getInstance().putAnalyzeInfo(3, AnalyzeHelper.getInstance().getAnalyzeInfo(blankItem));
        AnalyzeHelper.getInstance().putAnalyzeInfo(1, AnalyzeHelper.getInstance().getAnalyzeInfo(largeItem));
        AnalyzeHelper.getInstance().putAnalyzeInfo(2, AnalyzeHelper.getInstance().getAnalyzeInfo(longTermItem));
        // Emits the shared items list once and completes; this is the value zip waits for.
        emitter.onNext(items);
        emitter.onComplete();
    }

    public final void findDuplicates(ObservableEmitter<Integer> emitter) throws Exception {
        // duplicateItem.fileList is passed in directly, and the emitted 1 only tells zip that the
        // search returned. isStop ends the search once the activity is destroyed.
        List<FileWrapper> allFiles = FileAnalyzeHelper.getAllFilesForDuplicateAnalysis();
        FileAnalyzeHelper.findDuplicateFiles(allFiles, duplicateItem.fileList, 2,
                new FileSimilarCallback() {
                    @Override
                    public void onProgress(int finishedCount, int totalCount) {
                    }

                    @Override
                    public void onScanFile(File file) {
                        if (!isClearDirectly()) {

                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public boolean isStop() {
                        return isDestroy;
                    }
                });
        emitter.onNext(1);
        emitter.onComplete();
    }

    /**
     * Sums list sizes across cards and skips null or empty lists, so lists of 2, 0, null and 5
     * files give 7. A null or empty input gives 0.
     */
    public static int countFiles(List<FileAnalysisItem> fileAnalysisItems) {
        int count = 0;
        if (Check.isNotEmpty(fileAnalysisItems)) {
            for (int i = 0; i < fileAnalysisItems.size(); i++) {
                List<File> fileList = fileAnalysisItems.get(i).fileList;
                if (Check.isNotEmpty(fileList)) {
                    count += fileList.size();
                }
            }
        }
        return count;
    }

    public final void showInterstitialAd(int increaseFileCount) {
        // The ad info carries the found file count and whether the screen was opened in
        // clear-directly mode.
        InterstitialAdInfo adInfo = new InterstitialAdInfo()
                .setPosition("interstitial_analyze_file_result_open")
                .setPageName(getPageName())
                .setAnalyzeExtraInfo(new AnalyzeExtraInfo().setFileSize(increaseFileCount).setJumpBoard(clearDirectly));
        new InterstitialAdManager()
                .bindPage(this)
                .showAd(adInfo);
    }

    public final void showCleanTip(TextView tvCleanTip, CleanSuccessEvent event) {
        // When no size is reported, the tip shows the file count, so a count of 4 gives "4 junk
        // files cleaned". Otherwise it shows the formatted totalLength.
        if (event.totalLength == 0) {
            tvCleanTip.setText(event.count + " " + "junk files cleaned");
        } else {
            tvCleanTip.setText(DataHelper.formatSize(event.totalLength) + " " + "junk files cleaned");
        }
    }

    public final void showNativeAd(NativeAdNormalView adView) {
        adView.showAd(this, "native_clean_result");
    }
}
