/*
 * Shows a bottom sheet built from the pmn-required layout, with a close icon and a got-it button.
 * Showing it calls PmnListener.onDialogShow and logs a stats event. Got-it does not dismiss the
 * sheet: it passes this dialog to PmnListener.onGotIt and logs a click, leaving the listener to
 * decide when to close it.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.stats.ClickStats;
import com.common.stats.StatsUtil;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class WritePmnDialog extends Dialog {

    private View view;
    private PmnListener listener;

    private ImageView iv_close;
    private TextView tv_got_it;

    public interface PmnListener {
        void onDialogShow();
        /**
         * Receives this dialog so the host can dismiss it once it has acted; the got-it button
         * never closes the dialog by itself.
         */
        void onGotIt(Dialog dialog);
    }

    public WritePmnDialog(@NonNull Context context, PmnListener listener) {
        super(context, R.style.NormalDialog);
        this.listener = listener;
        initContentView();
    }

    private void initContentView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_pmn_required, null);

        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The close icon only dismisses, with no listener call and no stat, since no
                // dismiss listener is registered.
                dismiss();
            }
        });

        tv_got_it = (TextView) view.findViewById(R.id.tv_got_it);
        tv_got_it.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The listener runs first and the click stat second, so the stat is logged even if
                // the listener dismissed the dialog.
                if (listener != null) {
                    listener.onGotIt(WritePmnDialog.this);
                }

                ClickStats.onClickPmnGotIt();
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // A null listener only skips the callback; the show stat is logged in either case.
                if (listener != null) {
                    listener.onDialogShow();
                }
                StatsUtil.onPmnRequiredShow();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        // Back and outside touches also close the sheet, again without any callback.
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
