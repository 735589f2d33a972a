package com.velvirio.rx.utils;

import android.os.Looper;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposables;

public class RxUtils {

    /**
     * View observables must be subscribed on the main thread. Off it, the observer receives an
     * empty disposable followed by an IllegalStateException, and false is returned.
     */
    public static boolean checkMainThread(Observer<?> observer) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            observer.onSubscribe(Disposables.empty());
            observer.onError(new IllegalStateException(
                    "Expected to be called on the main thread but was " + Thread.currentThread().getName()));
            return false;
        }
        return true;
    }
}
