/*
 * Shows a full-screen prompt to update the app through the Play Store. On show it stores the
 * current time in shared preferences under upgrade_dialog_show_time, tells the UpgradeListener and
 * logs a show event. Any dismissal, whether by close icon, back key or outside touch, reports
 * onDialogClose. The got-it button opens the store for this app's package and logs a click, but
 * leaves the dialog open.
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

import com.common.kernel.constant.CommonConstants;
import com.common.stats.StatsUtil;
import com.common.utils.AppHelper;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.storage.sp.SPManager;

public class UpgradeDialog extends Dialog {

    private View view;
    /**
     * Given in the constructor and may be null, in which case show and close are not reported to
     * the host while the stats calls still run.
     */
    private UpgradeListener listener;

    private ImageView iv_close;
    private TextView tv_got_it;

    public interface UpgradeListener {
        void onDialogShow();
        void onDialogClose();
    }

    public UpgradeDialog(@NonNull Context context, UpgradeListener listener) {
        super(context, R.style.NormalDialog);
        this.listener = listener;
        initContentView();
    }

    private void initContentView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_upgrade, null);

        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });

        tv_got_it = (TextView) view.findViewById(R.id.tv_got_it);
        tv_got_it.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // The package name comes from the application context rather than the dialog's
                // context.
                AppHelper.goToGooglePlay(getContext(), AppModule.provideAppContext().getPackageName());
                // There is no dismiss here, so the dialog is still up when the user comes back
                // from the store.
                StatsUtil.onUpgradeClick();
            }
        });

        setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // Epoch milliseconds, written on every show, so each new show overwrites the
                // previous time.
                SPManager.setLongValue(CommonConstants.COMMON_FILE, "upgrade_dialog_show_time", System.currentTimeMillis());
                if (listener != null) {
                    listener.onDialogShow();
                }
                StatsUtil.onUpgradeDialogShow();
            }
        });
        // Fires for every kind of closing, including the close icon, the back key and outside
        // taps.
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (listener != null) {
                    listener.onDialogClose();
                }
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);

        setCancelable(true);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();

        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Both width and height fill the screen, with the window centered.
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }
}
