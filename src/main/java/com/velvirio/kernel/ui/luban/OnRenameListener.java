package com.velvirio.kernel.ui.luban;

/**
 * Intercept the luban rename the compressed image.
 */
public interface OnRenameListener {
    /**
     * Receives the source file path and returns the name to use for the compressed image.
     */
    String rename(String filePath);
}
