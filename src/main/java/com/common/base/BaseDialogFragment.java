/*
 * Base DialogFragment shown as a bottom panel. The subclass layout is inflated in onCreateView,
 * and once the view exists initDialogAttributes pins the window to the bottom at full width, dims
 * the content behind it, and sets the animation and a transparent background. Back-key presses
 * reach onDialogBackPressed through onKey, and subclasses can override that method.
 */
package com.common.base;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prilaria.pdf.filereader.R;

public abstract class BaseDialogFragment extends DialogFragment implements DialogInterface.OnKeyListener {
    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }
    /**
     * 0.5 dims the content behind at half strength, on a scale from 0 (no dimming) to 1 (fully
     * dark).
     */
    public float getDimAmount() {
        return 0.5f;
    }

    /**
     * Returning true consumes the back key and keeps the dialog open; the default false lets it
     * close.
     */
    public boolean onDialogBackPressed() {
        return false;
    }


    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // The fragment registers itself as the key listener so back presses reach onKey.
        dialog.setOnKeyListener(this);
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attributes are applied once the view exists, when getDialog already returns the dialog
        // built in onCreateDialog.
        initDialogAttributes();
    }

    @Override
    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return onDialogBackPressed();
        }
        // Other keys are not consumed.
        return false;
    }

    public void initDialogAttributes() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.gravity = Gravity.BOTTOM;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.windowAnimations =  R.style.BottomDialogAnimation;
        lp.dimAmount = getDimAmount();
        // The dim flag is OR-ed in so the window's existing flags stay set.
        lp.flags = lp.flags | WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(lp);
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

}
