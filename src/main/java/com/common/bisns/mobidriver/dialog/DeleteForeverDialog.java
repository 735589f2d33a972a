/*
 * Shows a centered confirmation dialog with cancel and confirm buttons and a settable title text.
 * The constructor inflates the views and attaches their handlers, so setTitle and
 * setOnClickListener act on the view before show() is called; onCreate then attaches that same
 * view and sizes the window. Confirm calls onBtnClickListener.onPositiveClick when a listener is
 * set and dismisses either way, while cancel only dismisses.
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

public class DeleteForeverDialog extends Dialog {
    private View contentView;
    /**
     * Holds the TextView with id tv_expiration, which setTitle writes into.
     */
    private TextView titleView;
    private TextView cancelView;
    private TextView confirmView;

    private onBtnClickListener clickListener;

    public DeleteForeverDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_delete_forever, null);
        titleView = contentView.findViewById(R.id.tv_expiration);
        cancelView = contentView.findViewById(R.id.tv_cancel);
        cancelView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        confirmView = contentView.findViewById(R.id.tv_confirm);
        confirmView.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A missing listener is tolerated; the tap then just dismisses.
                if(clickListener != null) {
                    clickListener.onPositiveClick(DeleteForeverDialog.this);
                }
                // Dismiss runs after the callback, so the dialog is still showing when the
                // listener is called.
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // Full width, content height and center gravity give a horizontally stretched box in the
        // middle of the screen, and the transparent background leaves only the layout's own shape
        // visible.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.CENTER;
        window.setAttributes(layoutParams);
    }

    public DeleteForeverDialog setOnClickListener(onBtnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }

    /**
     * Writes straight into the already-inflated view, so it can be called before or after show();
     * it returns this for chaining.
     */
    public DeleteForeverDialog setTitle(String title) {
        titleView.setText(title);
        return this;
    }

    public interface onBtnClickListener {
        void onPositiveClick(DeleteForeverDialog dialog);
    }

}
