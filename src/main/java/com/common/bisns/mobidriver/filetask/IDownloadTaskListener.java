package com.common.bisns.mobidriver.filetask;

import com.aliyun.pds.sdk.SDErrorInfo;

import java.io.File;

/**
 * Result of a drive download that is kept out of the transfer list (open or share a drive file).
 * Both methods are called on the transfer thread.
 */
public interface IDownloadTaskListener {
    void downloadFileCompleted(File file);

    void downloadFileError(SDErrorInfo errorInfo);
}
