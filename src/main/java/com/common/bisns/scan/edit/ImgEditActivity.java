/*
 * A multi-image editing screen. It reads a list of image files and a start index from the intent
 * and shows each file in a pager that the user cannot swipe. The user can rotate or reset the
 * current page, delete it, and pick a filter for the current page or for all pages. Done crops
 * every page into an array in pager order, then a 600 ms timer waits until all crops have reported
 * back and, when interstitials are on, until one can show or 6 seconds pass. It then opens the hub
 * screen with the results and closes. The visible loading bar doubles as the busy flag that blocks
 * repeat Done clicks, and subclasses supply onClickDone, which runs before cropping starts.
 */
package com.common.bisns.scan.edit;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.ad.AdManager;
import com.common.base.BaseActivity;
import com.common.bisns.scan.edit.crop.ImgCropListener;
import com.common.bisns.scan.edit.filter.FilterSelectedEvent;
import com.common.bisns.scan.edit.filter.ImgFilterAdapter;
import com.common.bisns.scan.edit.filter.ImgFilterEntity;
import com.common.bisns.scan.edit.filter.ImgFilterHelper;
import com.common.bisns.scan.event.EditDoneEvent;
import com.common.bisns.scan.event.ImgDeleteEvent;
import com.common.bisns.scan.prev.ScanHubActivity;
import com.common.stats.scan.ScanStats;
import com.common.utils.DialogUtils;
import com.common.utils.RxTools;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.ConfirmDialog;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ScanImgEditBinding;
import com.soldaren.admodule.ad.base.AdInfo;
import com.soldaren.admodule.ad.callback.AdListener;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.kernel.ui.StatusBarUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageFilter;

import org.greenrobot.eventbus.EventBus;

/**
 * 多张图片编辑界面
 */
public abstract class ImgEditActivity extends BaseActivity {

    public static final String TAG = "ImgEditActivity";
    /**
     * Intent extra keys read in onCreate: the list must be a serializable ArrayList of File, and
     * the position is an int that defaults to -1 when absent.
     */
    public static final String EXTRA_KEY_IMG_LIST = "extra_key_img_list";
    public static final String EXTRA_KEY_IMG_POS = "extra_key_img_pos";

    /**
     * Counts crop callbacks since the last Done click. It is reset to 0 on each click, and when it
     * equals the result array length the work is complete; atomic increments keep the count exact.
     */
    public final AtomicInteger finishCounter = new AtomicInteger(0);

    public ScanImgEditBinding binding;
    public ImgEditPagerAdapter pagerAdapter;

    protected DoneClickListener doneClickListener;
    /**
     * Start index from the intent, or -1. It is passed on to the hub screen, and delete events are
     * posted only when it is 0 or more.
     */
    public int imgPos;
    /**
     * Set on the first banner load so that every page view is reset only once, however often the
     * banner reloads.
     */
    protected boolean isBannerAdLoaded;

    /**
     * The progress bar's visibility is also what isProgressing reads, so showing it blocks Done.
     * The null check makes this a no-op before binding is set.
     */
    private void showLoading() {
        if (binding == null) return;
        binding.pbLoadingData.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (binding == null) return;
        binding.pbLoadingData.setVisibility(View.GONE);
    }

