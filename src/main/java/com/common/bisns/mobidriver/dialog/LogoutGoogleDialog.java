/*
 * Shows a centered dialog that asks whether to log out, reports either answer to
 * onBtnClickListener, and then closes. The constructor wires both buttons. Each button checks for
 * a listener at tap time, calls cancelLogout or logout with this dialog, and dismisses whether or
 * not a listener was set. onCreate attaches the pre-inflated view and stretches the window to full
 * width with center gravity.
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

import androidx.annotation.NonNull;

import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class LogoutGoogleDialog extends Dialog {
    private View contentView;
    private onBtnClickListener clickListener;

    public LogoutGoogleDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_logout_google, null);
        // Cancel reports back so the caller learns the user declined. A touch outside closes the
        // dialog through setCanceledOnTouchOutside(true) without calling either listener method.
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(clickListener != null) {
                    clickListener.cancelLogout(LogoutGoogleDialog.this);
                }
                dismiss();
            }
        });

        contentView.findViewById(R.id.tv_logout).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if(clickListener != null) {
                    clickListener.logout(LogoutGoogleDialog.this);
                }
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // The transparent background lets the layout's own drawable define the visible box;
        // MATCH_PARENT width and WRAP_CONTENT height are applied after setContentView.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    /**
     * Returns this so it chains with the constructor and show().
     */
    public LogoutGoogleDialog setOnClickListener(onBtnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    /**
     * Each method receives the dialog that fired, and the dialog dismisses itself after calling
     * either one.
     */
    public interface onBtnClickListener {
        void cancelLogout(LogoutGoogleDialog dialog);
        void logout(LogoutGoogleDialog dialog);
    }

}
