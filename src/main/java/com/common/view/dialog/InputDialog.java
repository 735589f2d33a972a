/*
 * Text-input dialog with a title, a hint and two buttons. Its views are inflated in the
 * constructor so the chained setters can run before show(), and onCreate attaches them and
 * stretches the window to full width. Button taps pass through NoDoubleClickListener to an
 * optional onBtnClickListener, which receives the dialog and can read the entry through
 * getInputContent. Nothing in the shown code dismisses the dialog on a tap, so the listener
 * decides when it closes.
 */
package com.common.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;

public class InputDialog extends Dialog {
    EditText edtInput;
    TextView tvTitle;
    TextView tvNegative;
    TextView tvPositive;
    /**
     * Taps are ignored while this is null, because both handlers check it first.
     */
    private onBtnClickListener clickListener;
    private View view;

    public InputDialog(@NonNull Context context) {
        super(context, R.style.NormalDialog);
        initContentView();
    }

    /**
     * Called from the constructor, so edtInput and the button views exist before setHint, setTitle
     * or the text setters are used. Inflating with a null parent is why onCreate sets the window
     * size explicitly.
     */
    private void initContentView() {
        view = LayoutInflater.from(getContext()).inflate(R.layout.dialog_input_view, null);
        tvTitle = view.findViewById(R.id.tv_title);
        edtInput = view.findViewById(R.id.edt_input);
        tvNegative = view.findViewById(R.id.tv_negative);
        tvNegative.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onNegativeClick(InputDialog.this);
                }
            }
        });
        tvPositive = view.findViewById(R.id.tv_positive);
        tvPositive.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                if (clickListener != null) {
                    clickListener.onPositiveClick(InputDialog.this);
                }
            }
        });

    }

    /**
     * Leading and trailing whitespace is trimmed, so "  Notes  " becomes "Notes", and input made
     * only of blanks gives an empty string.
     */
    public String getInputContent() {
        return edtInput.getText().toString().trim();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(view);
        // Outside touches do not close the dialog; the back key is not blocked here.
        setCanceledOnTouchOutside(false);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // Full screen width with height fitted to the content, set after setContentView.
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

    }

    public InputDialog setHint(String hint) {
        edtInput.setHint(hint);
        return this;
    }

    public InputDialog setNegativeGone() {
        tvNegative.setVisibility(View.GONE);
        return this;
    }

    public InputDialog setNegativeText(CharSequence text) {
        tvNegative.setText(text);
        return this;
    }

    public InputDialog setOnClickListener(onBtnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    public InputDialog setPositiveText(CharSequence text) {
        tvPositive.setText(text);
        return this;
    }

    public InputDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public interface onBtnClickListener {
        void onNegativeClick(InputDialog dialog);

        void onPositiveClick(InputDialog dialog);
    }
}
