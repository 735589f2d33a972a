package com.common.utils;

import io.reactivex.disposables.Disposable;

public class RxTools {

    /**
     * Disposes the subscription if it is still active; null is ignored.
     */
    public static void disposeDisposable(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
