/*
 * Shows a bottom sheet asking the user to confirm leaving, optionally with a large native ad. The
 * constructor inflates the layout and wires the exit button. Only when AppConfigHelper allows the
 * exit ad does it ask the ad view to show the native_sure_exit placement; otherwise the ad view
 * stays hidden. Both the exit button and the back key end in SureExitListener.onExit, so the host
 * must set that listener before the user can act.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.ad.nativee.NativeAdBigImgView;
import com.common.utils.AppConfigHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class SureExitDialog extends Dialog {

    private View view;
    private SureExitListener sureExitListener;

    /**
     * Set to gone on creation even when an ad is requested; this class never makes it visible
     * again.
     */
    private NativeAdBigImgView nativeAdView;
    private TextView tv_exit;

    public interface SureExitListener {
        void onExit();
    }

    public SureExitDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initContentView();
    }

    private void initContentView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_sure_exit, null);

        tv_exit = (TextView) view.findViewById(R.id.tv_exit);
        ViewGroup layout_ad_container = (ViewGroup) view.findViewById(R.id.layout_ad_container);
        tv_exit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Closes the sheet before calling onExit, so the host reacts with the sheet
                // already going away.
                dismiss();
                if (sureExitListener != null) {
                    sureExitListener.onExit();
                }
            }
        });

        nativeAdView = (NativeAdBigImgView) view.findViewById(R.id.ad_view);
        nativeAdView.setVisibility(View.GONE);

        // An early return leaves the ad view gone and requests no ad.
        if (!AppConfigHelper.getInstance().isShowExitDialogAd()) {
            return;
        }
        nativeAdView.showAd(getContext(), "native_sure_exit");
    }

    @Override
    public void onBackPressed() {
        // Back runs the base handling and then reports onExit, so pressing back counts the same as
        // tapping the exit button.
        super.onBackPressed();
        if (sureExitListener != null) {
            sureExitListener.onExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Every key goes straight to the base class; no key is handled here.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        setCancelable(false);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }

    public void setSureExitListener(SureExitListener sureExitListener) {
        this.sureExitListener = sureExitListener;
    }
}
