/*
 * A modal two-button dialog: the constructor inflates the layout and wires both buttons, and
 * onCreate later attaches that view and sizes the window to wrap its content, centred. Each button
 * first dismisses the dialog, then forwards to the registered listener's onCancel or onClickOk.
 * The listener is read only when a button fires, so it may be set any time before a click; with
 * none set, a click only dismisses.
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
import com.prilaria.pdf.filereader.databinding.DialogBackupNetworkBinding;

public class BackupNoWifiDialog extends Dialog {
    public DialogBackupNetworkBinding binding;
    public BackupNoWifiDialogListener listener;

    public BackupNoWifiDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    /**
     * Called from the constructor, so binding already exists when onCreate calls getRoot; moving
     * this later would make onCreate fail on a null binding.
     */
    public final void initViews() {
        binding = DialogBackupNetworkBinding.inflate(LayoutInflater.from(getContext()));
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
        // Back presses and outside taps cannot close it, so the two buttons are the only exits,
        // and each of them reports to the listener.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        Window mWindow = this.getWindow();
        WindowManager.LayoutParams layoutParams = mWindow.getAttributes();
        // Both dimensions wrap the content, so the dialog is only as wide as its layout, unlike
        // the tip dialog, which spans the full width.
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        mWindow.setAttributes(layoutParams);
    }

    public interface BackupNoWifiDialogListener {
        void onCancel();

        void onClickOk();
    }

    public void setListener(BackupNoWifiDialogListener listener) {
        this.listener = listener;
    }

}
