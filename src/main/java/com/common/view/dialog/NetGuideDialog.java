/*
 * Bottom-anchored prompt with a title, a tip, a close icon and an action area whose label can be
 * changed. Tapping the action area dismisses the dialog, calls the Listener given to the
 * constructor, then logs a stats event. The close icon only dismisses. An OnShowListener
 * registered at construction logs a show event, and both back and outside touches cancel the
 * dialog.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

import com.common.stats.StatsUtil;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class NetGuideDialog extends Dialog {
    private View                view;
    /**
     * May be null; it is checked when the action area is tapped, not at construction.
     */
    private Listener            listener;
    private TextView            tv_title;
    private TextView            tv_tip;
    private ImageView           iv_close;
    private TextView            tv_goto_setup;
    /**
     * The click handler sits on this container rather than on tv_goto_setup, so the whole
     * container is the tap target.
     */
    private ViewGroup           btn_container;

    public NetGuideDialog(@NonNull Context context, Listener listener) {
        super(context, R.style.NormalDialog);
        this.listener = listener;
        initContentView();
    }

    private void initContentView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_net_guide, null);
        tv_title = view.findViewById(R.id.tv_title);
        tv_tip = view.findViewById(R.id.tv_tip);
        iv_close = view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                dismiss();
            }
        });
        tv_goto_setup = view.findViewById(R.id.tv_goto_setup);
        btn_container = view.findViewById(R.id.btn_container);
        btn_container.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // The order is dismiss, then the callback, then the stats event, so the callback
                // runs after the dialog has closed.
                dismiss();
                if (listener != null) {
                    listener.onBtnClick();
                }
                StatsUtil.onNetGuideGotoSetup();
            }
        });
        // This fires on every show, so showing the same instance twice logs two show events.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                StatsUtil.onNetGuideDialogShow();
            }
        });
    }

    /**
     * Sets only the label text; the tap handler stays on btn_container.
     */
    public NetGuideDialog btn(String btn) {
        tv_goto_setup.setText(btn);
        return this;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        setCancelable(true);
        // Unlike the confirm and input dialogs, this one closes on back or on a touch outside, and
        // neither path calls the listener.
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Bottom gravity with full width makes the window sit along the bottom edge of the screen.
        layoutParams.gravity = Gravity.BOTTOM;
        window.setAttributes(layoutParams);
    }

    public NetGuideDialog tip(String tip) {
        tv_tip.setText(tip);
        return this;
    }

    public NetGuideDialog title(String title) {
        tv_title.setText(title);
        return this;
    }

    public interface Listener {
        void onBtnClick();
    }
}
