/*
 * Wraps the state of an operation: a status from Status, optional data, an optional message and a
 * refresh direction. Instances are usually built through the ResourceUtil factories, and consumers
 * pass a callback to handle, which routes each status to the matching method. Status and
 * RefreshStatus are source-retention IntDef annotations, so lint checks the values passed in, but
 * at runtime they are plain ints.
 */
package com.velvirio.kernel.network.resource;

import androidx.annotation.IntDef;
import androidx.annotation.Nullable;

import com.velvirio.core.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class Resource<T> {
    public int status;
    public T data;
    public String message;
    /**
     * Stays 0 unless the four-argument constructor sets it, and 0 matches neither PULL_DOWN nor
     * PULL_UP.
     */
    public int refreshStatus;
    public Resource(){}

    public interface OnHandleCallback<T> {

        void onSuccess(T data);

        void onError(String message);

        void onLoading();
    }

    @IntDef({Status.INIT, Status.LOADING, Status.SUCCESS, Status.ERROR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface Status {
        int INIT = 0;
        int LOADING = 1;
        int SUCCESS = 2;
        int ERROR = 3;
    }
    @IntDef({RefreshStatus.PULL_DOWN, RefreshStatus.PULL_UP})
    @Retention(RetentionPolicy.SOURCE)
    public @interface RefreshStatus {
        int PULL_DOWN = 1;
        int PULL_UP = 2;
    }

    public Resource(@Status int status, @Nullable T data, String message, @RefreshStatus int refreshStatus) {
        this.status = status;
        this.data = data;
        this.message = message;
        this.refreshStatus = refreshStatus;
    }
    public Resource(@Status int status, @Nullable T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public Resource(@Status int status, String message) {
        this.status = status;
        this.message = message;
    }

    public boolean isPullDown() {
        return refreshStatus == RefreshStatus.PULL_DOWN;
    }

    /**
     * INIT, or any value outside Status, matches no case, so no callback runs in that case; for
     * the other three the callback must be non-null.
     */
    public void handle(OnHandleCallback<T> callback) {
        switch (status) {
            case Status.SUCCESS:
                callback.onSuccess(data);
                break;
            case Status.ERROR:
                callback.onError(message);
                break;
            case Status.LOADING:
                callback.onLoading();
                break;
        }
    }
    /**
     * Implements every method by logging, so a subclass can override only the events it cares
     * about.
     */
    public static class BaseHandleCallBack<T> implements OnHandleCallback<T> {

        @Override
        public void onSuccess(T data) {
            Logger.d("EagleRes", "onSuccess");
        }
        @Override
        public void onError(String message) {
            Logger.d("EagleRes", "onError");
        }
        @Override
        public void onLoading() {
            Logger.d("EagleRes", "onLoading");
        }
    }
}
