/*
 * Shows scanned images in a two-column grid where the user can reorder, rename, edit, delete, add,
 * save or share them. The image list comes in the intent built by startCurActivity and becomes
 * ScanPrevItem entries numbered from 1. One ScanPrevListAdapter holds these entries, and the drag
 * callback, the delete event handler and onNewIntent all change its list in place. Later images
 * arrive through onNewIntent, which reads the same extra keys. Sharing as a PDF builds the file on
 * a background scheduler and keeps the subscription in disposable, so a repeat request or
 * onDestroy can drop it.
 */
package com.common.bisns.scan.prev;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.ad.AdManager;
import com.common.base.BaseActivity;
import com.common.bisns.scan.cmn.ScanHelper;
import com.common.bisns.scan.edit.SingleImgEditActivity;
import com.common.bisns.scan.event.ImgDeleteEvent;
import com.common.bisns.scan.save.ScanSaveActivity;
import com.common.bisns.scan.select.ImgSelectActivity;
import com.common.kernel.constant.CommonConstants;
import com.common.stats.scan.ScanStats;
import com.common.utils.RxTools;
import com.common.utils.file.ShareUtils;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.InputDialog;
import com.common.view.pop.ScanSharePop;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ScanImgPrevBinding;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.Check;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.core.util.ToastUtil;
import com.velvirio.kernel.ui.StatusBarUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 扫描页面
 */
public class ScanHubActivity extends BaseActivity {

    /**
     * Set in onCreate and left null if onCreate finishes early; showLoading, hideLoading and
     * getTitleText check for that.
     */
    public ScanImgPrevBinding binding;

    /**
     * The adapter's list is the only record of item order and numbers, and save and share read
     * files from it in the order shown.
     */
    public ScanPrevListAdapter adapter;

    /**
     * Holds the pending PDF build; each share request replaces it, and onDestroy disposes it.
     */
    public Disposable disposable;

    /**
     * Does nothing when activity is null. Both values are stored under the extra keys that
     * onCreate and onNewIntent read back.
     */
    public static void startCurActivity(Activity activity, ArrayList<File> imgList, int initPos) {
        if (activity == null) return;
        Intent intent = new Intent(activity, ScanHubActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("extra_key_img_list", imgList);
        bundle.putInt("extra_key_img_pos", initPos);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scan_img_prev;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTransparentStatusBar();

        //数据校验
        if (getIntent() == null) {
            finish();
            return;
        }

        //读取图片列表数据
        ArrayList<File> imgList =
                (ArrayList<File>) getIntent().getSerializableExtra("extra_key_img_list");
        // A missing image list closes the page before any view is bound or the adapter is created.
        if (imgList == null) {
            finish();
            return;
        }

        //转ScanPrevItem
        List<ScanPrevItem> itemList = ScanHelper.convertToScanPrevList(imgList, 1);

        binding = ScanImgPrevBinding.bind(findViewById(R.id.root_layout));

        //返回
        binding.ivBack.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        // The title starts as the default PDF name and later becomes the name used for both saving
        // and PDF sharing.
        binding.tvTitle.setText(ScanHelper.getDefPdfName());
        //重命名
        binding.ivRename.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                new InputDialog(ScanHubActivity.this)
                        .setTitle("Rename")
                        .setHint(binding.tvTitle.getText().toString())
                        .setNegativeText("CANCEL")
                        .setPositiveText("RENAME")
                        .setOnClickListener(new InputDialog.onBtnClickListener() {
                            @Override
                            public void onNegativeClick(InputDialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onPositiveClick(InputDialog dialog) {
                                dialog.dismiss();
                                // Blank or whitespace-only input falls back to the default name,
                                // so the title is never left empty.
                                String title = dialog.getInputContent().trim();
                                if (title.isEmpty()) {
                                    title = ScanHelper.getDefPdfName();
                                }
                                binding.tvTitle.setText(title);
                            }
                        }).show();
            }
        });

        //rv列表
        binding.rvList.setLayoutManager(new GridLayoutManager(this, 2));

        adapter = new ScanPrevListAdapter(itemList);

        binding.rvList.setAdapter(adapter);

