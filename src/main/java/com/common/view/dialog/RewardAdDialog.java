/*
 * Shows a bottom sheet that offers the user a rewarded ad. The close icon only dismisses it, while
 * tapping the ad button area dismisses it and then calls ConvertAdListener.onWatchAds. Title, tip
 * and button text are set through chainable setters that work right after construction, because
 * the constructor already inflates and looks up every view. onCreate later installs that view and
 * anchors the window to the bottom at full width.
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class RewardAdDialog extends Dialog {

    private View view;
    private ConvertAdListener listener;

    private TextView tv_title;
    private TextView tv_tip;
    private ImageView iv_close;
    private TextView tv_watch_ads;
    /**
     * The whole button area is the click target, not only the text view inside it.
     */
    private ViewGroup ad_btn_container;

    public interface ConvertAdListener {
        void onWatchAds();
    }

    public RewardAdDialog(@NonNull Context context, ConvertAdListener listener) {
        super(context, R.style.NormalDialog);
        this.listener = listener;
        initContentView();
    }

    private void initContentView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_convert_view, null);

        tv_title = (TextView) view.findViewById(R.id.tv_title);
        tv_tip = (TextView) view.findViewById(R.id.tv_tip);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
        tv_watch_ads = (TextView) view.findViewById(R.id.tv_watch_ads);

        ad_btn_container = (ViewGroup) view.findViewById(R.id.ad_btn_container);
        ad_btn_container.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The sheet is dismissed before the listener is told, so it is already closing
                // when the ad step begins.
                dismiss();

                if (listener != null) {
                    listener.onWatchAds();
                }
            }
        });
    }

    /**
     * Each setter writes straight to a view made in the constructor and returns this, so calls
     * chain, as in new RewardAdDialog(ctx, l).title(a).tip(b).btn(c).show().
     */
    public RewardAdDialog title(String title) {
        tv_title.setText(title);
        return this;
    }

    public RewardAdDialog tip(String tip) {
        tv_tip.setText(tip);
        return this;
    }

    public RewardAdDialog btn(String btn) {
        tv_watch_ads.setText(btn);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        // Back key and outside touches also close the sheet, and neither calls the listener.
        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.gravity = Gravity.BOTTOM;
        window.setAttributes(attributes);
    }
}
