/*
 * Holds the item popup until the user record is fetched, then passes the position, anchor view and
 * user to FilesActivity.showItemMenu, which decides which actions are allowed. On failure, status
 * 2 or 3 shows a server or network message, and other statuses show nothing.
 */
package com.common.bisns.mobidriver;

import android.view.View;

import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.User;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;

public class MenuUserListener implements MobiDriverViewModel.IUserListener {
    public final FileActionHandler handler;
    public final int position;
    public final View view;

    public MenuUserListener(FileActionHandler handler, int position, View view) {
        this.handler = handler;
        this.position = position;
        this.view = view;
    }

    @Override
    public void getUserSuccess(User connection) {
        FilesActivity.invokeShowItemMenu(handler.activity, position, view, connection);
    }

    @Override
    public void getUserFailed(int status) {
        if (status == 2) {
            ToastUtil.showToast(handler.activity, handler.activity.getString(R.string.sever_error));
        } else if (status == 3) {
            ToastUtil.showToast(handler.activity, handler.activity.getString(R.string.no_netWork));
        }
    }
}