        //条目点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads from this activity's adapter field rather than the listener's parameter,
                // and forwards the clicked position with the file to the edit page.
                ScanPrevItem item = ScanHubActivity.this.adapter.getData().get(position);
                //跳转到单张图片编辑页面
                SingleImgEditActivity.startCurActivityForSingleImg(ScanHubActivity.this
                        , item.file, position);
            }
        });

        //设置条目间距
        binding.rvList.addItemDecoration(new RecyclerView.ItemDecoration() {

            // These pixel sizes are converted once, when the decoration is created, not on every
            // layout pass.
            public final int topSpacing = DisplayUtil.dip2px(ScanHubActivity.this, 8f);
            public final int sideSpacing = DisplayUtil.dip2px(ScanHubActivity.this, 8f);
            public final int bottomSpacing = DisplayUtil.dip2px(ScanHubActivity.this, 12f);
            public final int wideSideSpacing = DisplayUtil.dip2px(ScanHubActivity.this, 24f);

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int pos = parent.getChildAdapterPosition(view);
                // The first two positions form the top row of the two-column grid, so only they
                // get top spacing.
                if (pos == 0 || pos == 1) {
                    outRect.top = topSpacing;
                }
                outRect.bottom = bottomSpacing;
                // Even positions are the left column and get the wide margin on their outer left
                // side; odd positions are the right column and get it on the right. For example,
                // position 3 gets left 8dp and right 24dp. A view with no adapter position gives
                // -1, and -1 % 2 is -1, which matches neither branch, so it gets no side spacing.
                int mod = pos % 2;
                if (mod == 0) {
                    outRect.left = wideSideSpacing;
                    outRect.right = sideSpacing;
                } else if (mod == 1) {
                    outRect.left = sideSpacing;
                    outRect.right = wideSideSpacing;
                }
            }
        });

        //拖动排序功能
        ImgDragCallback callback = new ImgDragCallback(adapter);
        ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
        // Attaching the helper is what links the drag callback to the grid; without it dragging
        // does nothing.
        touchHelper.attachToRecyclerView(binding.rvList);

        //保存
        binding.tvSave.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                List<ScanPrevItem> data = adapter.getData();
                // An empty list opens no save page, but the click is still counted below.
                if (Check.isNotEmpty(data)) {
                    ArrayList<File> list = new ArrayList<>();
                    for (ScanPrevItem item : data) {
                        list.add(item.file);
                    }
                    // The trimmed title becomes the document name passed to the save page.
                    String name = getTitleText();
                    //跳转去保存页面
                    ScanSaveActivity.startCurActivity(ScanHubActivity.this, name, list);
                }

                ScanStats.onClickScanHubSave();
            }
        });

        //导入图片
        binding.ivImport.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                ImgSelectActivity.startCurActivity(ScanHubActivity.this, "scan_prev");
            }
        });

        //拖动引导动画点击
        binding.dragAnimLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the guide hides it and restores the transparent status bar.
                // Returning false leaves the touch unconsumed.
                binding.dragAnimLayout.setVisibility(View.GONE);
                setTransparentStatusBar();
                return false;
            }
        });

        //gotIt 点击
        binding.tvGotIt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                binding.dragAnimLayout.setVisibility(View.GONE);
                setTransparentStatusBar();
            }
        });

        //分享
        binding.tvShare.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {

                PopupWindow popupWindow = new ScanSharePop(ScanHubActivity.this, new ScanSharePop.ShareListener() {
                    @Override
                    public void onShareImgs() {
                        //分享图片列表
                        List<ScanPrevItem> data = adapter.getData();
                        // Files are collected in the grid's current order, so the shared images
                        // follow any drag reordering.
                        List<File> list = new ArrayList<>();
                        for (ScanPrevItem item : data) {
                            list.add(item.file);
                        }
                        ShareUtils.shareImgList(ScanHubActivity.this, list);
                    }

                    @Override
                    public void onSharePdf() {
                        //分享pdf
                        sharePdf();
                    }
                });

                int xOff = DisplayUtil.dip2px(ScanHubActivity.this, 16f);
                // Places the popup above the bottom bar with an 8dp gap, 16dp in from the end
                // edge.
                int yOff = (int) binding.bottomContainer.getHeight()
                        + DisplayUtil.dip2px(ScanHubActivity.this, 8f);

                popupWindow.showAtLocation(binding.tvShare, Gravity.BOTTOM | Gravity.END, xOff, yOff);
            }
        });

        //展示拖动引导动画
        showDragAnimIfNeeded();

        //展示插页广告
        showInterstitialAd();
        //横幅广告
        loadBannerAd();
    }

    /**
     * 加载横幅广告
     */
    public void loadBannerAd() {
        // The banner is placed in the adContainer view, so this must run after binding is set.
        AdManager.showBannerAd(this
                , "banner_scan_hub_bottom", binding.adContainer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any PDF build still running when the page is destroyed.
        RxTools.disposeDisposable(disposable);
    }

    /**
     * 分享PDF
     */
    public final void sharePdf() {
        showLoading();

        // Drops an unfinished earlier build before starting a new one, so two quick requests do
        // not produce two shares.
        RxTools.disposeDisposable(disposable);

        Observable.create(new ObservableOnSubscribe<File>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<File> emitter) throws Exception {
                // Pages follow the current order of the adapter list, so dragging changes the page
                // order of the PDF.
                List<ScanPrevItem> data = adapter.getData();
                List<File> list = new ArrayList<>();
                for (ScanPrevItem item : data) {
                    list.add(item.file);
                }
                // The PDF file name is the trimmed title plus ".pdf". An exception thrown from
                // generatePdf goes to onError.
                emitter.onNext(ScanHelper.generatePdf(list, getTitleText() + ".pdf"));
                emitter.onComplete();
            }
        }).subscribeOn(VelvirioSchedulers.maxPriorityThread())
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Kept so a later sharePdf call or onDestroy can cancel this run.
                        disposable = d;
                    }

                    @Override
                    public void onNext(@NonNull File pdfFile) {
                        hideLoading();
                        ShareUtils.shareFile(ScanHubActivity.this, pdfFile);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // Clears the spinner and shows a toast; nothing retries the build.
                        hideLoading();
                        ToastUtil.showToast("Share Failed");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showLoading() {
        if (binding == null) return;
        binding.pbLoadingData.setVisibility(View.VISIBLE);
    }

    private void hideLoading() {
        if (binding == null) return;
        binding.pbLoadingData.setVisibility(View.GONE);
    }

    /**
     * 获取标题内容
     *
     * @return 获取标题
     */
    public final String getTitleText() {
        // Returns an empty string when the views were never bound.
        if (binding == null) return "";
        return binding.tvTitle.getText().toString().trim();
    }

    /**
     * 展示拖动排序的引导动画
     */
    public final void showDragAnimIfNeeded() {
        if (adapter == null) return;
        List<ScanPrevItem> data = adapter.getData();
        // With fewer than two images there is nothing to reorder, so the guide stays hidden.
        if (data.size() < 2) {//小于2张图片时，不展示
            binding.dragAnimLayout.setVisibility(View.GONE);
            setTransparentStatusBar();
        } else {
            //展示拖动排序的引导动画
            boolean hasShownDragAnim =
                    SPManager.getBooleanValue(CommonConstants.COMMON_FILE
                            , "sp_key_scan_drag_anim", false);
            // The preference is set to true as soon as the guide is shown. After that, later
            // calls, including those in later launches, take the hidden branch.
            if (!hasShownDragAnim) {
                // While the guide shows, the status bar takes the black_50 color; hiding the guide
                // resets it through setTransparentStatusBar.
                binding.dragAnimLayout.setVisibility(View.VISIBLE);
                //状态栏
                StatusBarUtil.setColor(this, getResources().getColor(R.color.black_50)
                        , 0);
                StatusBarUtil.setLightMode(this);
                SPManager.setBooleanValue(CommonConstants.COMMON_FILE
                        , "sp_key_scan_drag_anim", true);
            } else {
                binding.dragAnimLayout.setVisibility(View.GONE);
                setTransparentStatusBar();
            }
        }
    }

    public final void setTransparentStatusBar() {
        // The transparent color comes from the materialripple library's resources, not the app's
        // own R.
        int resId = com.balysv.materialripple.R.color.transparent;
        StatusBarUtil.setColor(this, getResources().getColor(resId), 0);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    public String getPageName() {
        return "scan_img_hub";
    }

    /**
     * Runs on the main thread because it changes the adapter.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onImgDeleteEvent(ImgDeleteEvent event) {
        if (adapter == null) return;
        //图片删除
        List<ScanPrevItem> data = adapter.getData();
        int pos = event.getPos();
        // Out-of-range positions are ignored. Every item after the deleted one has its number
        // lowered by one before removal. For example, deleting index 1 of four items turns numbers
        // 3 and 4 into 2 and 3.
        if (pos >= 0 && pos < data.size()) {
            for (int i = pos + 1, size = data.size() - 1; i <= size; ++i) {
                ScanPrevItem item = data.get(i);
                item.num--;
            }

            adapter.removeAt(pos);
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //替换指定位置的图片，或追加新图片
        int pos = intent.getIntExtra("extra_key_img_pos", -1);
        ArrayList<File> list = (ArrayList<File>) intent.getSerializableExtra("extra_key_img_list");
        if (Check.isNotEmpty(list)) {
            // A valid position replaces only that item's file, using the first file in the list.
            // Any other position appends all the files after the last item.
            if (pos >= 0 && pos < adapter.getData().size()) {
                ScanPrevItem item = adapter.getData().get(pos);
                item.file = list.get(0);
                adapter.notifyItemChanged(pos);
            } else {
                int curItemSize = adapter.getData().size();
                // The second argument is one past the current size, in the role that 1 plays in
                // onCreate, so new items continue after the existing ones.
                List<ScanPrevItem> itemList = ScanHelper
                        .convertToScanPrevList(list, curItemSize + 1);
                // Inserting at index curItemSize puts the new items at the end of the list.
                adapter.addData(curItemSize, itemList);
            }
        }

        //展示拖动排序的引导动画
        showDragAnimIfNeeded();
    }

    /**
     * 显示插页广告
     */
    private void showInterstitialAd() {
        // Called once from onCreate, after the views are set up.
        AdManager.showInterstitialAd(this, "interstitial_scan_hub");
    }
}
