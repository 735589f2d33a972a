/*
 * Shows an overlay that plays a scanning Lottie animation, a "Scanning N%" label and three lists
 * of found files, keyed by type 1 (large), 2 (long-term) and 3 (blank). A caller starts it with
 * one of the startProgress overloads and feeds results through addFile. A 100 ms Rx interval makes
 * those additions visible and steps each list's scroll position. In the no-argument mode, once the
 * two-second count-up ends, a handler runnable keeps nudging the percentage until
 * onFileScanCompleted has been called and progress is at least 99, then cancels the scanning
 * animation. When that animation ends, the view swaps to the completed animation, whose end hides
 * the view and notifies the ScanningListener.
 */
package com.common.view.scan;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.ScanningView2Binding;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.DisplayUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class ScanningView2 extends FrameLayout {
    /**
     * These lists are the adapters' own backing data. addFile appends to them directly, and rows
     * only appear when the interval tick calls notifyDataSetChanged.
     */
    private final List<File> largeList = new ArrayList<>();
    private final List<File> blankList = new ArrayList<>();
    private final List<File> longTermList = new ArrayList<>();
    private final BaseQuickAdapter<File, BaseViewHolder> largeAdapter;
    private final BaseQuickAdapter<File, BaseViewHolder> blankAdapter;
    private final BaseQuickAdapter<File, BaseViewHolder> longTermAdapter;
    /**
     * Holds the current interval subscription. It is disposed before a new one starts, when the
     * scan animation ends, when the view is hidden and on detach.
     */
    private Disposable fileFlowDisposable;

    private final ScanningView2Binding mBinding;

    /**
     * Main-looper handler for the progress runnable and the final 100% text.
     * removeCallbacksAndMessages(null) drops both at once.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    private ValueAnimator valueAnimator;

    /**
     * Only ever holds whole numbers: animator values or increments of 1. The float type only
     * matters for the "%.2f" text in continue mode.
     */
    private float curProgress;

    public static final int MIN_SCAN_DURATION = 2 * 1000;

    /**
     * 75 dp converted to pixels, for example 225 px on a 3x screen. A list is fixed to this height
     * once it holds MAX_COUNT_SCROLL files.
     */
    private final int maxRvHeight = DisplayUtil.dip2px(AppModule.provideAppContext(), 75.0F);

    /**
     * Slow tail of the progress. If an animator is cancelled at 40, it counts 41, 42 and so on
     * every 600 ms up to 99, then polls every 300 ms until the scan flag is also set.
     */
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (mBinding == null) return;

            // Finishing needs both conditions; a completed scan at low progress still keeps
            // counting up first.
            if (isFileScanCompleted) {
                if (curProgress >= 99) {
                    cancelScanningAnim();
                    return;
                }
            }

            if (curProgress >= 99) {
                mHandler.postDelayed(runnable, 300);
                return;
            }

            //重复跑进度条
            curProgress = curProgress + 1;
            refreshProgressView((int) curProgress);
            mHandler.postDelayed(runnable, 600);
        }
    };

    public ScanningView2(@NonNull Context context) {
        this(context, null);
    }

    public ScanningView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanningView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScanningView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Reads two positional entries of the ScanningView styleable: index 1 feeds the scanning
        // animation and index 0 the completed one. The strings are read before recycle, so they
        // stay usable afterwards.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanningView);
        String lottieLoading = typedArray.getString(1);
        String lottieComplete = typedArray.getString(0);
        typedArray.recycle();

        // Inflates straight into this FrameLayout (attachToRoot true), so the binding's views are
        // this view's children.
        mBinding = ScanningView2Binding.inflate(LayoutInflater.from(context), this, true);

        mBinding.rvListLarge.setLayoutManager(new LinearLayoutManager(getContext()));
        // All three adapters bind only the file name into the shared item layout, showing empty
        // text for a null entry.
        largeAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_scan_file2, largeList) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, File item) {
                TextView tvName = holder.getView(R.id.tv_file_name);
                String text = "";
                if (item != null) {
                    text = item.getName();
                }
                tvName.setText(text);
            }
        };
        mBinding.rvListLarge.setAdapter(largeAdapter);

        mBinding.rvListBlank.setLayoutManager(new LinearLayoutManager(getContext()));
        blankAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_scan_file2, blankList) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, File item) {
                TextView tvName = holder.getView(R.id.tv_file_name);
                String text = "";
                if (item != null) {
                    text = item.getName();
                }
                tvName.setText(text);
            }
        };
        mBinding.rvListBlank.setAdapter(blankAdapter);

        mBinding.rvListLongTerm.setLayoutManager(new LinearLayoutManager(getContext()));
        longTermAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_scan_file2, longTermList) {
            @Override
            public void convert(@NonNull BaseViewHolder holder, File item) {
                TextView tvName = holder.getView(R.id.tv_file_name);
                String text = "";
                if (item != null) {
                    text = item.getName();
                }
                tvName.setText(text);
            }
        };
        mBinding.rvListLongTerm.setAdapter(longTermAdapter);

        mBinding.lavCompleted.clearAnimation();
        mBinding.lavCompleted.setAnimation(lottieComplete);

        mBinding.lavScanning.clearAnimation();
        mBinding.lavScanning.setAnimation(lottieLoading);
        // The end of the scanning animation is the single trigger for switching to the finished
        // state.
        mBinding.lavScanning.addAnimatorListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {
                scanAnimEnd();
            }
        });

        // Hiding here runs the setVisibility override, which clears pending handler work and the
        // interval before the listener hears the end.
        mBinding.lavCompleted.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                if (scanningListener != null) {
                    scanningListener.onCompletedAnimEnd();
                }
            }
        });
    }

    /**
     * A list switches to the fixed maxRvHeight at its third file, after which it scrolls instead
     * of growing.
     */
    public static final int MAX_COUNT_SCROLL = 3;

    /**
     * Set only by onFileScanCompleted; both the runnable and the animator end listener need it
     * before cancelling the scanning animation.
     */
    private boolean isFileScanCompleted;

    private ScanningListener scanningListener;


    public void onFileScanCompleted() {
        isFileScanCompleted = true;
    }

    public void setScanningListener(ScanningListener scanningListener) {
        this.scanningListener = scanningListener;
    }

    private boolean isScanAnimEnd;

    /**
     * Restarts the refresh tick. The previous subscription is disposed first so two intervals
     * never scroll the same lists.
     */
    private void fileFlow() {
        disposeFlowFile();

        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Last scrolled position per list type, starting at 0 for all three.
                    final Map<Integer, Integer> posMap = new HashMap<>();

                    @Override
                    public void onSubscribe(Disposable d) {
                        fileFlowDisposable = d;
                        // 定义1\2\3位对应应当滚到的位置
                        posMap.put(1, 0);
                        posMap.put(3, 0);
                        posMap.put(2, 0);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // In continue mode the text switches to two decimals once the animator has
                        // finished or been cleared, for example "Scanning 60.00%".
                        if (isInContinueProgressMode) {
                            if (valueAnimator == null || !valueAnimator.isRunning()) {
                                mBinding.tvScanning.setText("Scanning " + String.format("%.2f", curProgress) + "%");
                            }
                        }

                        // Refreshing all three lists every tick is what makes files added since
                        // the last tick appear.
                        largeAdapter.notifyDataSetChanged();
                        blankAdapter.notifyDataSetChanged();
                        longTermAdapter.notifyDataSetChanged();
                        scrollToTargetPos(1);
                        scrollToTargetPos(3);
                        scrollToTargetPos(2);
                    }

                    /**
                     * 滚动到下一项，最多滚到最后一项
                     */
                    private void scrollToTargetPos(int type) {
                        Integer pos = posMap.get(type);
                        if (pos == null) return;

                        int count = 0;
                        RecyclerView rv = null;
                        switch (type) {
                            case 1:
                                count = largeList.size();
                                rv = mBinding.rvListLarge;
                                break;
                            case 2:
                                count = longTermList.size();
                                rv = mBinding.rvListLongTerm;
                                break;
                            case 3:
                                count = blankList.size();
                                rv = mBinding.rvListBlank;
                                break;
                        }

                        if (rv == null) return;

                        int target;
                        // Advances one row per tick and stops at the last row. With 5 files,
                        // positions go 1, 2, 3, 4 and then stay at 4; when more files arrive,
                        // stepping resumes.
                        if (pos + 1 >= count - 1) {
                            target = count - 1;
                        } else {
                            target = pos + 1;
                        }
                        rv.scrollToPosition(target);

                        posMap.put(type, target);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void refreshProgressView(int progress) {
        mBinding.tvScanning.setText("Scanning " + progress + "%");
    }

    /**
     * Replaces the three progress bars with done icons and the scanning animation with the
     * completed one. The 100% text is posted, so a later hide that clears the handler can drop it.
     */
    private void scanAnimEnd() {
        isScanAnimEnd = true;
        disposeFlowFile();

        mBinding.pbBlank.setVisibility(GONE);
        mBinding.pbLarge.setVisibility(GONE);
        mBinding.pbLongTerm.setVisibility(GONE);
        mBinding.ivScanningDoneBlank.setVisibility(VISIBLE);
        mBinding.ivScanningDoneLarge.setVisibility(VISIBLE);
        mBinding.ivScanningLongTerm.setVisibility(VISIBLE);

        mBinding.tvScanning.setVisibility(VISIBLE);
        mBinding.lavScanning.setVisibility(INVISIBLE);
        mBinding.lavCompleted.setVisibility(VISIBLE);

        mHandler.post(() -> refreshProgressView(100));
    }

    /**
     * Counts 0 to 100 over MIN_SCAN_DURATION and starts the list refresh tick at the same time.
     */
    public void startProgress() {
        valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(MIN_SCAN_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                curProgress = (int) animation.getAnimatedValue();
                refreshProgressView((int) curProgress);
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Same gate as the runnable. At the natural end progress is 100, so a scan already
                // flagged complete finishes at once.
                if (isFileScanCompleted) {
                    if (curProgress >= 99) {
                        cancelScanningAnim();
                        return;
                    }
                }

                // Otherwise the handler runnable takes over: it polls while progress is at or
                // above 99, or counts up if the animator was cancelled early.
                mHandler.post(runnable);
            }
        });
        valueAnimator.start();

        fileFlow();
    }

    private boolean isInContinueProgressMode;

    /**
     * Counts only from 0 up to the given value. No end listener is attached, so the runnable never
     * starts and the interval tick keeps the label current.
     */
    public void startProgress(int curProgress) {
        isInContinueProgressMode = true;
        valueAnimator = ValueAnimator.ofInt(0, curProgress);
        valueAnimator.setDuration(MIN_SCAN_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                ScanningView2.this.curProgress = (int) animation.getAnimatedValue();
                refreshProgressView((int) ScanningView2.this.curProgress);
            }
        });
        valueAnimator.start();

        fileFlow();
    }

    /**
     * Files of any type other than 1, 2 or 3 are ignored. The lists are never trimmed, so every
     * call adds a row.
     */
    public void addFile(int type, File file) {
        if (file == null) {
            return;
        }

        switch (type) {
            case 3:
                blankList.add(file);
                if (blankList.size() >= MAX_COUNT_SCROLL) {
                    mBinding.rvListBlank.getLayoutParams().height = maxRvHeight;
                }
                break;
            case 1:
                largeList.add(file);
                if (largeList.size() >= MAX_COUNT_SCROLL) {
                    mBinding.rvListLarge.getLayoutParams().height = maxRvHeight;
                }
                break;
            case 2:
                longTermList.add(file);
                if (longTermList.size() >= MAX_COUNT_SCROLL) {
                    mBinding.rvListLongTerm.getLayoutParams().height = maxRvHeight;
                }
                break;
        }
    }

    /**
     * Stops only the scanning animation. Its end callback is what moves the view to the finished
     * state.
     */
    private void cancelScanningAnim() {
        if (mBinding == null) {
            return;
        }

        if (mBinding.lavScanning.isAnimating()) {
            mBinding.lavScanning.cancelAnimation();
        }
    }

    public void cancelAllAnim() {
        if (mBinding == null) {
            return;
        }

        if (mBinding.lavScanning.isAnimating()) {
            mBinding.lavScanning.cancelAnimation();
        }

        if (mBinding.lavCompleted.isAnimating()) {
            mBinding.lavCompleted.cancelAnimation();
        }
    }

    /**
     * 如果正在进行吧取消
     */
    public void endStartProgress() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            ValueAnimator anim = valueAnimator;
            valueAnimator = null;
            mHandler.post(anim::cancel);
        }
    }

    private void disposeFlowFile() {
        if (fileFlowDisposable != null && !fileFlowDisposable.isDisposed()) {
            fileFlowDisposable.dispose();
        }
    }

    public ScanningListener getScanningListener() {
        return scanningListener;
    }

    /**
     * Any hide stops all handler work and the interval. Only the large-file list is emptied here.
     */
    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        if (visibility == GONE || visibility == INVISIBLE) {
            mHandler.removeCallbacksAndMessages(null);
            disposeFlowFile();
            largeList.clear();
        }
    }

    /**
     * Stops the animators, both Lottie animations, handler posts and the interval started by this
     * view.
     */
    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        endStartProgress();
        cancelAllAnim();
        mHandler.removeCallbacksAndMessages(null);
        disposeFlowFile();
    }

    /**
     * Because every touch is intercepted, the children, including the RecyclerViews, never receive
     * touches, so the lists move only through the programmatic scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 屏蔽底部view滑动穿透
        return true;
    }

    /**
     * Consuming every event keeps the touch inside this overlay and away from the views beneath
     * it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 屏蔽输入
        return true;
    }


}
