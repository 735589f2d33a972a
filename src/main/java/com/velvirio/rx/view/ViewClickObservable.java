/*
 * Turns clicks on one view into a stream of placeholder objects. The click listener is also the
 * subscription's disposable, and disposing it clears the view's listener.
 */
package com.velvirio.rx.view;

import android.view.View;

import com.velvirio.rx.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

public class ViewClickObservable extends Observable<Object> {
    public View view;

    public ViewClickObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        // When this check fails, no listener is attached.
        if (!RxUtils.checkMainThread(observer)) {
            return;
        }

        ViewClickDisposable listener = new ViewClickDisposable(view, observer);
        observer.onSubscribe(listener);
        // Attaching after onSubscribe lets the observer dispose before any click is delivered.
        // Since a view has a single click listener, this replaces any existing one.
        view.setOnClickListener(listener);
    }

    public class ViewClickDisposable extends MainThreadDisposable
            implements View.OnClickListener {

        public View view;
        public Observer<? super Object> observer;

        public ViewClickDisposable(View view, Observer<? super Object> observer) {
            this.view = view;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            view.setOnClickListener(null);
        }

        @Override public void onClick(View view) {
            // A new Object is emitted for each click; it carries no click data.
            if (!isDisposed()) {
                observer.onNext(new Object());
            }
        }
    }
}
