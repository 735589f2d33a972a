/*
 * Wraps a listener-based source so every subscriber receives a stored starting value right after
 * its listener is attached, then whatever the listener emits. Subclasses set that value and do the
 * attaching.
 */
package com.velvirio.rx;

import io.reactivex.Observable;
import io.reactivex.Observer;

public abstract class InitialValueObservable<T> extends Observable<T> {
    protected T initialValue;

    public abstract void subscribeListener(Observer<? super T> observer);

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        subscribeListener(observer);
        // This runs after subscribeListener, so the listener is already in place when the first
        // value arrives.
        observer.onNext(initialValue);
    }

    /**
     * Returns a view that attaches the listener but emits no stored value.
     */
    public Observable<T> skipInitialValue() {
        return new SkipInitialValueObservable();
    }

    // Subscribes the listener without emitting the initial value.
    public class SkipInitialValueObservable extends Observable<T> {
        @Override
        public void subscribeActual(Observer<? super T> observer) {
            subscribeListener(observer);
        }
    }
}
