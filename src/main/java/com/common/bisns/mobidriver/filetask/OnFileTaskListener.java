package com.common.bisns.mobidriver.filetask;

import com.aliyun.pds.sdk.SDErrorInfo;
import com.aliyun.pds.sdk.SDFileMeta;

/**
 * Raw outcome of a backup upload; the error's code is SDTransferError.None on success. Called on
 * the transfer thread.
 */
public interface OnFileTaskListener {
    void onLoadCompleted(SDFileMeta meta, SDErrorInfo errorInfo);
}
