package com.common.kernel.download;

/**
 * Callbacks of one download submitted to {@link DownloadManager}. Every callback is delivered on
 * the main thread, so implementations may touch views.
 */
public interface DownloadListener {

    /**
     * The request is about to be sent.
     */
    void onDownloadStart();

    /**
     * Bytes written so far. totalBytes is -1 when the server sends no content length.
     */
    void onDownloadProgress(long downloadBytes, long totalBytes);

    /**
     * The download stopped because its request was cancelled; no file was written.
     */
    void onDownloadCancel();

    /**
     * The download failed; no file was written. errorInfo says why.
     */
    void onDownloadFailure(String errorInfo);

    /**
     * The whole file is on disk at filePath.
     */
    void onDownloadSuccess(String filePath);
}
