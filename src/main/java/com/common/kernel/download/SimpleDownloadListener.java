package com.common.kernel.download;

/**
 * A {@link DownloadListener} whose callbacks do nothing, so callers override only the ones they
 * need.
 */
public class SimpleDownloadListener implements DownloadListener {

    @Override
    public void onDownloadStart() {
    }

    @Override
    public void onDownloadProgress(long downloadBytes, long totalBytes) {
    }

    @Override
    public void onDownloadCancel() {
    }

    @Override
    public void onDownloadFailure(String errorInfo) {
    }

    @Override
    public void onDownloadSuccess(String filePath) {
    }
}
