/*
 * Contract for a named, flagged, prioritized unit of work exposed as an Observable of Boolean.
 */
package com.velvirio.alive.work.work;

import androidx.annotation.NonNull;

import io.reactivex.Observable;

public interface IWork {

    @NonNull
    String workName();

    @NonNull
    Observable<Boolean> build();

    int workFlag();

    boolean allowInterrupt();

    int priority();

    boolean isRunning();
}
