/*
 * Shows a bottom-anchored sheet with two download targets and reports the tapped choice to a
 * caller-supplied onBtnClickListener. The constructor inflates the layout and wires its click
 * handlers. onCreate then attaches that view and sizes the window, so setOnClickListener can be
 * called at any point before a tap. Each choice handler passes the dialog itself to the listener
 * and then dismisses it; the close icon only dismisses.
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

public class CloudDownloadDialog extends Dialog {
    private View contentView;
    private onBtnClickListener clickListener;

    public CloudDownloadDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    /**
     * Runs from the constructor and builds the whole view tree before the dialog is shown, so the
     * handlers exist as soon as the object does.
     */
    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cloud_download, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.ll_private).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, tapping this row neither calls back nor dismisses, so the
                // dialog stays open.
                if(clickListener != null) {
                    clickListener.chooseDownloadToPrivate(CloudDownloadDialog.this);
                    dismiss();
                }
            }
        });

        contentView.findViewById(R.id.ll_local).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                clickListener.chooseDownloadToLocal(CloudDownloadDialog.this);
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // Window styling comes after super.onCreate and setContentView. The transparent background
        // lets the layout's own drawable show, and full width with wrap-content height and bottom
        // gravity make the dialog a strip along the bottom edge.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Returns this so it chains after the constructor, for example new
     * CloudDownloadDialog(ctx).setOnClickListener(l).show().
     */
    public CloudDownloadDialog setOnClickListener(onBtnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    /**
     * Callbacks receive the dialog instance, so one listener can tell which dialog fired; the
     * dialog dismisses itself after each call.
     */
    public interface onBtnClickListener {
        void chooseDownloadToPrivate(CloudDownloadDialog dialog);
        void chooseDownloadToLocal(CloudDownloadDialog dialog);
    }

}
