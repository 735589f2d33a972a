/*
 * Shows a bottom-anchored, full-width dialog offering two upload targets, cloud and private, plus
 * a close button. The constructor inflates the layout and attaches the click handlers straight
 * away. onCreate later installs that view and sizes the window. Each choice goes to
 * onBtnClickListener along with the dialog itself, and then the dialog dismisses.
 */
package com.common.bisns.mobidriver.dialog;

import android.app.Dialog;
import android.content.Context;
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

public class UploadDialog extends Dialog {
    public View contentView;
    /**
     * Set through setOnClickListener; while it is null the cloud button does nothing.
     */
    public onBtnClickListener btnClickListener;

    public UploadDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    public final void initViews() {
        // Inflated without a parent, so the root's own layout size attributes are not applied; the
        // window parameters set in onCreate decide the size.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload, null);

        contentView.findViewById(R.id.iv_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.ll_cloud).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // A cloud tap reports and dismisses only when a listener is set; otherwise the
                // dialog stays open.
                if (btnClickListener != null) {
                    btnClickListener.chooseCloud(UploadDialog.this);
                    dismiss();
                }
            }
        });

        contentView.findViewById(R.id.ll_private).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                btnClickListener.choosePrivate(UploadDialog.this);
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses the view built in the constructor, which always runs initViews before onCreate can
        // be reached.
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Colour 0 is a fully transparent background, and the attributes below pin the dialog to
        // the bottom edge at full width.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public UploadDialog setOnClickListener(onBtnClickListener listener) {
        btnClickListener = listener;
        return this;
    }

    /**
     * Each callback receives the dialog instance, so the caller can act on it before the dialog
     * dismisses itself.
     */
    public interface onBtnClickListener {
        void chooseCloud(UploadDialog uploadDialog);

        void choosePrivate(UploadDialog uploadDialog);
    }

}
