/*
 * Centred prompt with an accept button and a close icon, built from view binding in the
 * constructor. Accept dismisses the dialog and then calls the optional listener's onAccept. Close
 * only dismisses, and no stats event is sent from either path. Back and outside touches are
 * disabled, so one of the two controls has to close it.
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

import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.prilaria.pdf.filereader.databinding.PopPmnDialogBinding;

public class PopPmnDialog extends Dialog {
    private PopPmnDialogBinding mBinding;
    /**
     * Set after construction through setListener; while it is null, accept just closes the dialog.
     */
    private PopPmnListener listener;

    public PopPmnDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initContentView();
    }

    private void initContentView() {
        mBinding = PopPmnDialogBinding.inflate(LayoutInflater.from(getContext()));
        mBinding.tvAccept.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Dismissal happens first, so onAccept runs after the dialog has started closing.
                dismiss();
                if (listener != null) {
                    listener.onAccept();
                }
            }
        });
        mBinding.ivClose.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
        // Not cancelable, so onAccept is only reached through the accept button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void setListener(PopPmnListener listener) {
        this.listener = listener;
    }

    public interface PopPmnListener {
        void onAccept();
    }
}
