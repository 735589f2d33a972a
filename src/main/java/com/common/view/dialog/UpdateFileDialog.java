/*
 * Shows a centered rename dialog: an input field prefilled with the current name, plus confirm and
 * cancel buttons. initView installs the layout, styles the window through funcStyle and then wires
 * the views in findViews. findViews must come after setContentView, since the views exist only
 * from then on. On confirm, an empty entry shows a toast and keeps the dialog open; any other text
 * dismisses it and goes to the IFileRenameListener given to setListener.
 */
package com.common.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;

import com.common.MainApp;
import com.common.base.BaseDialog;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;

/**
 * 文件重命名弹窗
 */
public class UpdateFileDialog extends BaseDialog {
    /**
     * 原文件名
     */
    private String fileName;
    /**
     * May stay null, in which case confirm only closes the dialog.
     */
    private IFileRenameListener mListener;

    /**
     * 文件重命名回调接口
     */
    public interface IFileRenameListener {
        /**
         * Receives the text exactly as typed, untrimmed.
         */
        void onClickFileRename(String newFileName);
    }

    public UpdateFileDialog(Context context, String fileName) {
        super(context);
        this.fileName = fileName;
    }

    @Override
    public void initView() {
        setCancelable(true);
        setContentView(R.layout.dialog_rename_file);
        funcStyle();
        findViews();
    }

    @Override
    public void initData() {

    }

    private void findViews() {
        // A local captured by the confirm handler, which reads its text at click time, not at
        // setup.
        EditText inputEt = findViewById(R.id.edt_input);
        inputEt.setText(fileName);
        findViewById(R.id.tv_rename).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String newFileName = inputEt.getText().toString();
                // TextUtils.isEmpty rejects only null or zero length, so a name made only of
                // spaces is accepted.
                if (TextUtils.isEmpty(newFileName)) {
                    ToastUtil.showToast(MainApp.getAppContext(), "File name cannot be empty");
                } else {
                    dismiss();
                    if (mListener != null) {
                        mListener.onClickFileRename(newFileName);
                    }
                }
            }
        });
        findViewById(R.id.tv_cancel).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 设置dialog显示的位置以及尺寸等类似属性
     */
    private void funcStyle() {
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        // Full screen width, with the height fitted to the content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.anim_open_dialog);
        setCancelable(true);
        // Clears the default window background, leaving only what the layout draws.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /**
     * 文件重命名
     */
    public void setListener(IFileRenameListener listener) {
        mListener = listener;
    }
}
