/*
 * Shows a centered two-button prompt. Cancel closes it, and the buy-now button calls
 * onBtnClickListener.onPositiveClick when a listener is set and then closes it. The constructor
 * inflates the layout and wires both buttons, so a listener set through the chainable
 * setOnClickListener is picked up by any later tap; onCreate attaches that view and sizes the
 * window.
 */
package com.common.bisns.mobidriver.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class ExpirationReminderDialog extends Dialog {
    private View contentView;
    private TextView titleView;
    private TextView cancelView;
    private TextView buyNowView;

    private onBtnClickListener clickListener;

    public ExpirationReminderDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    /**
     * Called from the constructor, so the view tree exists before show(); onCreate later only
     * attaches it with setContentView.
     */
    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_expiration_reminder, null);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        buyNowView = contentView.findViewById(R.id.tv_buy_now);
        buyNowView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener is read at tap time, and with no listener the tap still dismisses.
                if(clickListener != null) {
                    clickListener.onPositiveClick(ExpirationReminderDialog.this);
                }
                // Dismissing after the callback means onPositiveClick runs while the dialog is
                // still showing, and it receives this dialog as its argument.
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // Transparent background, full width, content height and center gravity let the layout
        // supply its own visible shape and sit in the middle of the screen.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Stores the listener and returns this, so calls chain.
     */
    public ExpirationReminderDialog setOnClickListener(onBtnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    public ExpirationReminderDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public interface onBtnClickListener {
        void onPositiveClick(ExpirationReminderDialog dialog);
    }

}
