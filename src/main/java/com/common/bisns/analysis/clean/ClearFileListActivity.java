/*
 * Shows the files that match one analysis category and lets the user delete any subset of them,
 * with a progress animation. Results come from a cache when opened from an analysis card, or from
 * a background scan that is zipped with a fixed delay and delivered on the main thread. The scan
 * routines and the cache fill the shared `files` list, and the adapter is built from it. From then
 * on, selection state lives in the adapter's JunkFile items. Deletion runs on an IO thread while a
 * 2-second animator plays; when the animator ends or is cancelled, a clean event is posted, an ad
 * is shown and the page closes.
 */
package com.common.bisns.analysis.clean;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.common.ad.AdManager;
import com.common.ad.interstitial.InterstitialAdManager;
import com.common.ad.interstitial.model.AnalyzeExtraInfo;
import com.common.ad.interstitial.model.InterstitialAdInfo;
import com.common.MainApp;
import com.common.base.BaseActivity;
import com.common.bisns.analysis.AnalysisActivity;
import com.common.bisns.analysis.AnalyzeHelper;
import com.common.bisns.analysis.FileAnalysisItem;
import com.common.bisns.analysis.data.FileSimilarCallback;
import com.common.bisns.analysis.data.FileWrapper;
import com.common.bisns.analysis.event.CleanSuccessEvent;
import com.common.bisns.doc.cmn.FileCache;
import com.common.bisns.main.home.HomeFragment;
import com.common.entity.AnalyzeInfo;
import com.common.stats.FileCleanStats;
import com.common.utils.DataHelper;
import com.common.utils.conf.RemoteConfigHelper;
import com.common.utils.file.FileAnalyzeHelper;
import com.common.utils.file.FileUtility;
import com.common.view.CleanProgressView;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.ConfirmDialog;
import com.common.view.scan.ScanningListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ActivityClearFileListBinding;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.Check;
import com.velvirio.kernel.ui.StatusBarUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 文件清理列表界面
 */
public class ClearFileListActivity extends BaseActivity {

    /**
     * 文件分析类型
     */
    public static final String KEY_ANALYSIS_TYPE = "analysis_type";

    /**
     * 扫描结果的最短等待时间
     */
    private static final long ANALYZE_SCANNING_SLEEP = 2000L;

    /**
     * Intent extra key for the page source, holding a FromWhere constant; only ANALYSIS_CARD
     * allows cached results to be reused.
     */
    public static final String KEY_FROM = "from";

    private ActivityClearFileListBinding binding;

    private View headerView;

    private TextView sizeView;

    private TextView unitView;

    private TextView tipView;

    /**
     * Animator that drives the clean progress, kept in a field so onDestroy can cancel it while it
     * runs.
     */
    private ValueAnimator animator;

    /**
     * Category read from the intent (default 1). It picks the scan routine, header tip and cache
     * use: 1 large, 2 long unmodified, 3 empty, 4 duplicate, 5 similar images.
     */
    private int analysisType;

    private int from;

    /**
     * Working list of found files, filled by loadCachedFiles or by the scan routines on a
     * background thread. Those routines emit this same list, and on a scan error the adapter is
     * reset from it.
     */
    private final List<File> files = new ArrayList<>();

    private CleanFileListAdapter adapter;

