/*
 * Base for works that tracks whether the reactive body is active. build wraps the subclass's
 * workBody, sets running on subscription and clears it on completion or error. Two works are equal
 * when they share class and workName, and sorting puts them in descending priority.
 */
package com.velvirio.alive.work.work;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.core.log.Logger;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public abstract class AbsWork implements IWork, Comparable<AbsWork> {
    public static final String TAG = "PU@Alive#AbsWork";
    protected boolean running;

    @NonNull
    @Override
    public Observable<Boolean> build() {
        // workBody is invoked on every build call, so each returned observable wraps whatever the
        // subclass produces at that moment.
        return workBody().doOnSubscribe(new Consumer<Disposable>() {
            @Override
            public void accept(Disposable disposable) throws Exception {
                if (AliveConfiguration.loggable) {
                    Logger.d(TAG, AbsWork.this.getClass().getSimpleName() + " run");
                }
                running = true;
            }
        }).doOnComplete(new Action() {
            @Override
            public void run() throws Exception {
                running = false;
            }
        }).doOnError(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                running = false;
            }
        });
    }

    public abstract Observable<Boolean> workBody();

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public boolean equals(@Nullable Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AbsWork absWork = (AbsWork) o;
        return workName().equals(absWork.workName());
    }

    @Override
    public int compareTo(AbsWork o) {
        // Higher priority sorts first: with this at 1 and o at 3 the result is 2, which places
        // this after o.
        return o.priority() - priority();
    }
}
