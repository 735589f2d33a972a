/*
 * Base for main-screen fragments that offers a no-network guide dialog, which can open the system
 * Wi-Fi settings. The host is picked up as a MainListener when it implements that interface, and
 * cleared on detach. The dialog reference is held only while the dialog exists and is nulled on
 * dismiss.
 */
package com.common.bisns.main;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;

import androidx.annotation.NonNull;

import com.common.base.BaseFragment;
import com.common.view.dialog.NetGuideDialog;
import com.velvirio.core.util.NetworkUtil;

public abstract class BaseMainFragment extends BaseFragment {
    protected MainListener mainListener;

    /**
     * Checks in order and returns at the first hit: no activity, the host already showing a
     * dialog, or network available. Only with no network and no host dialog is a new dialog built
     * and shown.
     */
    public void checkToShowNetGuide() {
        if (getActivity() == null) {
            return;
        }
        // mainListener is null when the host does not implement MainListener or after onDetach,
        // and then this check is skipped.
        if (mainListener != null) {
            if (mainListener.isHaveDialogShowing()) {
                return;
            }
        }
        /**
         * 没有网络连接
         */
        if (NetworkUtil.isNetworkAvailable()) {
            return;
        }
        /**
         *   Dialog还未展示，满足条件展示Dialog
         */
        netGuideDialog = new NetGuideDialog(getActivity(), this::openWifiSettings);
        // Nulling the reference on dismiss makes isHaveDialogShowing and dismissNetGuideDialog see
        // no dialog afterwards.
        netGuideDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                netGuideDialog = null;
            }
        });
        netGuideDialog.show();
    }

    public void dismissNetGuideDialog() {
        if (netGuideDialog != null && netGuideDialog.isShowing()) {
            netGuideDialog.dismiss();
        }
    }

    protected NetGuideDialog netGuideDialog;

    /**
     * Passed to NetGuideDialog as a method reference, so the dialog's action starts the system
     * Wi-Fi settings screen.
     */
    public final void openWifiSettings() {
        startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    public boolean isHaveDialogShowing() {
        return (netGuideDialog != null && netGuideDialog.isShowing());
    }

    /**
     * Sets mainListener only when the attaching context implements MainListener; otherwise it
     * stays null.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof MainListener) {
            mainListener = ((MainListener) context);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mainListener = null;
    }
}
