/*
 * Asks the user for a folder name and passes it to an optional ICreateFolderListener. initView
 * sets the layout, then styles the window, then wires the buttons. That order matters because
 * findViewById only finds views after setContentView. Save rejects empty input with a toast;
 * otherwise it dismisses and then calls the listener. Cancel only dismisses.
 */
package com.common.view.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;

import com.common.MainApp;
import com.common.base.BaseDialog;
import com.common.view.NoDoubleClickListener;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;

public class CreateFolderDialog extends BaseDialog {
    /**
     * May stay null; a valid save then just closes the dialog.
     */
    private ICreateFolderListener mListener;

    public CreateFolderDialog(Context context) {
        super(context);
    }

    private void findViews() {
        EditText inputEt = findViewById(R.id.edt_input);
        findViewById(R.id.tv_save_folder).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                String inputText = inputEt.getText().toString();
                // TextUtils.isEmpty catches only a zero-length string, so a name made of spaces
                // gets through untrimmed.
                if (TextUtils.isEmpty(inputText)) {
                    ToastUtil.showToast(MainApp.getAppContext(), "File name cannot be empty");
                    return;
                }
                // The dialog is dismissed before the listener runs, so the listener acts after it
                // has closed.
                dismiss();
                if (mListener != null) {
                    mListener.onClickCreateFolder(inputText);
                }
            }
        });
        findViewById(R.id.tv_cancel_folder).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                dismiss();
            }
        });
    }

    private void funcStyle() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.CENTER);
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogWindow.setWindowAnimations(R.style.anim_open_dialog);
        this.setCancelable(true);
        // ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0));
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        this.setCancelable(true);
        this.setContentView(R.layout.dialog_create_folder);
        funcStyle();
        findViews();
    }

    public void setCreateFolderListener(ICreateFolderListener listener) {
        mListener = listener;
    }

    public interface ICreateFolderListener {
        void onClickCreateFolder(String folderName);
    }

}
