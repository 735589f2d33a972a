/*
 * A view that inflates its own layout and forwards skip and continue clicks to a listener set
 * through setListener; with no listener set, the clicks are ignored. Each time the view is made
 * visible it adjusts its placeholder view for the status bar.
 */
package com.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.common.utils.ViewHelper;
import com.prilaria.pdf.filereader.databinding.SplashPopPmnBinding;

public class SplashPopPmnView extends FrameLayout {

    private final SplashPopPmnBinding mBinding;
    private SplashPopPmnListener listener;

    public SplashPopPmnView(@NonNull Context context) {
        this(context, null);
    }

    public SplashPopPmnView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SplashPopPmnView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot true, so the layout becomes this view's child; mBinding is
        // final and set before any click can arrive.
        mBinding = SplashPopPmnBinding.inflate(LayoutInflater.from(context), this, true);
        mBinding.tvSkip.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (listener != null) {
                    listener.onClickSkip();
                }
            }
        });
        mBinding.tvContinue.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (listener != null) {
                    listener.onClickContinue();
                }
            }
        });
    }

    public void setListener(SplashPopPmnListener listener) {
        this.listener = listener;
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // The adjustment repeats on every call with VISIBLE, not only the first, and is skipped
        // for INVISIBLE and GONE.
        if (visibility == VISIBLE) {
            ViewHelper.adaptViewPlaceHolderToStatusBar(mBinding.viewPlaceHolder);
        }
    }

    public interface SplashPopPmnListener {
        void onClickSkip();

        void onClickContinue();
    }

}
