/*
 * Drives the storage-analysis tab, which holds a used-storage ring, five floating shortcut labels,
 * a two-column grid of cleanup categories, a one-time countdown tip and an overlay-permission
 * dialog. Every entry point builds a DocFile with a type code and passes it to jumpToSpecPage,
 * which first demands read/write permission. A refused click is parked in pendingDocFile and
 * replayed by continueAfterPermission once doAfterPmnGranted runs. The tip and the overlay dialog
 * exclude each other: the dialog never opens while the tip is visible, and hiding the tip is the
 * usual trigger for offering it. Grid data is loaded through AnalyzeHelper and shown by notifying
 * the adapter.
 */
package com.common.bisns.main.analyze;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.common.app.MemoryCache;
import com.common.bisns.analysis.AnalysisActivity;
import com.common.bisns.analysis.AnalyzeHelper;
import com.common.bisns.analysis.clean.ClearFileListActivity;
import com.common.bisns.main.BaseMainFragment;
import com.common.bisns.main.MainActivity;
import com.common.bisns.main.adapters.DocFile;
import com.common.kernel.constant.CommonConstants;
import com.common.stats.ClickStats;
import com.common.utils.AppConfigHelper;
import com.common.utils.AppTools;
import com.common.utils.DataHelper;
import com.common.utils.PermissionUtils;
import com.common.utils.RxTools;
import com.common.view.NoDoubleClickListener;
import com.common.view.dialog.PopAnPmnDialog;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.FragmentAnalyzeBinding;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.core.util.DisplayUtil;
import com.velvirio.rx.schedulers.VelvirioSchedulers;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class AnalyzeFragment extends BaseMainFragment implements View.OnClickListener {

    /**
     * Static flag that onFragmentResume reads and clears; when set, the grid is rebound so it
     * picks up whatever AnalyzeHelper now holds.
     */
    public static boolean isNeedReloadAnalyzeData = false;
    /**
     * Seconds displayed at the start; startCountdown counts from this value down to 0 and then
     * jumps to the scan page.
     */
    public static final int TIP_COUNTDOWN = 6;//设置清理剩余倒计时时长
    /**
     * Upper bound in milliseconds for each floating label's random start delay, so the five labels
     * bob out of phase.
     */
    public static final long RANDOM_DURATION = 2000L;//浮标随机动画最长延迟时间
    public FragmentAnalyzeBinding binding;
    public AnalyzeAdapter adapter;
    public Disposable countdownDisposable;
    public PopAnPmnDialog popDialog;//悬浮窗权限弹窗
    public DocFile pendingDocFile;//动态权限还没有获取前，记录之前用户点击的项，校验通过后跳转对应页

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentAnalyzeBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public boolean isHaveDialogShowing() {
        if (binding == null) {
            return false;
        }
        //倒计时提示显示中，视为有弹窗
        if (binding.cvTip.getVisibility() == View.VISIBLE) {
            return true;
        }
        //悬浮窗权限弹窗显示中
        if (popDialog != null && popDialog.isShowing()) {
            return true;
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        // The countdown is disposed and the tip animation cancelled before binding is cleared,
        // because both the tick handler and cancelTipAnimation dereference binding.
        super.onDestroyView();
        RxTools.disposeDisposable(countdownDisposable);
        cancelTipAnimation();
        binding = null;
    }

    @Override
    public String getPageName() {
        return "main_analyze";
    }

    @Override
    public void onFragmentResume(boolean show, boolean first) {
        super.onFragmentResume(show, first);
        // The countdown check runs whenever show is false, and runs when show is true only if the
        // configured default tab is not "AN". In both cases searchTag is true, so a missing
        // permission just ends the check without offering the dialog.
        if (!show) {
            checkToShowCountdownView(true);
        } else {
            if (!"AN".equalsIgnoreCase(AppConfigHelper.getInstance().getDefTab())) {//默认tab不是分析页时才做弹窗检测
                checkToShowCountdownView(true);
            }
        }

        if (isNeedReloadAnalyzeData) {
            // Cleared before the refresh, so later resumes do not rebind again until the flag is
            // set anew.
            isNeedReloadAnalyzeData = false;
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }

        //没有悬浮窗权限时显示入口
        if (AppTools.canDrawOverlays()) {
            binding.tvPopPmn.setVisibility(View.GONE);
        } else {
            binding.tvPopPmn.setVisibility(View.VISIBLE);
        }
        //每次回到界面就重置 analyze_tab_show 记录
        SPManager.setLongValue(CommonConstants.COMMON_FILE, "analyze_tab_show", 0L);
    }

    /**
     * Checks, in order: tip already visible, host dialog showing, read/write permission, and
     * whether the tip was shown before. With searchTag false, a missing permission hides the tip
     * and offers the overlay dialog; with searchTag true it just stops. Once the tip has been
     * shown, every later call falls through to the overlay dialog instead.
     */
    public void checkToShowCountdownView(boolean searchTag) {
        if (binding == null) {
            return;
        }
        if (binding.cvTip.getVisibility() == View.VISIBLE) {
            return;
        }

        //有弹窗展示，不展示倒计时提示
        if (mainListener != null && mainListener.isHaveDialogShowing()) {
            return;
        }

        //没有读写权限时，隐藏倒计时提示并尝试拉起悬浮窗弹窗
        if (!PermissionUtils.isHaveReadWritePermission(getActivity())) {
            if (!searchTag) {
                hideCountdownTip();
                showPopPmnDialog(true);
            }
            return;
        }

        //已展示过倒计时提示，直接尝试拉起悬浮窗弹窗
        if (AnalyzeHelper.isShownBrush()) {
            hideCountdownTip();
            showPopPmnDialog(true);
            return;
        }
        // Recorded before the tip appears, so the tip is not offered again even if the countdown
        // is cut short.
        AnalyzeHelper.recordBrushShown();

        Animation tipAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.tip_top_in);
        binding.cvTip.setAnimation(tipAnim);
        tipAnim.start();
        binding.cvTip.setVisibility(View.VISIBLE);
        startCountdown();
    }

    /**
     * Called once read/write permission arrives. It refreshes the storage ring, then either
     * replays the parked click or loads the grid data.
     */
    public void doAfterPmnGranted() {
        //处理本页面
        updateMemoryUsage();
        continueAfterPermission();
    }

    /**
     * Each label starts after its own random delay of 0 to RANDOM_DURATION ms; the runnables read
     * binding only when they fire.
     */
    public final void startFloatAnimations() {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFloatAnimation(binding.tvLargeFiles);
            }
        }, (long) (Math.random() * RANDOM_DURATION));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFloatAnimation(binding.tvDuplicateFiles);
            }
        }, (long) (Math.random() * RANDOM_DURATION));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFloatAnimation(binding.tvBlankFiles);
            }
        }, (long) (Math.random() * RANDOM_DURATION));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFloatAnimation(binding.tvLongTermFiles);
            }
        }, (long) (Math.random() * RANDOM_DURATION));
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                startFloatAnimation(binding.tvSimilarFiles);
            }
        }, (long) (Math.random() * RANDOM_DURATION));
    }

    public final void startFloatAnimation(View target) {
        // Moves the view from its current y down 50 px and back, one second each way, repeating
        // forever. startY is read when this runs, so the current layout position becomes the top
        // of the swing.
        float startY = target.getY();
        ObjectAnimator anim = ObjectAnimator.ofFloat(target, "y", startY, startY + 50.0F);
        anim.setDuration(1000);
        anim.setRepeatCount(ValueAnimator.INFINITE);
        anim.setRepeatMode(ValueAnimator.REVERSE);
        anim.start();
    }

    // 取消倒计时提示的动画
    public final void cancelTipAnimation() {
        // Only the tip view's own animation is touched; a null result means none is attached.
        Animation anim = binding.cvTip.getAnimation();
        if (anim == null) {
            return;
        }
        anim.cancel();
    }

    /**
     * sendClick true marks an automatic offer, limited to once per process through
     * MemoryCache.isShownAnPopPmnDialog. sendClick false comes from a tap on tvPopPmn and skips
     * that limit. The other guards apply either way: overlay already allowed, no activity, no
     * binding, tip visible, or dialog already open.
     */
    public final void showPopPmnDialog(boolean sendClick) {
        //已有悬浮窗权限不弹窗
        if (AppTools.canDrawOverlays()) {
            return;
        }
        //需要拦截且本次已弹过，不再弹窗
        if (sendClick && MemoryCache.isShownAnPopPmnDialog) {
            return;
        }
        //没有Activity不弹窗
        if (getActivity() == null) {
            return;
        }
        if (binding == null) {//没有binding，不弹窗
            return;
        }
        //倒计时提示展示时，不展示悬浮窗弹窗
        if (binding.cvTip.getVisibility() == View.VISIBLE) {
            return;
        }
        if (popDialog != null && popDialog.isShowing()) {
            return;
        }
        // The dialog is built lazily and dropped in its dismiss listener, so the next call builds
        // a new one with fresh listeners.
        if (popDialog == null) {
            popDialog = new PopAnPmnDialog(getActivity());
            popDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    popDialog = null;
                }
            });
            popDialog.setListener(new PopAnPmnDialog.PopAnPmnListener() {
                @Override
                public void onClickGotIt() {
                    //去开启悬浮窗权限
                    AppTools.toPopPermissionGranted(getActivity());
                }
            });
        }
        //更新内存中的标志，进程存活期间只自动拉起一次悬浮窗弹窗
        if (sendClick) {//需要添加拦截
            MemoryCache.isShownAnPopPmnDialog = true;
        }
        popDialog.show();
    }

    public final void hideCountdownTip() {
        // Disposing first stops pending ticks, so a late tick cannot fire after the tip is hidden
        // and trigger the scan-page jump.
        RxTools.disposeDisposable(countdownDisposable);
        binding.cvTip.setVisibility(View.GONE);
    }

    /**
     * 跳转分析页
     */
    public final void jumpToScanPage() {
        // Type 91 makes jumpToSpecPage open AnalysisActivity and report the click_analyze event.
        DocFile docFile = new DocFile.Builder().type(91).build();
        jumpToSpecPage(docFile);
    }

    @Override
    public void onClick(View v) {
        DocFile docFile = null;
        // Maps each floating label to its category type code. Any other view leaves docFile null,
        // which jumpToSpecPage ignores.
        switch (v.getId()) {
            case R.id.tv_large_files:
                docFile = new DocFile.Builder().type(53).build();
                break;

            case R.id.tv_duplicate_files:
                docFile = new DocFile.Builder().type(57).build();
                break;

            case R.id.tv_blank_files:
                docFile = new DocFile.Builder().type(54).build();
                break;

            case R.id.tv_long_term_files:
                docFile = new DocFile.Builder().type(56).build();
                break;

            case R.id.tv_similar_files:
                docFile = new DocFile.Builder().type(55).build();
                break;
        }
        jumpToSpecPage(docFile);
    }

    /**
     * 继续动态权限弹窗后的逻辑
     */
    public final void continueAfterPermission() {
        // A pending click takes priority over loading data. It is cleared after the jump, so it is
        // replayed only once.
        if (pendingDocFile != null) {
            jumpToSpecPage(pendingDocFile);
            pendingDocFile = null;
        } else {
            loadAnalyzeData();
        }
    }

    /**
     * Without read/write permission, the request is parked in pendingDocFile and a permission
     * request starts; only one click is kept, so a later refused click replaces it. With
     * permission, the tip is hidden and the type selects the target. Types 90 and 91 open
     * AnalysisActivity; types 53–57 open ClearFileListActivity with the helper index that
     * AnalyzeAdapter also uses. Each target is followed by a click report, and unknown types only
     * hide the tip.
     */
    public void jumpToSpecPage(DocFile docFile) {
        if (docFile == null) {
            return;
        }

        if (!PermissionUtils.isHaveReadWritePermission(getActivity())) {
            pendingDocFile = docFile;
            PermissionUtils.isPermission(1118481, getActivity(), true);
            return;
        }

        //跳转到某一页，关闭倒计时提示
        hideCountdownTip();

        switch (docFile.getType()) {
            case 90://内部存储
                startActivity(new Intent(getActivity(), AnalysisActivity.class));
                ClickStats.onClickEventReport("click_internal_storage");
                break;

            case 53://大文件
                ClearFileListActivity.startCurActivityFromAnalysisPage(getActivity(), 1);
                ClickStats.onClickEventReport("click_large_files");
                break;

            case 57://重复文件
                ClearFileListActivity.startCurActivityFromAnalysisPage(getActivity(), 4);
                ClickStats.onClickEventReport("click_duplicate_files");
                break;

            case 54://空白文件
                ClearFileListActivity.startCurActivityFromAnalysisPage(getActivity(), 3);
                ClickStats.onClickEventReport("click_blank_files");
                break;

            case 56://长期未使用文件
                ClearFileListActivity.startCurActivityFromAnalysisPage(getActivity(), 2);
                ClickStats.onClickEventReport("click_long_term_files");
                break;

            case 55://相似图片
                ClearFileListActivity.startCurActivityFromAnalysisPage(getActivity(), 5);
                ClickStats.onClickEventReport("click_similar_pics");
                break;

            case 91://跳转分析页
                startActivity(new Intent(getActivity(), AnalysisActivity.class));
                ClickStats.onClickEventReport("click_analyze");
                break;
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setStatusBar();
        // Closing the tip by hand offers the dialog as an automatic offer, so it obeys the
        // once-per-process limit.
        binding.ivTipClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                hideCountdownTip();
                //关闭倒计时提示后尝试拉起悬浮窗弹窗
                showPopPmnDialog(true);
            }
        });

        binding.tvInsight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Hides the scan-now hint, then opens the same type-91 target that jumpToScanPage
                // uses.
                binding.tvScanNow.setVisibility(View.GONE);
                DocFile docFile = new DocFile.Builder().type(91).build();
                jumpToSpecPage(docFile);
            }
        });

        binding.progressContainer.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Tapping the storage ring uses type 90, which also opens AnalysisActivity but
                // reports click_internal_storage.
                DocFile docFile = new DocFile.Builder().type(90).build();
                jumpToSpecPage(docFile);
            }
        });

        updateMemoryUsage();

        binding.tvLargeFiles.setOnClickListener(this);
        binding.tvDuplicateFiles.setOnClickListener(this);
        binding.tvBlankFiles.setOnClickListener(this);
        binding.tvLongTermFiles.setOnClickListener(this);
        binding.tvSimilarFiles.setOnClickListener(this);

        binding.tvPopPmn.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                //去开启悬浮窗权限
                showPopPmnDialog(false);
                ClickStats.onClickEventReport("click_analyze_pop_pmn");
            }
        });

        binding.rvAnalysis.setLayoutManager(new GridLayoutManager(getContext(), 2));
        // Positions 0 and 1 form the first row and get no top offset; later rows get 8 dp on top.
        // Even positions get 4 dp on the right and odd ones 4 dp on the left, leaving an 8 dp gap
        // between columns. For example, position 3 gets top 8 dp and left 4 dp.
        binding.rvAnalysis.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int itemPosition = parent.getChildAdapterPosition(view);
                if (itemPosition != 0 && itemPosition != 1) {
                    outRect.top = DisplayUtil.dip2px(getContext(), 8.0F);
                }
                int viewType = itemPosition % 2;
                if (viewType == 0) {
                    outRect.right = DisplayUtil.dip2px(getContext(), 4.0F);
                } else if (viewType == 1) {
                    outRect.left = DisplayUtil.dip2px(getContext(), 4.0F);
                }
            }
        });
        //监听跳转
        adapter = new AnalyzeAdapter(DataHelper.getAnalyzeTypes());
        binding.rvAnalysis.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Reads the list from the fragment's adapter field rather than the callback
                // parameter, and checks the position against its current size.
                List<DocFile> datas = AnalyzeFragment.this.adapter.getData();
                if (position >= datas.size()) {
                    return;
                }
                DocFile docFile = datas.get(position);
                jumpToSpecPage(docFile);
            }
        });
        // The floating animations start after the labels have their listeners; loadAnalyzeData
        // then fills the grid only if permission is already present.
        startFloatAnimations();
        loadAnalyzeData();
    }

    public final void loadAnalyzeData() {
        // Nothing loads without permission. continueAfterPermission calls this again once
        // permission is granted and no click is pending.
        if (PermissionUtils.isHaveReadWritePermission(getActivity())) {
            AnalyzeHelper.getInstance().loadNormalAnalyzeInfo(new AnalyzeHelper.AnalyzeListener() {
                @Override
                public void onSubscribe(Disposable disposable) {
                    // The subscription joins the fragment's compositeDisposable, so it can be
                    // disposed together with the fragment's other work.
                    compositeDisposable.add(disposable);
                }

                @Override
                public void onLoadSuccess() {
                    // convert re-reads AnalyzeHelper, so a plain refresh is all the grid needs. A
                    // failed load leaves the descriptions shown.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onLoadFailed() {

                }
            });
        }
    }

    //更新存储使用情况
    public final void updateMemoryUsage() {
        if (binding == null) {
            return;
        }
        try {
            long total = AppTools.totalMemory();//获取总空间
            long used = total - AppTools.freeMemory();//获取已用空间
            // percent is actually per mille: for example, 32 GB used of 64 GB gives 0.5 × 1000 =
            // 500.
            float percent = used * 1f / total * 1000;
            //限定在 1%-97.3% 之间
            if (percent < 1) {
                // Below 1 per mille the value becomes 10 (1%); from 973 upward it is capped at
                // 973, which is 97.3%.
                percent = 10;
            } else if (percent >= 973) {
                percent = 973;
            }
            int per = (int) percent;
            binding.pbRing.setProgress(per);
            // split(" ") needs formatSize to return a number and a unit separated by a space. Any
            // other shape throws, and the catch leaves the text views unchanged.
            String[] split = DataHelper.formatSize(used).split(" ");
            binding.tvSpaceUse.setText(split[0]);
            binding.tvUnit.setText(split[1]);
            binding.tvSpaceTotal.setText(String.format("of %s used", DataHelper.formatSize(total)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void startCountdown() {
        RxTools.disposeDisposable(countdownDisposable);
        // The first tick arrives after 300 ms with value 0 and shows "6s", then one tick follows
        // each second. At tick 6, about 6.3 s in, "0s" shows and the tip is hidden, which disposes
        // this stream. If the fragment is visible, the host's read/write dialog is also closed and
        // the scan page opens.
        Observable.interval(300, 1000, TimeUnit.MILLISECONDS)
                .observeOn(VelvirioSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Kept so that hideCountdownTip, onDestroyView and a restart can stop the
                        // ticks.
                        countdownDisposable = d;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        int lastSeconds = (int) (TIP_COUNTDOWN - aLong);
                        binding.tvCountdown.setText(lastSeconds + "s");
                        if (lastSeconds == 0) {
                            hideCountdownTip();
                            //倒计时结束跳转
                            if (isFragmentVisible()) {
                                if (getActivity() instanceof MainActivity) {//关闭读写权限弹窗
                                    ((MainActivity) getActivity()).dismissReadWritePmnDialog();
                                }
                                jumpToScanPage();
                            }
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
}
