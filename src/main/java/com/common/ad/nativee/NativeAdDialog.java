/*
 * Dialog that shows a native ad view with a close control that unlocks after a four-second
 * countdown. The constructor inflates the content, configures the ad view and starts the timer.
 * showAd asks the embedded NativeAdDialogView to load an ad and shows the dialog only when
 * AdManager reported one available. Call setIsHighPriceNativeAd before showAd, since the ad view
 * reads the flag when it requests the ad.
 */
package com.common.ad.nativee;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class NativeAdDialog extends Dialog {
    public View contentView;
    public NativeAdDialogView adsView;
    /**
     * Started in setupViews and cancelled in onDetachedFromWindow.
     */
    public CountDownTimer countDownTimer;
    public boolean highPriceAd = false;

    public NativeAdDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        setupViews();
    }

    public final void setupViews() {
        LayoutInflater layoutInflater = LayoutInflater.from(getContext());
        contentView = layoutInflater.inflate(R.layout.dialog_native_ad_view, null);
        adsView = contentView.findViewById(R.id.ad_view);
        final LinearLayout layoutClose = contentView.findViewById(R.id.layout_close);
        final ImageView ivClose = contentView.findViewById(R.id.iv_close);
        final TextView tvClose = contentView.findViewById(R.id.tv_close);
        final View spaceView = contentView.findViewById(R.id.spaceView);

        // Called from the constructor, so highPriceAd is still false here; setIsHighPriceNativeAd
        // updates the view later.
        adsView.setIsHighPriceNativeAd(highPriceAd);

        ivClose.setVisibility(View.GONE);
        spaceView.setVisibility(View.GONE);
        tvClose.setText("4s");
        // The countdown runs from construction, not from show, so time spent before showAd
        // shortens the countdown the user sees.
        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long l) {
                // Integer division truncates, so 2500 ms left shows "2s".
                tvClose.setText(l / 1000 + "s");
            }

            @Override
            public void onFinish() {
                tvClose.setText("");
                tvClose.setVisibility(View.GONE);
                ivClose.setVisibility(View.VISIBLE);
                spaceView.setVisibility(View.GONE);
                // The click listener is installed only when the timer finishes, so before that,
                // tapping the close area does nothing.
                layoutClose.setOnClickListener(new NoDoubleClickListener() {
                    @Override
                    public void onNoDoubleClick(View v) {
                        // Skips dismiss when the dialog is no longer showing.
                        if (isShowing()){
                            dismiss();
                        }
                    }
                });
            }
        }.start();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(contentView);
        // Touching outside cannot close the dialog; the back key is not blocked here.
        setCanceledOnTouchOutside(false);

        Window view = getWindow();
        WindowManager.LayoutParams attributes = view.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Full screen width, with height wrapping the content.
        view.setAttributes(attributes);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops further ticks from updating the views of a dialog that has left the window.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public NativeAdDialog setIsHighPriceNativeAd(boolean highPriceAd) {
        this.highPriceAd = highPriceAd;
        // the ad view is already created, so pass the flag on to it
        adsView.setIsHighPriceNativeAd(highPriceAd);
        return this;
    }

    public NativeAdDialog showAd(String position) {
        // The ad request is issued even when no ad is available; in that case the dialog simply
        // stays hidden.
        boolean adAvailable = adsView.showAd(getContext(), position);
        if (adAvailable) {
            // super.show() is called directly; this class does not override show.
            super.show();
        }
        return this;
    }
}
