/*
 * Callback that DownloadUserListener hands to PermissionUtils; when requestPermission runs, it
 * turns the listener's file name into a path under the external storage root and starts the
 * transfer through TransferUtil with the listener's activity.
 */
package com.common.bisns.mobidriver;

import android.os.Environment;

import com.common.bisns.mobidriver.filetask.TransferUtil;
import com.common.utils.PermissionUtils;
import com.velvirio.core.util.ToastUtil;

import java.io.File;

public class DownloadPermissionCallback implements PermissionUtils.IPermissionCallback {
    public final DownloadUserListener listener;

    public DownloadPermissionCallback(DownloadUserListener handler) {
        this.listener = handler;
    }

    @Override
    public void requestPermission() {
        File localFile = localStorageFile(listener.resp.getName());
        if (localFile == null) {
            return;
        }
        ToastUtil.showToast("Start downloading");
        TransferUtil.downloadFromPsd(listener.handler.activity, listener.resp,
                localFile.getPath(), 1);
    }

    /**
     * Keeps only the last path segment, so "docs/report.pdf" becomes <external
     * storage>/report.pdf; a null, empty, "." or ".." name gives null, and requestPermission then
     * returns without a toast.
     */
    private static File localStorageFile(String name) {
        String baseName = name == null ? "" : new File(name).getName();
        if (baseName.isEmpty() || ".".equals(baseName) || "..".equals(baseName)) {
            return null;
        }
        return new File(Environment.getExternalStorageDirectory().getPath(), baseName);
    }
}