    /**
     * Must run after pagerAdapter is created, because it attaches the adapter to the pager and
     * calls updateIndicator, which reads the page count.
     */
    private void initView() {
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });
        binding.ivDel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Deletion happens only on the positive button; the negative button just closes
                // the dialog.
                DialogUtils.showDeleteImgDialog(ImgEditActivity.this, new ConfirmDialog.onBtnClickListener() {
                    @Override
                    public void onNegativeClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        removeCurrentImage();
                    }
                });
            }
        });

        doneClickListener = new DoneClickListener();
        binding.tvDone.setOnClickListener(doneClickListener);

        // With swiping off, pages change only through the previous/next buttons, and each change
        // still reaches onPageSelected to refresh the indicator.
        binding.vpList.setPagingEnabled(false);
        binding.vpList.setAdapter(pagerAdapter);
        binding.vpList.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        updateIndicator();

        binding.tvPre.setOnClickListener(view -> goPrevious(view));
        binding.tvNext.setOnClickListener(view -> goNext(view));

        binding.rvFilter.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // Spacing for the filter strip: the first item gets 16dp on the left and 6dp on the right,
        // the last gets 6dp and 16dp, and the others 6dp on both sides. With one item, position 0
        // takes the first branch, so it gets 16dp left and 6dp right. No offsets are set until a
        // BaseQuickAdapter is attached.
        binding.rvFilter.addItemDecoration(new RecyclerView.ItemDecoration() {
            public final int edgePadding = DisplayUtil.dip2px(AppModule.provideAppContext(), 16f);
            public final int itemPadding = DisplayUtil.dip2px(AppModule.provideAppContext(), 6f);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                RecyclerView.Adapter rvAdapter = binding.rvFilter.getAdapter();
                if (!(rvAdapter instanceof BaseQuickAdapter)) {
                    return;
                }
                final BaseQuickAdapter adapter = (BaseQuickAdapter) rvAdapter;

                int pos = parent.getChildAdapterPosition(view);
                if (pos == 0) {
                    outRect.left = edgePadding;
                    outRect.right = itemPadding;
                } else if (pos == adapter.getData().size() - 1) {
                    outRect.left = itemPadding;
                    outRect.right = edgePadding;
                } else {
                    outRect.left = itemPadding;
                    outRect.right = itemPadding;
                }
            }
        });

        // Rotations and the reset below act only on the current page, and do nothing when the
        // adapter has no view at that position.
        binding.tvRotateLeft.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int currentPos = binding.vpList.getCurrentItem();
                ImgEditView view = pagerAdapter.getView(currentPos);
                if (view != null) {
                    view.rotateByAngle(-90);
                }
            }
        });
        binding.tvRotateRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int currentPos = binding.vpList.getCurrentItem();
                ImgEditView view = pagerAdapter.getView(currentPos);
                if (view != null) {
                    view.rotateByAngle(90);
                }
            }
        });
        binding.tvCropAll.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                int currentPos = binding.vpList.getCurrentItem();
                ImgEditView view = pagerAdapter.getView(currentPos);
                if (view != null) {
                    view.resetView();
                }
            }
        });
        // Toggles the filter panel: it hides the panel if visible, otherwise showFilterLayout
        // shows it and refreshes its adapter.
        binding.tvFilter.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (binding.filterLayout.getVisibility() == View.VISIBLE) {
                    binding.filterLayout.setVisibility(View.GONE);
                } else {
                    showFilterLayout();
                }
            }
        });
    }

    /**
     * Called by DoneClickListener after the loading bar is shown and before any page is cropped.
     */
    public abstract void onClickDone();

    /**
     * Does nothing on the first page, so the index never goes below 0; goNext likewise stops at
     * count - 1.
     */
    public final void goPrevious(View view) {
        int currentPos = binding.vpList.getCurrentItem();
        if (currentPos > 0) {
            binding.vpList.setCurrentItem(currentPos - 1);
        }
    }

    public final void goNext(View view) {
        final int currentPos = binding.vpList.getCurrentItem();
        if (currentPos < pagerAdapter.getCount() - 1) {
            binding.vpList.setCurrentItem(currentPos + 1);
        }
    }

    /**
     * A single page hides the whole indicator group. Otherwise the current item is shown 1-based:
     * item 0 of 3 shows "1/3" with previous disabled, and item 2 shows "3/3" with next disabled.
     * The clamp keeps the number within the count; with zero pages, as after the last deletion, it
     * gives "0/0".
     */
    public final void updateIndicator() {
        int totalCount = pagerAdapter.getCount();
        if (totalCount == 1) {
            binding.groupIndicator.setVisibility(View.GONE);
            return;
        }

        binding.groupIndicator.setVisibility(View.VISIBLE);

        int curPos = binding.vpList.getCurrentItem() + 1;
        if (curPos > totalCount) {
            curPos = totalCount;
        }

        binding.tvIndicator.setText(curPos + "/" + totalCount);

        if (curPos == 1) {
            binding.tvPre.setEnabled(false);
        } else {
            binding.tvPre.setEnabled(true);
        }
        if (curPos >= totalCount) {
            binding.tvNext.setEnabled(false);
        } else {
            binding.tvNext.setEnabled(true);
        }
    }

    /**
     * Finishes early, before binding or pagerAdapter are set, when the intent or its file list is
     * missing.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setColor(this, getResources().getColor(com.balysv.materialripple.R.color.transparent), 0);
        StatusBarUtil.setLightMode(this);

        ArrayList<File> fileList;
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        fileList = (ArrayList<File>) intent.getSerializableExtra(EXTRA_KEY_IMG_LIST);
        if (fileList == null) {
            finish();
            return;
        }

        imgPos = intent.getIntExtra(EXTRA_KEY_IMG_POS, -1);

        // This binds rather than inflates, so root_layout must already be in the content view. It
        // has to come before the adapter, which is given binding.attachContainer.
        binding = ScanImgEditBinding.bind(findViewById(R.id.root_layout));
        pagerAdapter = new ImgEditPagerAdapter(this, fileList, binding.attachContainer);

        initView();

        loadBannerAd();
        if (isEnableIntAd()) {
            showIntAd();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_img_edit;
    }

    /**
     * 是否开启 Banner 广告
     */
    public boolean isEnableBannerAd() {
        return false;
    }

    /**
     * 是否开启 插屏 广告
     */
    public boolean isEnableIntAd() {
        // Also decides, in the Done timer, whether to wait for an interstitial or navigate on the
        // first tick after all crops finish.
        return true;
    }

    public boolean isProgressing() {
        return binding.pbLoadingData.getVisibility() == View.VISIBLE;
    }

    /**
     * Only the first onAdLoaded resets every page view in the adapter; later loads leave the views
     * alone because of the flag.
     */
    public void loadBannerAd() {
        AdManager.showBannerAd(this, "banner_image_edit_bottom", binding.adContainer, new AdListener() {
            @Override
            public void onAdLoaded(AdInfo adInfo) {
                super.onAdLoaded(adInfo);
                if (!isBannerAdLoaded) {
                    isBannerAdLoaded = true;
                    for (ImgEditView view : pagerAdapter.getViewList()) {
                        view.resetView();
                    }
                }
            }
        });
    }

    public final void showIntAd() {
    }

    //<editor-fold desc="Back">

    @Override
    public void onBackPressed() {
        // Leaves at once when there are no views or none has been edited; otherwise it leaves only
        // after the discard dialog is confirmed.
        if (Check.isEmpty(pagerAdapter.getViewList())) {
            super.onBackPressed();
            return;
        }

        if (!hasEditedView()) {
            super.onBackPressed();
            return;
        }

        DialogUtils.showDiscardEditsDialog(this, new ConfirmDialog.onBtnClickListener() {
            @Override
            public void onNegativeClick(ConfirmDialog dialog) {
                dialog.dismiss();
            }

            @Override
            public void onPositiveClick(ConfirmDialog dialog) {
                dialog.dismiss();
                superOnBackPressed();
            }
        });
    }

    /**
     * Inside the anonymous dialog listener, super would mean the listener's superclass. This
     * helper reaches the Activity's own back handling and skips the edit check above.
     */
    private void superOnBackPressed() {
        super.onBackPressed();
    }

    //</editor-fold>

    @Override
    public void onDestroy() {
        // Disposing the timer stops later ticks from calling navigateToHub and finish after the
        // activity is destroyed.
        super.onDestroy();
        if (doneClickListener != null) {
            doneClickListener.disposeTimer();
        }
    }

    /**
     * Holds the state of one Done run: the start time for the duration stat, the result array, and
     * the all-cropped flag that the timer polls.
     */
    public class DoneClickListener extends NoDoubleClickListener {

        public long beginTime;
        public Disposable disposable;

        /**
         * Indexed like the pager's view list; slot i holds the cropped file for view i, or the
         * original file when there was no crop or the crop failed.
         */
        public File[] fileList;
        public boolean isDone;

        public void disposeTimer() {
            RxTools.disposeDisposable(disposable);
        }

        @Override
        public void onNoDoubleClick(View v) {
            // Ignores clicks while the loading bar is visible, including during a running Done or
            // an apply-to-all filter job.
            if (isProgressing()) {
                return;
            }

            showLoading();

            onClickDone();

            // Reset before the crop loop so that a callback from this run, even one that fires
            // straight away, never meets a flag or count left over from an earlier click.
            beginTime = System.currentTimeMillis();
            isDone = false;
            finishCounter.set(0);
            final List<ImgEditView> viewList = pagerAdapter.getViewList();
            fileList = new File[viewList.size()];
            for (int i = 0, len = viewList.size(); i < len; i++) {
                final int index = i;
                final ImgEditView view = viewList.get(i);
                // All three outcomes store a file at this view's index, so each view that reports
                // exactly once adds one to the count.
                view.cropImg(new ImgCropListener() {
                    @Override
                    public void onCropSuccess(File oldFile, Uri newFileUri) {
                        storeFile(index, new File(newFileUri.getPath()));
                    }

                    @Override
                    public void onCropFailure(File oldFile) {
                        storeFile(index, oldFile);
                    }

                    @Override
                    public void onNoCrop(File oldFile) {
                        storeFile(index, oldFile);
                    }
                });
            }

            startAdTimer();
        }

        /**
         * Allocates the array lazily if needed, stores the file at its slot, and counts. For
         * example, with 3 views the third callback of any kind makes the count 3, equal to the
         * length, so isDone becomes true whatever the order of completion.
         */
        public final void storeFile(int pos, File file) {
            if (fileList == null) {
                fileList = new File[pagerAdapter.getViewList().size()];
            }
            fileList[pos] = file;

            int count = finishCounter.incrementAndGet();
            if (count == fileList.length) {
                isDone = true;
            }
        }

        /**
         * Ticks every 600 ms on the main thread and does nothing until isDone. With interstitials
         * on, tick n stands for (n + 1) * 600 ms, so it leaves as soon as an interstitial can
         * show, and at the latest at n = 9, when 10 * 600 = 6000. With them off, it leaves on the
         * first tick after isDone.
         */
        public final void startAdTimer() {
            RxTools.disposeDisposable(disposable);
            Observable.interval(600, TimeUnit.MILLISECONDS)
                    .observeOn(VelvirioSchedulers.mainThread()).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposable = d;
                }

                @Override
                public void onNext(Long aLong) {
                    if (!isDone) {
                        return;
                    }

                    if (isEnableIntAd()) {
                        long time = (aLong + 1) * 600;
                        if (AdManager.canInterstitialAdShow() || time >= 6 * 1000) {
                            // cur ad shown or timer timeout.
                            RxTools.disposeDisposable(disposable);

                            hideLoading();

                            navigateToHub();

                            ScanStats.onScanEditDoneTimeReport(
                                    System.currentTimeMillis() - beginTime);
                        }
                    } else {
                        RxTools.disposeDisposable(disposable);

                        navigateToHub();

                        ScanStats.onScanEditDoneTimeReport(System.currentTimeMillis() - beginTime);
                    }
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
         * Passes the results in pager order plus imgPos to the hub, posts EditDoneEvent on the
         * default EventBus, then finishes this screen.
         */
        public final void navigateToHub() {
            ArrayList<File> list = new ArrayList<>(Arrays.asList(fileList));
            ScanHubActivity.startCurActivity(ImgEditActivity.this, list, imgPos);
            EventBus.getDefault().post(new EditDoneEvent());
            ImgEditActivity.this.finish();
        }
    }

    /**
     * May return null when the adapter has no view for the current item.
     */
    public final ImgEditView getCurrentImgView() {
        return pagerAdapter.getView(binding.vpList.getCurrentItem());
    }

    /**
     * True as soon as any page reports an edit; false for a null or empty view list.
     */
    public final boolean hasEditedView() {
        List<ImgEditView> list = pagerAdapter.getViewList();
        if (Check.isEmpty(list)) {
            return false;
        }

        for (ImgEditView view : list) {
            if (view.isViewEdited()) {
                return true;
            }
        }

        return false;
    }

    //<editor-fold desc="Insert Filter">

    public final void showFilterLayout() {
        // Always shows the panel first, then returns early if there is no current view. An
        // existing adapter is reused only when its stored bitmap is the same object as the current
        // view's origin bitmap; it then just re-marks the selection. Otherwise a new adapter and
        // new listeners are built.
        if (binding == null) return;

        binding.filterLayout.setVisibility(View.VISIBLE);

        final ImgEditView curView = getCurrentImgView();
        if (curView == null) return;

        Class<? extends GPUImageFilter> curFilterClass = curView.getImgFilterClass();

        final Bitmap originBitmap = curView.getOriginImgBitmap();

        RecyclerView.Adapter adapter = binding.rvFilter.getAdapter();
        if (adapter instanceof ImgFilterAdapter) { // not first time.
            ImgFilterAdapter existFilterAdapter = (ImgFilterAdapter) adapter;
            if (originBitmap == existFilterAdapter.getBitmap()) {
                markSelectedFilter(existFilterAdapter.getData(), curFilterClass);
                existFilterAdapter.notifyDataSetChanged();
                return;
            }
        }

        // first time.

        List<ImgFilterEntity> list = ImgFilterHelper.getFilterList();
        markSelectedFilter(list, curFilterClass);

        final ImgFilterAdapter filterAdapter = new ImgFilterAdapter(list);
        int maxSize = DisplayUtil.dip2px(getApplicationContext(), 64);
        // Preloads a thumbnail of at most 64dp square from the page file. If loading fails, the
        // adapter falls back to the full origin bitmap. Returning false lets Glide carry on with
        // its normal handling.
        Glide.with(this).asBitmap().load(curView.getFile())
                .apply(RequestOptions.overrideOf(maxSize, maxSize))
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        filterAdapter.setBitmap(originBitmap);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        filterAdapter.setBitmap(resource);
                        return false;
                    }
                }).preload();

        binding.rvFilter.setAdapter(filterAdapter);
        // curView and originBitmap here are the values captured when this adapter was built.
        // Clicking the selected row does nothing. Otherwise only rows whose flag changes are
        // refreshed with a payload: moving from row 2 to row 4 refreshes just rows 4 and 2.
        filterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                final List<ImgFilterEntity> dataList = filterAdapter.getData();
                if (dataList.get(position).isCurSelectedFilter) {
                    return;
                }

                for (int i = 0; i < dataList.size(); i++) {
                    final ImgFilterEntity entity = dataList.get(i);
                    boolean needRefresh = false;
                    if (i == position) {
                        needRefresh = !entity.isCurSelectedFilter;
                        entity.isCurSelectedFilter = true;
                        // Apply-all filters every page in the background, while the other branch
                        // filters only the captured view, asynchronously from its origin bitmap.
                        if (binding.cbFilterApplyAll.isChecked()) {
                            applyFilterToAll(entity.filterClass);
                        } else {
                            curView.setImgFilterClassAsync(entity.filterClass, originBitmap);
                        }
                    } else {
                        needRefresh = entity.isCurSelectedFilter;
                        entity.isCurSelectedFilter = false;
                    }

                    if (needRefresh) {
                        filterAdapter.notifyItemChanged(i, new FilterSelectedEvent());
                    }
                }
            }
        });

        // Checking applies the currently marked filter to every page; unchecking restores each
        // page except the current one.
        binding.cbFilterApplyAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    ImgFilterEntity curFilterEntity = getSelectedFilter();
                    if (curFilterEntity != null) {
                        applyFilterToAll(curFilterEntity.filterClass);
                    }
                } else {
                    restoreFilters();
                }
            }

            // Returns the first marked entry, or null when the list is empty or nothing is marked,
            // in which case checking the box changes nothing.
            public ImgFilterEntity getSelectedFilter() {
                List<ImgFilterEntity> dataList = filterAdapter.getData();
                if (Check.isEmpty(dataList)) {
                    return null;
                }

                ImgFilterEntity result = null;
                for (ImgFilterEntity entity : dataList) {
                    if (entity.isCurSelectedFilter) {
                        result = entity;
                        break;
                    }
                }

                return result;
            }
        });
    }

    /**
     * Compares classes by reference, so a null filter class marks exactly the entries whose
     * filterClass is also null, and every other entry is unmarked.
     */
    public final void markSelectedFilter(List<ImgFilterEntity> list, @Nullable Class<? extends GPUImageFilter> filterClass) {
        if (Check.isEmpty(list)) {
            return;
        }

        for (int i = 0; i < list.size(); i++) {
            ImgFilterEntity entity = list.get(i);
            entity.isCurSelectedFilter = filterClass == entity.filterClass;
        }
    }

    /**
     * A null class clears the filter on every view right away, on the calling thread and without
     * the loading bar. Any other class is applied in the background while loading is shown, and
     * loading is hidden on success or error.
     */
    public final void applyFilterToAll(final Class<? extends GPUImageFilter> filterClass) {
        if (pagerAdapter == null) {
            return;
        }

        final List<ImgEditView> viewList = pagerAdapter.getViewList();
        if (Check.isEmpty(viewList)) {
            return;
        }

        if (filterClass == null) {
            for (final ImgEditView view : viewList) {
                view.toNoneFilter();
            }

            return;
        }

        showLoading();

        // Weak references let views that are collected while the job runs be skipped rather than
        // kept alive by it.
        final List<WeakReference<ImgEditView>> weakViews = new ArrayList<>();
        for (final ImgEditView view : viewList) {
            weakViews.add(new WeakReference<>(view));
        }

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                for (WeakReference<ImgEditView> weakView : weakViews) {
                    final ImgEditView view = weakView.get();
                    if (view == null) {
                        continue;
                    }

                    // Each view is filtered from its own origin bitmap, not from the bitmap of the
                    // view the filter was picked on.
                    view.setImgFilterClassSync(filterClass, view.getOriginImgBitmap());
                }

                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Added to the inherited compositeDisposable, so the subscription is
                        // tracked with the activity's others.
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Same background pattern as applyFilterToAll, but it calls restoreFilter on every view except
     * the current one, which keeps the filter just chosen on it.
     */
    public final void restoreFilters() {
        showLoading();

        final List<ImgEditView> viewList = pagerAdapter.getViewList();
        if (Check.isEmpty(viewList)) {
            return;
        }

        final List<WeakReference<ImgEditView>> weakViews = new ArrayList<>();
        for (final ImgEditView view : viewList) {
            weakViews.add(new WeakReference<>(view));
        }

        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> e) throws Exception {
                ImgEditView curView = getCurrentImgView();
                for (WeakReference<ImgEditView> wview : weakViews) {
                    final ImgEditView view = wview.get();
                    if (view == null) {
                        continue;
                    }
                    if (curView == view) {
                        continue;
                    }

                    view.restoreFilter();
                }

                e.onNext(true);
                e.onComplete();
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        hideLoading();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    //</editor-fold>

    public final void removeCurrentImage() {
        int currentPos = binding.vpList.getCurrentItem();

        // remove
        pagerAdapter.removeTargetView(currentPos);

        // Runs on a later turn of the main loop, after the removal, to refresh the indicator and
        // to close the screen when no pages remain. The delete event carries the intent's imgPos,
        // not the removed page's index.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                updateIndicator();

                if (pagerAdapter.getCount() == 0) {
                    finish();
                }

                if (imgPos >= 0) {
                    EventBus.getDefault().post(new ImgDeleteEvent(imgPos));
                }
            }
        });
    }

}
