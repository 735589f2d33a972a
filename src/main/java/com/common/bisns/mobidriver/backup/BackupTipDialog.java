/*
 * A modal confirm dialog that works like the no-wifi dialog: the layout is inflated and both
 * buttons are wired in the constructor, then onCreate attaches the view and centres the window at
 * full width. Each button dismisses first and then calls the matching listener method if a
 * listener has been set.
 */
package com.common.bisns.mobidriver.backup;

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
import com.prilaria.pdf.filereader.databinding.DialogBackupContinuBinding;

public class BackupTipDialog extends Dialog {
    public DialogBackupContinuBinding binding;
    public BackupTipDialogListener listener;

    public BackupTipDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    /**
     * Must run before onCreate, which reads binding.getRoot(); the constructor guarantees that
     * order.
     */
    public final void initViews() {
        binding = DialogBackupContinuBinding.inflate(LayoutInflater.from(getContext()));
        binding.tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });
        binding.tvOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClickOk();
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        // With cancelling and outside touches disabled, the dialog closes only through a button,
        // so the listener always hears which choice was made.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        // Full-width window with wrapped height, so the layout controls its own vertical size.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mWindow.setAttributes(layoutParams);
    }

    public interface BackupTipDialogListener {
        void onCancel();

        void onClickOk();
    }

    public void setListener(BackupTipDialogListener listener) {
        this.listener = listener;
    }

}
