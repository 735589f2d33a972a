/*
 * Merges clicks from several views into one stream of placeholder objects. All views share a
 * single listener that is also the subscription's disposable, so emitted values do not say which
 * view was clicked.
 */
package com.velvirio.rx.view;

import android.view.View;

import com.velvirio.rx.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MultiViewClickObservable extends Observable<Object> {

    public List<View> views = new ArrayList<>();

    public MultiViewClickObservable(View... views) {
        // The varargs array is copied into the list. An empty call leaves the list empty, so no
        // listener is ever attached.
        this.views.addAll(Arrays.asList(views));
    }

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        if (!RxUtils.checkMainThread(observer)) {
            return;
        }

        MultiViewClickDisposable listener = new MultiViewClickDisposable(views, observer);
        observer.onSubscribe(listener);
        // Each view keeps only one click listener, so this replaces any listener the view already
        // had.
        for (View view : views) {
            view.setOnClickListener(listener);
        }
    }

    public class MultiViewClickDisposable extends MainThreadDisposable
            implements View.OnClickListener {

        public List<View> views;
        public Observer<? super Object> observer;

        public MultiViewClickDisposable(List<View> views, Observer<? super Object> observer) {
            this.views = views;
            this.observer = observer;
        }

        @Override
        public void onDispose() {
            // Disposing clears the click listener on every view in the list.
            for (View view : views) {
                view.setOnClickListener(null);
            }
        }

        @Override
        public void onClick(View view) {
            if (!isDisposed()) {
                // Clicks that arrive after disposal are dropped here.
                observer.onNext(new Object());
            }
        }
    }
}
