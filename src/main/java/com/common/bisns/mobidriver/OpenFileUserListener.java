/*
 * Handles a tap on a file once the user record is fetched. It refreshes the activity's quota
 * fields and, if the account is allowed, calls FilesActivity.downloadFile, which opens a recorded
 * local copy or fetches the file after asking for all-files access. A disallowed account gets no
 * message. On failure, status 2 or 3 shows a server or network message.
 */
package com.common.bisns.mobidriver;

import com.aliyun.pds.sdk.model.FileInfoResp;
import com.common.bisns.mobidriver.viewmodel.MobiDriverViewModel;
import com.common.entity.mobidriver.User;
import com.common.entity.mobidriver.UserPropertyInfo;
import com.prilaria.pdf.filereader.R;
import com.velvirio.core.util.ToastUtil;

public class OpenFileUserListener implements MobiDriverViewModel.IUserListener {
    public final FileActionHandler handler;
    public final FileInfoResp resp;

    public OpenFileUserListener(FileActionHandler handler, FileInfoResp resp) {
        this.handler = handler;
        this.resp = resp;
    }

    @Override
    public void getUserSuccess(User connection) {
        handler.activity.expired = false;
        handler.activity.usedSize = 0;
        handler.activity.capacity = 0;
        if (connection.getUser() != null) {
            UserPropertyInfo property = connection.getUser().getProperty();
            if (property != null) {
                if (property.getDeadline() != null && property.getDeadline() != -1) {
                    // Deadline seconds times 1000 are compared with the current time in
                    // milliseconds; a null or -1 deadline leaves expired false.
                    handler.activity.expired = property.getDeadline() * 1000 <= System.currentTimeMillis();
                }
                handler.activity.usedSize = (int) (property.getUsed() / (1024 * 1024));
                handler.activity.capacity = (int) (property.getCapacity() / (1024 * 1024));
            }
        }
        // Example: expired with 20 MB used of 50 gives true; expired with 31 MB used gives false;
        // usage above capacity gives false whether or not the plan has expired.
        boolean authed = !handler.activity.expired || handler.activity.usedSize <= 30;
        authed = handler.activity.usedSize > handler.activity.capacity ? false : authed;
        if (authed) {
            FilesActivity.invokeDownloadFile(handler.activity, resp);
        }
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
