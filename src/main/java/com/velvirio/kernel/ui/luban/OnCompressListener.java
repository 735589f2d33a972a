package com.velvirio.kernel.ui.luban;

import java.io.File;

/**
 * Callback interface for Luban compress.
 * <p>
 * use {@link #onStart()} to do auxiliary works, like show loading dialogs.
 * <p>
 * use {@link #onSuccess(File)} or {@link #onError(Throwable)} to do something what you want to do with loading dialog,
 * like dismiss loading dialogs, saving file and notify gallery, etc
 */
public interface OnCompressListener {

    /**
     * Fired when the compression is started, override to handle in your own code
     */
    void onStart();

    /**
     * Fired when a compression returns successfully, override to handle in your own code
     */
    void onSuccess(File file);

    /**
     * Fired when a compression returns error, override to handle in your own code
     */
    void onError(Throwable e);
}
