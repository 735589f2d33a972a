/*
 * Bottom prompt with a close icon and a "got it" button, built from view binding in the
 * constructor. "Got it" dismisses the dialog, calls the optional listener, then reports a click
 * event. The close icon only dismisses. Back and outside touches also cancel it without calling
 * the listener or reporting anything.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.common.stats.ClickStats;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.PopPmnDialog2Binding;

public class PopAnPmnDialog extends Dialog {
    private PopPmnDialog2Binding mBinding;
    /**
     * Checked for null at tap time; without one, the button still dismisses and reports.
     */
    private PopAnPmnListener listener;

    public PopAnPmnDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initContentView();
    }

    private void initContentView() {
        mBinding = PopPmnDialog2Binding.inflate(LayoutInflater.from(getContext()));
        mBinding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });
        mBinding.tvGotIt.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The dialog closes before the callback and before the stats report.
                dismiss();
                if (listener != null) {
                    listener.onClickGotIt();
                }
                ClickStats.onClickEventReport("pop_pmn_click_goi_it");
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
        setCancelable(true);
        // Cancel paths skip onClickGotIt, so callers cannot rely on that callback to learn that
        // the dialog went away.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        // Setting the animation style on the layout params takes effect through setAttributes
        // together with the bottom gravity.
        layoutParams.windowAnimations = R.style.BottomDialogAnimation;
        window.setAttributes(layoutParams);
    }

    public void setListener(PopAnPmnListener listener) {
        this.listener = listener;
    }

    public interface PopAnPmnListener {
        void onClickGotIt();
    }
}
