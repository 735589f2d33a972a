package com.velvirio.rx.view;

import android.view.MenuItem;

import androidx.annotation.CheckResult;
import androidx.annotation.NonNull;

import com.google.common.base.Preconditions;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Static factory for menu-item click streams; it cannot be instantiated.
 */
public class RxMenuItem {
    @CheckResult
    @NonNull
    public static Observable<Object> clicks(@NonNull MenuItem menuItem) {
        // Fails at once on a null item, instead of failing later during subscription.
        Preconditions.checkNotNull(menuItem, "menuItem == null");
        // The filter always returns true, so every click is emitted and reported as handled.
        return new MenuItemClickObservable(menuItem, new Function<MenuItem, Boolean>() {
            @Override public Boolean apply(MenuItem menuItem) throws Exception {
                return true;
            }
        });
    }

    public RxMenuItem() {
        // Throwing here blocks instantiation, even by reflection.
        throw new AssertionError("No instances.");
    }
}
