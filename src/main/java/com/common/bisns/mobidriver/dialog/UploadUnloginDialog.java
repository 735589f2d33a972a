/*
 * Shows a bottom-anchored, full-width dialog with a close button and a single cloud upload option.
 * The constructor inflates the layout and attaches its click handlers. onCreate then installs that
 * layout and stretches the window to the screen width. A cloud tap goes to onBtnClickListener
 * along with the dialog instance, and then the dialog dismisses.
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

public class UploadUnloginDialog extends Dialog {
    public View contentView;
    public onBtnClickListener btnClickListener;

    public UploadUnloginDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initViews();
    }

    public final void initViews() {
        // Inflated without a parent, so the window parameters in onCreate, not the root's layout
        // attributes, set the size.
        contentView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upload_unlogin, null);

        contentView.findViewById(R.id.iv_close).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        contentView.findViewById(R.id.ll_cloud).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // With no listener set, the tap is ignored and the dialog stays open.
                if (btnClickListener != null) {
                    btnClickListener.chooseCloud(UploadUnloginDialog.this);
                    dismiss();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Touching outside the dialog cancels it as well as the close button.
        setCanceledOnTouchOutside(true);

        Window window = getWindow();
        // Transparent window background (colour 0), bottom gravity, full width and height fitted
        // to the content.
        window.setBackgroundDrawable(new ColorDrawable(0));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
    }

    public UploadUnloginDialog setOnClickListener(onBtnClickListener listener) {
        btnClickListener = listener;
        return this;
    }

    /**
     * Has only the cloud callback, matching the single option this layout wires up.
     */
    public interface onBtnClickListener {
        void chooseCloud(UploadUnloginDialog uploadDialog);
    }

}
