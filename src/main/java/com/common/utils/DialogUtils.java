/*
 * Shows three ConfirmDialog prompts. The camera-permission guide handles its own buttons, while
 * the delete-image and discard-edits prompts pass both button clicks to the caller's listener.
 */
package com.common.utils;

import android.app.Activity;

import com.common.utils.jump.JumpHelper;
import com.common.view.dialog.ConfirmDialog;

public class DialogUtils {

    /**
     * Both buttons dismiss the dialog; Setting then opens the system settings through JumpHelper.
     */
    public static void showCameraPmnRequestGuideDialog(final Activity activity) {
        new ConfirmDialog(activity)
                .setTitle("Camera permission")
                .setMessage("Please go to Settings to enable Camera permissions, so you can capture pictures.(Permissions-Camera)")
                .setNegativeText("Deny")
                .setPositiveText("Setting")
                .setOnClickListener(new ConfirmDialog.onBtnClickListener() {
                    @Override
                    public void onNegativeClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onPositiveClick(ConfirmDialog dialog) {
                        dialog.dismiss();
                        JumpHelper.jumpToSystemSettings(activity);
                    }
                })
                .show();
    }

    /**
     * A null activity returns without showing anything. Nothing here dismisses the dialog; that is
     * left to the listener.
     */
    public static void showDeleteImgDialog(Activity activity, ConfirmDialog.onBtnClickListener listener) {
        if (activity == null) {
            return;
        }
        new ConfirmDialog(activity)
                .setTitle("Are you sure to delete this image?")
                .setMessageGone()
                .setNegativeText("CANCEL")
                .setPositiveText("DELETE")
                .setOnClickListener(listener)
                .show();
    }

    /**
     * Same shape as showDeleteImgDialog, but with a YES button.
     */
    public static void showDiscardEditsDialog(Activity activity, ConfirmDialog.onBtnClickListener listener) {
        if (activity == null) {
            return;
        }
        new ConfirmDialog(activity)
                .setTitle("Are you sure to discard the edits?")
                .setMessageGone()
                .setNegativeText("CANCEL")
                .setPositiveText("YES")
                .setOnClickListener(listener)
                .show();
    }
}
