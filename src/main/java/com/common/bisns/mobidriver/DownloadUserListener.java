/*
 * Continues a download once the user record arrives. It recomputes the activity's shared quota
 * fields and stops with no message when the account is not allowed. If the file already has a
 * download record, it only shows a toast. Otherwise it stores the file as the activity's
 * pendingFile and asks PermissionUtils for all-files access, passing a DownloadPermissionCallback
 * that wraps this listener and later reads its handler and resp.
 */
package com.common.bisns.mobidriver;

import com.aliyun.pds.sdk.model.FileInfoResp;
import com.common.bisns.mobidriver.database.DBUtil;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.UserPropertyInfo;
import com.common.utils.PermissionUtils;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;

public class DownloadUserListener implements MobiDriverViewModel.IUserListener {
    public final FileActionHandler handler;
    public final FileInfoResp resp;

    public DownloadUserListener(FileActionHandler handler, FileInfoResp resp) {
        this.handler = handler;
        this.resp = resp;
    }

    @Override
    public void getUserSuccess(User connection) {
        // The fields are reset first, so a user without a user object or property counts as not
        // expired, with 0 MB used and 0 MB capacity.
        handler.activity.expired = false;
        handler.activity.usedSize = 0;
        handler.activity.capacity = 0;
        if (connection.getUser() != null) {
            UserPropertyInfo property = connection.getUser().getProperty();
            if (property != null) {
                if (property.getDeadline() != null && property.getDeadline() != -1) {
                    // The deadline is multiplied by 1000 so it can be compared with the current
                    // time in milliseconds; a null or -1 deadline leaves expired false.
                    handler.activity.expired = property.getDeadline() * 1000 <= System.currentTimeMillis();
                }
                handler.activity.usedSize = (int) (property.getUsed() / (1024 * 1024));
                handler.activity.capacity = (int) (property.getCapacity() / (1024 * 1024));
            }
        }
        // Example: expired with 40 MB used gives false; expired with 25 MB used of 100 gives true;
        // not expired with 120 MB used of 100 is then forced to false by the capacity check.
        boolean authed = !handler.activity.expired || handler.activity.usedSize <= 30;
        authed = handler.activity.usedSize > handler.activity.capacity ? false : authed;
        if (!authed) {
            return;
        }
        // Any stored download record for the file id skips the download, whether or not the local
        // file is still there.
        if (DBUtil.getDownloadInfo(resp.getFileId()) != null) {
            ToastUtil.showToast("File downloaded");
        } else {
            handler.activity.pendingFile = resp;
            PermissionUtils.requestAllFilesAccessPermission(handler.activity,
                    handler.activity.permissionLauncher, new DownloadPermissionCallback(this));
        }
    }

    @Override
    public void getUserFailed(int status) {
        // Status 2 shows the server-error string and status 3 the no-network string; any other
        // status shows nothing.
        if (status == 2) {
            ToastUtil.showToast(handler.activity, handler.activity.getString(R.string.sever_error));
        } else if (status == 3) {
            ToastUtil.showToast(handler.activity, handler.activity.getString(R.string.no_netWork));
        }
    }
}
