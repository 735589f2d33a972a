/*
 * A scan view that plays a scanning Lottie animation with a percentage and a scrolling list of
 * found files, then switches to a completed animation and a done button. startProgress() runs a
 * two-second animator from 0 to 100. Unless the scan is already complete at that point, it hands
 * off to a main-thread runnable that ticks up and waits at 99 until onFileScanCompleted() is
 * called. The runnable then cancels the scanning animation, whose listener runs scanAnimEnd.
 * Meanwhile a 100 ms RxJava ticker redraws and scrolls the file list. Hiding or detaching the view
 * stops the runnable and the ticker.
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
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

//扫描动画
public class ScanningView extends FrameLayout {

    private LottieAnimationView lav_scanning;//扫描动画
    private LottieAnimationView lav_completed;//扫描完成动画

    private TextView tv_scanning;//扫描到的文件
    private RecyclerView rv_list;//扫描到的文件列表
    private TextView tv_scanning_progress;//扫描进度

    private BaseQuickAdapter<File, BaseViewHolder> fileAdapter;//扫描到的文件列表恰配器
    private TextView tv_done;
    /**
     * Data for fileAdapter; addFile only appends, and the list is redrawn by the ticker in
     * fileFlow rather than on each add.
     */
    private final List<File> fileList = new ArrayList<>();

    private ValueAnimator valueAnimator;//动画驱动器
    private Disposable fileFlowDisposable;//文件流转订阅者
    private ScanningListener scanningListener;
    /**
     * Percent shown: the animators set whole values, the runnable adds 1 per run but stops adding
     * at 99, and setPercentProcess may set any value.
     */
    private float curProgress;
    //处理handler
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    public static final int MIN_SCAN_DURATION = 2000;
    /**
     * isFileScanCompleted lets progress finish past 99; isInContinueProgressMode makes the ticker
     * show curProgress with two decimals once the animator stops.
     */
    private boolean isFileScanCompleted, isInContinueProgressMode;

    //进度执行
    private final Runnable runnable = new Runnable() {
        @Override
        public void run() {
            //隐藏静止
            int visibility = tv_scanning_progress.getVisibility();
            // Hidden progress text means scanAnimEnd already ran or the view was reset, so
            // returning without reposting ends the loop.
            if (visibility == View.INVISIBLE || visibility == View.GONE) {
                return;
            }
            // Example: endStartProgress cancels the animator at 40; each run then adds 1 every 600
            // ms, reaching 99 after 59 runs (about 35 s), then polls every 300 ms until the scan
            // is marked complete.
            if (isFileScanCompleted && curProgress >= 99) {
                // Cancelling fires the scanning animation's cancel listener, which runs
                // scanAnimEnd.
                cancelScanningAnim();
                return;
            } else if (curProgress >= 99) {
                mHandler.postDelayed(runnable, 300);
                return;
            }
            curProgress++;
            refreshProgressView();
            mHandler.postDelayed(runnable, 600);
        }
    };


    public ScanningView(@NonNull Context context) {
        this(context, null);
    }

    public ScanningView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScanningView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ScanningView);
        // Index 1 holds the scanning animation name and index 0 the completed one; both are passed
        // to setAnimation as asset names.
        String scanningAnim = typedArray.getString(1);
        String completedAnim = typedArray.getString(0);
        typedArray.recycle();
        LayoutInflater.from(context).inflate(R.layout.scanning_view, this, true);
        rv_list = findViewById(R.id.rv_list);
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        fileAdapter = new BaseQuickAdapter<File, BaseViewHolder>(R.layout.item_scan_file, fileList) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, File item) {
                TextView tv_file_name = helper.getView(R.id.tv_file_name);
                tv_file_name.setText(item == null ? "" : item.getName());
            }
        };
        rv_list.setAdapter(fileAdapter);
        tv_scanning_progress = findViewById(R.id.tv_scanning_progress);
        tv_done = findViewById(R.id.tv_done);
        tv_done.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Goes through the overridden setVisibility, which also stops progress and the
                // ticker and clears the file list.
                setVisibility(GONE);
            }
        });
        tv_scanning = findViewById(R.id.tv_scanning);
        lav_completed = findViewById(R.id.lav_completed);
        lav_completed.clearAnimation();
        lav_completed.setAnimation(completedAnim);
        lav_scanning = findViewById(R.id.lav_scanning);
        lav_scanning.clearAnimation();
        lav_scanning.setAnimation(scanningAnim);
        // End and cancel both run scanAnimEnd, so cancelScanningAnim is what moves the view to its
        // completed state.
        lav_scanning.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                scanAnimEnd();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                scanAnimEnd();
            }
        });
        lav_completed.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                ScanningView.this.setVisibility(GONE);
                if (scanningListener != null) {
                    scanningListener.onCompletedAnimEnd();
                }
            }
        });
    }

    /**
     * Null files are ignored.
     */
    public void addFile(File file) {
        if (file == null) {
            return;
        }
        fileList.add(file);
    }

    /**
     * Cancelling the scanning animation runs scanAnimEnd through its cancel listener.
     */
    public void cancelAllAnim() {
        if (lav_scanning != null && lav_scanning.isAnimating()) {
            lav_scanning.cancelAnimation();
        }
        if (lav_completed != null && lav_completed.isAnimating()) {
            lav_completed.cancelAnimation();
        }
    }

    public void cancelScanningAnim() {
        if (lav_scanning != null && lav_scanning.isAnimating()) {
            lav_scanning.cancelAnimation();
        }
    }

    /**
     * Clears the field before posting the cancel to the main looper, so the ticker at once treats
     * the animator as finished; ValueAnimator.cancel also calls onAnimationEnd, so after
     * startProgress() the runnable still starts unless the scan is complete at 100.
     */
    public void endStartProgress() {
        if (valueAnimator != null && valueAnimator.isRunning()) {
            ValueAnimator animatorToCancel = valueAnimator;
            valueAnimator = null;
            mHandler.post(animatorToCancel::cancel);
        }
    }

    //获取当前进度
    public float getCurProgress() {
        return curProgress;
    }

    public ScanningListener getScanningListener() {
        return scanningListener;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops the startup animator, removes the pending progress loop and any posted cancel,
        // and ends the ticker.
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
        mHandler.removeCallbacksAndMessages(null);
        disposeFlowFile();
    }

    //文件扫描结束
    public void onFileScanCompleted() {
        // Only sets the flag; the runnable and the startup animator's end listener read it when
        // they next run.
        isFileScanCompleted = true;
    }

    private void refreshProgressView() {
        // Truncates to a whole percent: 57.9 shows as 57%.
        tv_scanning_progress.setText((int) curProgress + "%");
    }


    /**
     * Shows the completed animation and done button, hides the rest and stops the ticker; the
     * hidden progress text also stops the runnable.
     */
    private void scanAnimEnd() {
        lav_scanning.setVisibility(View.INVISIBLE);
        lav_completed.setVisibility(View.VISIBLE);
        tv_scanning_progress.setVisibility(View.INVISIBLE);
        tv_done.setVisibility(View.VISIBLE);
        tv_scanning.setVisibility(View.INVISIBLE);
        disposeFlowFile();
    }

    /**
     * 释放订阅者
     */
    private void disposeFlowFile() {
        if (fileFlowDisposable != null && !fileFlowDisposable.isDisposed()) {
            fileFlowDisposable.dispose();
        }
    }


    /**
     * Disposes any earlier ticker first, so only one runs at a time.
     */
    private void fileFlow() {
        //先移除之前的订阅
        disposeFlowFile();
        // interval emits on a background scheduler; observeOn moves each tick to the main thread,
        // where the views are touched.
        Observable.interval(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    int tPos = 0;

                    @Override
                    public void onSubscribe(Disposable d) {
                        fileFlowDisposable = d;
                        tPos = 0;
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // In continue mode, once the animator is null or finished, shows
                        // curProgress with two decimals in the default locale, e.g. 42.5 as
                        // 42.50%.
                        if (isInContinueProgressMode && (valueAnimator == null || !valueAnimator.isRunning())) {
                            tv_scanning_progress.setText(String.format("%.2f", curProgress) + "%");
                        }

                        fileAdapter.notifyDataSetChanged();

                        // Advances the scroll target one row per tick, clamped to the last index:
                        // with 5 files the targets run 1, 2, 3, 4, 4.
                        tPos++;
                        int size = fileList.size();
                        //倒数第一个
                        if (tPos >= size - 1) {
                            tPos = size - 1;
                        }
                        rv_list.scrollToPosition(tPos);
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

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Routes every touch to this view's own onTouchEvent instead of to its children.
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch so nothing beneath the view receives it.
        return true;
    }

    private void smoothScrollToFileFlowBottom() {
        int size = fileAdapter.getData().size();
        if (size <= 3) {
            return;
        }
        rv_list.smoothScrollToPosition(size - 1);
    }


    public void setPercentProcess(float cp) {
        // Only stores the value; the next runnable run or, in continue mode, the next ticker tick
        // shows it.
        this.curProgress = cp;
    }


    public void setScanningListener(ScanningListener scanningListener) {
        this.scanningListener = scanningListener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Hiding drops the runnable and any posted cancel, stops the ticker and empties the file
        // list.
        if (visibility == GONE || visibility == INVISIBLE) {
            //移除进度
            mHandler.removeCallbacksAndMessages(null);
            disposeFlowFile();
            fileList.clear();
        }
    }

    public void startProgress() {
        // Over MIN_SCAN_DURATION, progress climbs from 0 to 100, about 1 percent every 20 ms.
        valueAnimator = ValueAnimator.ofInt(0, 100);
        valueAnimator.setDuration(MIN_SCAN_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                curProgress = animatedValue;
                refreshProgressView();
            }
        });
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // If the scan is already complete at 100, the scanning animation ends directly;
                // otherwise the runnable holds at 99 until onFileScanCompleted.
                if (isFileScanCompleted && curProgress >= 100) {
                    cancelScanningAnim();
                    return;
                }
                mHandler.post(runnable);
            }
        });
        valueAnimator.start();
        fileFlow();
    }

    public void startProgress(int progress) {
        // Continue mode animates only up to the given value and adds no end listener, so the
        // runnable never starts here; later values come from setPercentProcess and are shown by
        // the ticker.
        isInContinueProgressMode = true;
        valueAnimator = ValueAnimator.ofInt(0, progress);
        valueAnimator.setDuration(MIN_SCAN_DURATION);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int animatedValue = (int) animation.getAnimatedValue();
                curProgress = animatedValue;
                refreshProgressView();
            }
        });
        valueAnimator.start();
        fileFlow();
    }
}
