/*
 * Shows a bottom-anchored sheet with a single download-to-local choice plus a close icon, and
 * reports the choice through onBtnClickListener. The constructor inflates and wires the view, and
 * onCreate only attaches it and sizes the window, so the listener just has to be set before the
 * user taps. After calling the listener, the dialog dismisses itself.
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

public class CloudUnloginDownloadDialog extends Dialog {
    private View contentView;
    private onBtnClickListener clickListener;

    public CloudUnloginDownloadDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    /**
     * Runs from the constructor, so the click handlers are in place before show() and before
     * onCreate attaches the view.
     */
    private void initViews() {
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_cloud_unlogin_download, null);
        contentView.findViewById(R.id.iv_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.ll_local).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Reads clickListener at tap time, so whichever listener was set most recently
                // through setOnClickListener is notified.
                clickListener.chooseDownloadToLocal(CloudUnloginDownloadDialog.this);
                dismiss();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        setCanceledOnTouchOutside(true);

        // A transparent window background plus MATCH_PARENT width, WRAP_CONTENT height and bottom
        // gravity place the layout as a full-width strip at the bottom of the screen. These
        // attributes are applied after setContentView.
        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    /**
     * Chainable setter that returns the same dialog.
     */
    public CloudUnloginDownloadDialog setOnClickListener(onBtnClickListener clickListener) {
        this.clickListener = clickListener;
        return this;
    }


    public interface onBtnClickListener {
        void chooseDownloadToLocal(CloudUnloginDownloadDialog dialog);
    }

}
