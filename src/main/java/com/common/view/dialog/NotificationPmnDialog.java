/*
 * Prompt with Cancel and OK buttons, built from view binding in the constructor. OK dismisses the
 * dialog, calls the optional listener, then reports "click_notification_pmn_ok". Cancel only
 * dismisses. The dialog cannot be closed by back or by an outside touch, so one of the two buttons
 * has to end it.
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
import com.prilaria.pdf.filereader.databinding.DialogNotificationPmnBinding;

public class NotificationPmnDialog extends Dialog {
    private DialogNotificationPmnBinding mBinding;
    /**
     * Set after construction through setListener; while it is null, OK still dismisses and reports
     * the event.
     */
    private NotificationPmnListener listener;

    public NotificationPmnDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initContentView();
    }

    private void initContentView() {
        mBinding = DialogNotificationPmnBinding.inflate(LayoutInflater.from(getContext()));
        mBinding.tvCancel.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });
        mBinding.tvOk.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Dismissing first means onClickOk runs once the dialog is already closing.
                dismiss();
                if (listener != null) {
                    listener.onClickOk();
                }
                ClickStats.onClickEventReport("click_notification_pmn_ok");
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mBinding.getRoot());
        // Back and outside touches are both disabled, so the only ways out are the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Centred and full width, with height following the content.
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public void setListener(NotificationPmnListener listener) {
        this.listener = listener;
    }

    public interface NotificationPmnListener {
        void onClickOk();
    }
}
