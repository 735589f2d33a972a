/*
 * Turns clicks on one menu item into a stream of placeholder objects. A click is emitted only when
 * the filter function returns true. The listener object also serves as the subscription's
 * disposable, and disposing it detaches the listener from the item.
 */
package com.velvirio.rx.view;

import android.view.MenuItem;

import com.velvirio.rx.utils.RxUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.MainThreadDisposable;
import io.reactivex.functions.Function;

public class MenuItemClickObservable extends Observable<Object> {
    public MenuItem menuItem;
    public Function<? super MenuItem, Boolean> filter;

    public MenuItemClickObservable(MenuItem menuItem, Function<? super MenuItem, Boolean> filter) {
        this.menuItem = menuItem;
        this.filter = filter;
    }

    @Override public void subscribeActual(Observer<? super Object> observer) {
        // When this check fails, nothing is attached and the subscription ends here.
        if (!RxUtils.checkMainThread(observer)) {
            return;
        }

        MenuItemClickDisposable listener = new MenuItemClickDisposable(menuItem, filter, observer);
        // The observer gets the disposable before the listener is attached, so it can dispose even
        // before the first click.
        observer.onSubscribe(listener);
        // A menu item holds only one click listener, so this replaces any earlier one, including
        // another subscriber's.
        menuItem.setOnMenuItemClickListener(listener);
    }

    public class MenuItemClickDisposable extends MainThreadDisposable
            implements MenuItem.OnMenuItemClickListener {

        public MenuItem menuItem;
        public Function<? super MenuItem, Boolean> filter;
        public Observer<? super Object> observer;

        public MenuItemClickDisposable(MenuItem menuItem, Function<? super MenuItem, Boolean> filter, Observer<? super Object> observer) {
            this.menuItem = menuItem;
            this.filter = filter;
            this.observer = observer;
        }

        @Override public void onDispose() {
            menuItem.setOnMenuItemClickListener(null);
        }

        @Override public boolean onMenuItemClick(MenuItem item) {
            if (!isDisposed()) {
                try {
                    // Returning true marks the click as handled. A false filter result, or a
                    // disposed subscription, returns false and lets the menu handle the click.
                    if (filter.apply(menuItem)) {
                        observer.onNext(new Object());
                        return true;
                    }
                } catch (Exception e) {
                    // A filter exception ends the stream, and dispose then detaches the listener
                    // so no further clicks arrive.
                    observer.onError(e);
                    dispose();
                }
            }

            return false;
        }
    }
}