    /**
     * 标记：列表是否从缓存加载（跳过扫描动画）
     */
    private boolean loadedFromCache = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_file_list;
    }

    @Override
    public String getPageName() {
        return "file_analysis_clear";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without an intent there are no extras to read, so the page closes at once.
        if (getIntent() == null) {
            finish();
            return;
        }

        analysisType = getIntent().getIntExtra(KEY_ANALYSIS_TYPE, 1);
        from = getIntent().getIntExtra(KEY_FROM, FromWhere.OTHER);

        // Binds to the root view already on screen rather than inflating a new tree, so the
        // binding refers to the displayed views.
        binding = ActivityClearFileListBinding.bind(findViewById(R.id.root_layout));

        // 添加扫描动画监听，在移除布局的时候恢复状态栏颜色和文字颜色
        binding.scanningLayout.setScanningListener(new ScanningListener() {

            @Override
            public void onCompletedAnimEnd() {
                // The scanning overlay runs with blue bars; once its completion animation ends,
                // the bars return to white.
                setWhiteStatusBar();
            }

        });
        binding.tvTitle.setText(FileAnalysisItem.getTitle(analysisType));
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                ClearFileListActivity.this.finish();
            }
        });
        binding.flAll.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the whole row toggles the checkbox, which fires onSelectAllChanged
                // through the listener bound just below.
                binding.cbAll.toggle();
            }
        });
        bindSelectAllListener();
        // The button starts disabled, with a selection of zero, until items are checked.
        updateCleanButton(0, 0L);
        binding.tvClean.setOnClickListener(new NoDoubleClickListener() {

            @Override
            public void onNoDoubleClick(View v) {
                FileCleanStats.onFileCleanClick();
                ConfirmDialog mDialog = new ConfirmDialog(ClearFileListActivity.this)
                        .setTitle("Are you sure to delete this file?")
                        .setMessageGone()
                        .setNegativeText("CANCEL")
                        .setPositiveText("DELETE")
                        .setOnClickListener(new ConfirmDialog.onBtnClickListener() {

                            @Override
                            public void onPositiveClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                                // getSelectedData also reveals and resets the progress layout, so
                                // it must run before startCleanAnimationWith reads its totals.
                                SelectedFileData fileData = getSelectedData();
                                FileCleanStats.onFileCleanConfirmClick(fileData);
                                startCleanAnimationWith(fileData);
                                // The success stat is recorded as soon as the animation starts,
                                // before the IO-thread deletion has finished.
                                FileCleanStats.onFileCleanSuccess(fileData);
                            }

                            @Override
                            public void onNegativeClick(ConfirmDialog dialog) {
                                dialog.dismiss();
                            }

                        });
                mDialog.show();
            }
        });
        binding.rvList.setLayoutManager(new LinearLayoutManager(this));

        // Must run before the adapter is built, because the adapter is created from `files`; in
        // the scan path the list is still empty here and is filled later in onNext.
        loadedFromCache = loadCachedFiles();

        adapter = new CleanFileListAdapter(DataHelper.convertToJunkFileList(files));
        adapter.setOnItemClickListener((adapter, view, position)
                -> onJunkItemClick(adapter, view, position));
        adapter.setListener(new CleanFileListAdapter.JunkFileListener() {
            @Override
            public void onItemCheckChanged(JunkFile junkFile, boolean isChecked) {
                // Totals are recomputed over all items rather than adjusted by the changed one.
                // For example, three items with two checked of 5 MB and 1 MB give a count of 2, a
                // length of 6 MB and an unchecked select-all.
                int selectCount = 0;
                long selectLength = 0;
                boolean isAllSelected = true;
                for (JunkFile data : adapter.getData()) {
                    if (data.isSelected) {
                        selectCount++;
                        selectLength += data.file.length();
                    } else {
                        isAllSelected = false;
                    }
                }
                // The listener is detached so that setChecked does not fire onSelectAllChanged,
                // which would overwrite every item's selection with the select-all state; it is
                // reattached right after.
                binding.cbAll.setOnCheckedChangeListener(null);
                binding.cbAll.setChecked(isAllSelected);
                bindSelectAllListener();
                updateCleanButton(selectCount, selectLength);
            }
        });
        binding.rvList.setAdapter(adapter);
        // Inflated with rvList as the parent for layout params but not attached; addHeaderView
        // places it above the rows.
        headerView = LayoutInflater.from(this).inflate(R.layout.file_clean_head, binding.rvList, false);
        sizeView = headerView.findViewById(R.id.tv_size);
        unitView = headerView.findViewById(R.id.tv_unit);
        tipView = headerView.findViewById(R.id.tv_tip);
        adapter.addHeaderView(headerView);
        // Empty files have no size, so type 3 hides the unit and the header shows a count; types 5
        // and above keep the layout's default tip.
        switch (analysisType) {
            case 1:
                tipView.setText("Large junk files found");
                break;

            case 2:
                tipView.setText("Long-term files found");
                break;
            case 3:
                unitView.setText("");
                unitView.setVisibility(View.GONE);
                tipView.setText("Blank junk files found");
                break;
            case 4:
                tipView.setText("Duplicate files found");
                break;
        }

        // Cached results fill the header at once; otherwise blue bars are set to match the
        // scanning overlay until the scan ends.
        if (loadedFromCache) {
            updateSizeHeader(files);
        } else {
            StatusBarUtil.setColor(this, getResources().getColor(R.color.scanning_blue), 0);
            StatusBarUtil.setDarkMode(this);
            setNavigationBarColor(getResources().getColor(R.color.scanning_blue));
            startScanning();
        }

        // isFromNotification is an inherited flag; the notification stat is recorded only when it
        // is set.
        if (isFromNotification) {
            FileCleanStats.onFileDetectNotificationClick(analysisType);
        }

        // The bottom banner is shown only when remote config enables it for this page.
        if (RemoteConfigHelper.getInstance().getFirebaseAdConfig().isEnableBannerInClearListPage()) {
            showBottomBannerAd();
        }
    }

    /**
     * 根据动画进度刷新清理进度的数值
     */
    private static void updateCleanProgress(long finalSize, int finalNumber,
                                            CleanProgressView progressView, TextView size, TextView unit,
                                            ValueAnimator animator) {
        // The animated value runs from 0 to 100, from ValueAnimator.ofInt(0, 100) in
        // startCleanAnimationWith.
        int animPercent = (int) animator.getAnimatedValue();
        // With a total size of zero (for example, only empty files), the file count counts down
        // instead: 8 files at 50 percent gives 8 - 0.5*8 = 4.
        if (finalSize == 0) {
            float finalNum = finalNumber;
            progressView.setProgress(animPercent);
            float sizeReDraw = finalNum - (animPercent / 100.f) * finalNum;
            size.setText(String.valueOf((int) sizeReDraw));
        } else {
            float finalLen = finalSize;
            // The size counts down: 4000 bytes at 25 percent formats 3000 bytes. The formatted
            // text is split at its space into number and unit, so formatSize output must contain
            // one.
            String[] sizes = DataHelper.formatSize((long) (finalLen - (animPercent / 100.f) * finalLen))
                    .split(" ");
            progressView.setProgress(animPercent);
            size.setText(sizes[0]);
            unit.setText(sizes[1]);
        }
    }

    private void startScanning() {
        // 开始扫描文件并添加到列表
        // 分析结束，扫描结束，更新大小、选择的数目，更新清理的数据
        binding.scanningLayout.setVisibility(View.VISIBLE);
        // For similar images with candidates, the overlay's progress starts from 40.
        // scanSimilarImages then spreads the rest of the range over the comparisons.
        if (analysisType == 5) {
            List<FileWrapper> fileList = FileAnalyzeHelper.getAllFilesForSimilarAnalysis();
            if (Check.isNotEmpty(fileList)) {
                binding.scanningLayout.startProgress(40);
            } else {
                binding.scanningLayout.startProgress();
            }
        } else {
            binding.scanningLayout.startProgress();
        }

        // zip emits only after both sources emit, and the sleep source emits once after 2000 ms,
        // so results never appear sooner than that. Its 11L value is dropped by the BiFunction.
        Observable sleepObservable = Observable.just(11L)
                .delay(ANALYZE_SCANNING_SLEEP, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io());
        // Type 4 finds duplicates, type 5 similar images, and every other type walks the directory
        // tree; each routine emits the shared `files` list once.
        Observable fileScanObservable = null;
        if (analysisType == 4) {
            fileScanObservable = Observable.create(emitter -> scanDuplicateFiles(emitter))
                    .subscribeOn(Schedulers.computation());
        } else if (analysisType == 5) {
            fileScanObservable = Observable.create(emitter -> scanSimilarImages(emitter))
                    .subscribeOn(Schedulers.computation());

        } else {
            fileScanObservable = Observable.create(emitter -> scanAllFiles(emitter))
                    .subscribeOn(Schedulers.computation());
        }
        Observable.zip(sleepObservable, fileScanObservable, new BiFunction<Long, List<File>, List<File>>() {
            @Override
            public List<File> apply(Long l, List<File> tempList) throws Exception {
                return tempList;
            }
        }).observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<List<File>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // The subscription is registered with the inherited compositeDisposable.
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(List<File> tempList) {
                        binding.scanningLayout.onFileScanCompleted();
                        // A null result counts as zero files for the analyze ad.
                        int totalCount = tempList != null ? tempList.size() : 0;
                        showAnalyzeAd(totalCount);
                        adapter.setList(DataHelper.convertToJunkFileList(tempList));
                        updateSizeHeader(tempList);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Logger.e(ClearFileListActivity.class.getSimpleName(), e.getMessage());
                        binding.scanningLayout.onFileScanCompleted();
                        // Shows whatever the scan had added to `files` before the failure.
                        adapter.setList(DataHelper.convertToJunkFileList(files));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取 当前Activity 的Uri构造类
     */
    public static Uri.Builder getCurrentActivityUri() {
        // Built from string resources for scheme, path and host; the builder is returned so
        // callers can add to it before build().
        Uri.Builder builder = new Uri.Builder()
                .scheme(MainApp.getAppContext().getString(R.string.scheme))
                .path(MainApp.getAppContext().getString(R.string.path_clear))
                .authority(MainApp.getAppContext().getString(R.string.host));
        return builder;
    }

    /**
     * 设置获取文件列表
     *
     * @return true: 从缓存加载了文件（跳过扫描动画）；false:需要扫描
     */
    private boolean loadCachedFiles() {
        // The cache applies only when opened from an analysis card for types 1, 2 or 3; duplicate
        // and similar-image pages always scan.
        if (from != FromWhere.ANALYSIS_CARD || !isCleanableType()) {
            return false;
        }
        List<File> cachedFiles = FileCache.getSpecFiles(analysisType);
        if (Check.isNotEmpty(cachedFiles)) {
            files.clear();
            if (analysisType == 1) {
                // Uses the same comparator as scanAllFiles, so cached and scanned large-file lists
                // share their order.
                Collections.sort(cachedFiles, FileUtility.getComparator(3, 2));
            }
            files.addAll(cachedFiles);
            return true;
        }
        return false;
    }

    /**
     * 获取所有未勾选（未选中删除）的文件列表
     *
     * @return 未选中文件列表
     */
    private List<File> getUnselectedFiles() {
        // Reads the adapter items, so the result reflects the checkbox states at the moment of the
        // call.
        List<File> unselectedFiles = new ArrayList<>();
        for (JunkFile junkFile : adapter.getData()) {
            if (!junkFile.isSelected) {
                unselectedFiles.add(junkFile.file);
            }
        }
        return unselectedFiles;
    }

    /**
     * 判断分析类型是否为大文件、不常用文件或空文件
     */
    private boolean isCleanableType() {
        return analysisType == 1
                || analysisType == 3
                || analysisType == 2;
    }

    private void onJunkItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Positions beyond the data size are ignored.
        if (position >= this.adapter.getData().size()) {
            return;
        }

        JunkFile junkFile = (JunkFile) this.adapter.getData().get(position);
        if (junkFile != null && junkFile.file != null) {
            // Files the app cannot open are toggled through their row checkbox instead of opened.
            if (!FileUtility.isSupportOpenFile(junkFile.file)) {
                CompoundButton cbSelect = view.findViewById(R.id.cb_select);
                if (cbSelect != null) {
                    cbSelect.toggle();
                }
            } else {
                FileUtility.openFile(this, junkFile.file);
            }
        }
    }

    private void onSelectAllChanged(CompoundButton buttonView, boolean isChecked) {
        // Every item takes the new state. For example, checking with files of 1, 2 and 3 MB gives
        // a count of 3 and 6 MB; unchecking gives 0, which disables the button.
        List<JunkFile> junkFiles = adapter.getData();
        long selectLength = 0;
        for (JunkFile junkFile : junkFiles) {
            junkFile.isSelected = isChecked;
            if (isChecked) {
                selectLength += junkFile.file.length();
            }
        }
        // The per-item listener is not involved here, so the rows are redrawn and the button is
        // updated directly.
        adapter.notifyDataSetChanged();
        updateCleanButton(isChecked ? junkFiles.size() : 0, selectLength);
    }

    /**
     * 删除选中的文件，并记录剩余文件的分析信息
     */
    private void performDelete(ObservableEmitter emitter) throws Exception {
        // Runs on an IO thread from deleteSelectedFiles while the clean animation plays.
        List<JunkFile> junkFiles = adapter.getData();
        AnalyzeInfo analyzeInfo = new AnalyzeInfo();
        for (JunkFile junkFile : junkFiles) {
            // Files that are already gone are skipped and counted nowhere.
            if (junkFile.file == null || !junkFile.file.exists()) {
                continue;
            }
            if (junkFile.isSelected) {
                junkFile.file.delete();
            } else {
                // 统计未选中的文件
                analyzeInfo.fileCount++;
                analyzeInfo.totalFileSize += junkFile.file.length();
            }
        }
        // The stored info describes what remains: 5 existing files with 2 selected leave a
        // fileCount of 3.
        AnalyzeHelper.getInstance().putAnalyzeInfo(analysisType, analyzeInfo);
        emitter.onNext("OK");
        emitter.onComplete();
    }

    /**
     * 扫描重复文件
     */
    private void scanDuplicateFiles(ObservableEmitter emitter) throws Exception {
        // Each scanned file is forwarded to the overlay. isStop returns the inherited isDestroy so
        // the helper can stop after the activity is destroyed, and progress is ignored for
        // duplicates.
        FileSimilarCallback callback = new FileSimilarCallback() {
            public void onScanFile(File file) {
                binding.scanningLayout.addFile(file);
            }

            @Override
            public boolean isStop() {
                return isDestroy;
            }

            @Override
            public void onProgress(int i, int j) {
            }

            @Override
            public void onCompleted() {
            }
        };
        // `files` is handed to the helper and then emitted as the result, so the helper's output
        // lands in the shared list.
        FileAnalyzeHelper.findDuplicateFiles(FileAnalyzeHelper.getAllFilesForDuplicateAnalysis(),
                files, Integer.MAX_VALUE, callback);
        // The summary of the found duplicates is stored under type 4.
        AnalyzeHelper.getInstance().putAnalyzeInfo(4,
                AnalyzeHelper.getInstance().getAnalyzeInfo(files));
        emitter.onNext(files);
        emitter.onComplete();
    }

    /**
     * 扫描类似照片
     */
    private void scanSimilarImages(ObservableEmitter emitter) throws Exception {
        // Fetched again here, on the computation thread; startScanning fetched it only to pick the
        // starting progress.
        List<FileWrapper> fileList = FileAnalyzeHelper.getAllFilesForSimilarAnalysis();
        if (Check.isNotEmpty(fileList)) {
            binding.scanningLayout.endStartProgress();
        }
        int totalFileNum = fileList.size();
        // Computed as a long so large counts do not overflow: 50,000 images give 2,500,000,000
        // comparisons, beyond the int range.
        long fileComparedNum = (long) totalFileNum * totalFileNum;
        // Progress already shown becomes the base, and only the remaining percent is spread over
        // the comparisons.
        int baseProgress = (int) binding.scanningLayout.getCurProgress();
        int percent = 100 - baseProgress;
        FileSimilarCallback callback = new FileSimilarCallback() {
            public void onScanFile(File file) {
                binding.scanningLayout.addFile(file);
            }

            @Override
            public boolean isStop() {
                return isDestroy;
            }

            @Override
            public void onProgress(int i, int j) {
                if (Check.isNotEmpty(fileList)) {
                    // For example, base 40, percent 60, 10 files (100 comparisons), i=2, j=4:
                    // (2*10+4+1)/100*60 = 15, so the progress is 55.
                    float progress = baseProgress + ((long) i * totalFileNum + j + 1) * 1.0f / fileComparedNum * percent;
                    binding.scanningLayout.setPercentProcess(progress);
                }
            }

            @Override
            public void onCompleted() {
                // Forces the overlay to a full 100 when the helper reports completion.
                binding.scanningLayout.setPercentProcess(100);
            }
        };
        FileAnalyzeHelper.findSimilarImgs(fileList, files, Integer.MAX_VALUE, callback);
        // The summary of the similar images found is stored under type 5.
        AnalyzeHelper.getInstance().putAnalyzeInfo(5,
                AnalyzeHelper.getInstance().getAnalyzeInfo(files));
        emitter.onNext(files);
        emitter.onComplete();
    }

    /**
     * 扫描所有文件，找出符合当前分析类型的文件
     */
    private void scanAllFiles(ObservableEmitter emitter) throws Exception {
        // Recursively walks from FileUtility.mDir and appends each match to `files`.
        analysisAllFile(FileUtility.mDir);
        if (analysisType == 1) {
            // Only large files are sorted, with the same comparator used for cached results.
            Collections.sort(files, FileUtility.getComparator(3, 2));
        }
        AnalyzeHelper.getInstance().putAnalyzeInfo(analysisType,
                AnalyzeHelper.getInstance().getAnalyzeInfo(files));
        emitter.onNext(files);
        emitter.onComplete();
    }

    /**
     * 展示底部的Banner广告
     */
    private void showBottomBannerAd() {
        AdManager.showBannerAd(this, "banner_clear_file_list_bottom", binding.adContainer);
    }

    /**
     * 清理完成：切换为完成状态、发送清理事件，延迟展示广告后关闭页面
     *
     * @param count       该类型删除文件总个数
     * @param totalLength 该类型删除文件总大小
     */
    private void finishWithCleanResult(final int count, final long totalLength) {
        // Swaps the progress views for the completed state before the event is posted.
        toggleCleanViews(true);
        notifyCleanFinishedWith(count, totalLength);
        // The completed state stays on screen for 300 ms before the ad is shown and the page
        // finishes.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // 删除完文件后，展示清理完成广告
                showCleanConfirmAd();
                finish();
            }
        }, 300);
    }

    /**
     * 根据 选择框情况 修改 "清理按钮" 文案
     *
     * @param selectCount 选择的数目
     * @param selectLength 选择的数据大小
     */
    private void updateCleanButton(int selectCount, long selectLength) {
        // A selection of zero disables the button and dims it to 30 percent opacity.
        if (selectCount == 0) {
            binding.tvClean.setEnabled(false);
            binding.tvClean.setAlpha(0.3F);
            binding.tvClean.setText("Clean");
        } else {
            binding.tvClean.setEnabled(true);
            binding.tvClean.setAlpha(1F);
            // For example, 2 files of 3 MB in total read "Clean 2 files, " followed by the
            // formatted size.
            String sb = "Clean " + selectCount + (selectCount == 1 ? " file" : " files")
                    + ", " + DataHelper.formatSize(selectLength);
            binding.tvClean.setText(sb);
        }
    }

    private void updateSizeHeader(List<File> tempList) {
        // A null list leaves the header unchanged.
        if (tempList == null) {
            return;
        }
        // When the list counts as empty files, the header shows the file count with no unit.
        if (FileAnalyzeHelper.isEmptyFiles(tempList)) {
            unitView.setText("");
            unitView.setVisibility(View.GONE);
            sizeView.setText(String.valueOf(tempList.size()));
        } else {
            long totalLength = 0;
            for (File file : tempList) {
                totalLength += file.length();
            }
            // The formatted total is split at its space into the number and unit views.
            String[] sizes = DataHelper.formatSize(totalLength).split(" ");
            sizeView.setText(sizes[0]);
            unitView.setText(sizes[1]);
        }
    }

    /**
     * 设置 当前Activity 状态栏方案
     */
    private void setWhiteStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorWhite), 0);
        StatusBarUtil.setLightMode(this);
        setNavigationBarColor(getResources().getColor(R.color.colorWhite));
    }

    /**
     * 显示/隐藏 清理相关的 View
     *
     * @param complete 是否 清理完成
     */
    private void toggleCleanViews(boolean complete) {
        // Looked up by id on each call, since these views are not reached through the binding
        // here.
        CleanProgressView pbClean = findViewById(R.id.pb_clean);
        TextView tvCleanLength = findViewById(R.id.tv_clean_length);
        TextView tvCleanUnity = findViewById(R.id.tv_clean_unity);
        ConstraintLayout ballLayout = findViewById(R.id.ball_layout);
        ImageView ivComplete = findViewById(R.id.iv_completed);
        pbClean.setVisibility(complete ? View.GONE : View.VISIBLE);
        tvCleanLength.setVisibility(complete ? View.GONE : View.VISIBLE);
        tvCleanUnity.setVisibility(complete ? View.GONE : View.VISIBLE);
        ballLayout.setVisibility(complete ? View.GONE : View.VISIBLE);
        ivComplete.setVisibility(complete ? View.VISIBLE : View.GONE);
        // Only the completed state changes the texts; passing false leaves them as they are.
        if (complete) {
            binding.tvCleaning.setText("Completed");
            binding.tvClean.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 绑定全选框的选中状态监听
     */
    private void bindSelectAllListener() {
        // Reattaches the same handler after onItemCheckChanged has detached it.
        binding.cbAll.setOnCheckedChangeListener((compoundButton, b) -> onSelectAllChanged(compoundButton, b));
    }

    /**
     * 展示清理完成的插屏广告
     */
    private void showCleanConfirmAd() {
        InterstitialAdInfo adInfo = new InterstitialAdInfo()
                .setPosition("interstitial_clear_file_completed")
                .setPageName("CLEAN_DIALOG_CLEAN_CONFIRM");
        new InterstitialAdManager().bindPage(this).showAd(adInfo);
    }

    /**
     * 统计被选中的文件信息，并展示清理进度布局
     */
    private SelectedFileData getSelectedData() {
        // Besides counting, this shows the progress layout and resets the bar to 0.
        SelectedFileData tmpFileData = new SelectedFileData();

        View cleanProgressLayout = findViewById(R.id.clean_progress_layout);

        CleanProgressView pbClean = findViewById(R.id.pb_clean);
        TextView tvCleanLength = findViewById(R.id.tv_clean_length);
        TextView tvCleanUnity = findViewById(R.id.tv_clean_unity);

        cleanProgressLayout.setVisibility(View.VISIBLE);

        pbClean.setProgress(0);
        int selectCount = 0;
        long selectLength = 0;
        for (JunkFile junkFile : adapter.getData()) {
            // Only selected files that still exist are counted, so these totals can be lower than
            // the button's figures.
            if (junkFile.isSelected && junkFile.file != null && junkFile.file.exists()) {
                selectCount++;
                selectLength += junkFile.file.length();
            }
        }
        // A zero total shows a count instead: 3 selected empty files read "3 files".
        if (selectLength == 0) {
            tvCleanUnity.setText("files");
            tvCleanLength.setText(String.valueOf(selectCount));
        } else {
            String[] sizes = DataHelper.formatSize(selectLength).split(" ");
            tvCleanLength.setText(sizes[0]);
            tvCleanUnity.setText(sizes[1]);
        }
        tmpFileData.count = selectCount;
        tmpFileData.totalLength = selectLength;

        return tmpFileData;
    }

    /**
     * 展示分析结果的插屏广告，并延迟隐藏扫描布局
     */
    private void showAnalyzeAd(int fileCount) {
        // The file count is passed to the ad through setFileSize.
        InterstitialAdInfo adInfo = new InterstitialAdInfo()
                .setPosition("interstitial_analyze_file_result_open")
                .setPageName(getPageName())
                .setAnalyzeExtraInfo(new AnalyzeExtraInfo().setFileSize(fileCount));
        new InterstitialAdManager().bindPage(this).showAd(adInfo);
        // The overlay is hidden and the bars turned white 900 ms after the ad request.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.scanningLayout.setVisibility(View.GONE);
                setWhiteStatusBar();
            }
        }, 900);
    }

    /**
     * 删除选中的文件
     */
    private void deleteSelectedFiles() {
        // 通知首页需要重新刷新数据
        HomeFragment.isNeedReloadData = true;

        // The deletion result is not observed; the UI is driven by the animator, not by when the
        // deletion finishes.
        Observable.<String>create(emitter -> performDelete(emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String integer) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 发送清理完成事件
     *
     * @param fileCount 文件个数
     * @param totalLength 文件大小
     */
    private void notifyCleanFinishedWith(int fileCount, long totalLength) {
        CleanSuccessEvent cleanEvent = new CleanSuccessEvent();
        cleanEvent.aType = analysisType;
        cleanEvent.count = fileCount;
        cleanEvent.totalLength = totalLength;
        // topList carries the files left unchecked in the adapter at the time of posting.
        cleanEvent.topList = getUnselectedFiles();
        EventBus.getDefault().post(cleanEvent);
    }

    /**
     * 开始清理 动画
     *
     * @param selectedFileData 数据
     */
    private void startCleanAnimationWith(SelectedFileData selectedFileData) {
        CleanProgressView pbClean = findViewById(R.id.pb_clean);
        TextView tvCleanLength = findViewById(R.id.tv_clean_length);
        TextView tvCleanUnity = findViewById(R.id.tv_clean_unity);

        // Shows the progress views; passing false leaves the texts unchanged.
        toggleCleanViews(false);
        int finalCount = selectedFileData.count;
        long finalLength = selectedFileData.totalLength;

        // 进度条动画
        animator = ValueAnimator.ofInt(0, 100);
        // The progress runs 0 to 100 over 2000 ms, and each frame updates the bar and the
        // countdown text.
        animator.setDuration(2000);
        animator.addUpdateListener(animatedValue -> {
            updateCleanProgress(finalLength, finalCount, pbClean, tvCleanLength,
                    tvCleanUnity, animatedValue);
        });
        animator.addListener(new AnimatorListenerAdapter() {

            // Guards against finishing twice, since ValueAnimator.cancel calls onAnimationCancel
            // and then onAnimationEnd.
            private boolean canceled;

            @Override
            public void onAnimationCancel(Animator animation) {
                canceled = true;
                finishWithCleanResult(finalCount, finalLength);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (!canceled) {
                    finishWithCleanResult(finalCount, finalLength);
                }
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Deletion starts with the animation and runs alongside it on an IO thread.
                deleteSelectedFiles();
            }

        });
        animator.start();
    }

    /**
     * 递归获取分析类型对应的文件列表
     */
    public void analysisAllFile(File parentDir) {
        // Checked on entry and before each file, so a destroyed activity stops the walk early.
        if (isDestroy) {
            return;
        }
        // This local array shadows the field, so matches are added through this.files.
        File[] files = parentDir.listFiles();
        if (files != null && files.length > 0) {
            for (int z = 0; z < files.length; z++) {
                File file = files[z];
                if (file.isDirectory()) {
                    analysisAllFile(file);
                } else {
                    if (isDestroy) {
                        return;
                    }
                    switch (analysisType) {
                        case 1:
                            // Type 1 keeps files larger than 10485760 bytes (10 MiB).
                            if (file.length() > 10485760L) {
                                this.files.add(file);
                                binding.scanningLayout.addFile(file);
                            }
                            break;
                        case 2:
                            // Type 2 keeps files last modified more than 7776000000 ms (90 days)
                            // ago.
                            if ((System.currentTimeMillis() - file.lastModified()) > 7776000000L) {
                                this.files.add(file);
                                binding.scanningLayout.addFile(file);
                            }
                            break;
                        case 3:
                            // Type 3 keeps zero-length files.
                            if (file.length() == 0) {
                                this.files.add(file);
                                binding.scanningLayout.addFile(file);
                            }
                            break;
                        // Other types do not use this walk and add nothing.
                        default:
                            break;
                    }
                }
            }
        }
    }

    public static void startCurActivityFromAnalysisPage(Activity activity, int analysisType) {
        // Opens AnalysisActivity, not this page, asking it to go to clearing directly.
        Intent intent = new Intent(activity, AnalysisActivity.class);
        intent.putExtra(KEY_ANALYSIS_TYPE, analysisType);
        intent.putExtra("is_to_clear_directly", true);
        activity.startActivity(intent);
        // Passing 0, 0 disables the transition animation.
        activity.overridePendingTransition(0, 0);
    }

    /**
     * 打开当前的Activity
     */
    public static void startCurrentActivity(Activity context, int analysisType, int from) {
        // The caller's source value decides whether loadCachedFiles may reuse cached results.
        Intent intent = new Intent(context, ClearFileListActivity.class);
        intent.putExtra(KEY_ANALYSIS_TYPE, analysisType);
        intent.putExtra(KEY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    public void onDestroy() {
        // Stops the overlay's animations. Cancelling a running clean animator triggers
        // finishWithCleanResult through its cancel listener.
        binding.scanningLayout.cancelAllAnim();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
        }
        // Clears FileCache's analysis data on every destroy, whether or not a clean took place.
        FileCache.clearAnalysisData();
        super.onDestroy();
    }

    // ==================== 枚举 =====================

    /**
     * 页面来源
     */
    public @interface FromWhere {
        /**
         * The default source when the extra is missing; it never uses the cache.
         */
        int OTHER = 0;
        /**
         * Opened from an analysis card; the only source that allows cached results.
         */
        int ANALYSIS_CARD = 1;
    }

    /**
     * 选中文件的统计数据
     */
    public static class SelectedFileData {

        // 选择的文件个数
        public int count;

        // 选择文件的总大小
        public long totalLength;
    }
}
