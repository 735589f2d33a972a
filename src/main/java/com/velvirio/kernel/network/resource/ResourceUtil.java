/*
 * Builds a Resource for each status, including conversion from a server EagleeeResponse. response
 * checks isSuccessful to choose between a success resource holding the response data and an error
 * resource holding getMessage, so callers get one Resource shape whatever the outcome.
 */
package com.velvirio.kernel.network.resource;

import androidx.annotation.Nullable;

import com.velvirio.kernel.network.resource.Resource.RefreshStatus;
import com.velvirio.kernel.network.resource.Resource.Status;
import com.velvirio.kernel.network.response.EagleeeResponse;

public class ResourceUtil {

    public static <T> Resource<T> init(T data) {
        return new Resource<>(Status.INIT, data, null);
    }


    public static <T> Resource<T> loading() {
        return loading(null);
    }

    public static <T> Resource<T> loading(String message) {
        return new Resource<>(Status.LOADING, null, message);
    }

    /**
     * Both branches build the same thing, so null data still gives SUCCESS with null data rather
     * than an error.
     */
    public static <T> Resource<T> success(@Nullable T data) {
        if (data != null) {
            return new Resource<>(Status.SUCCESS, data, null);
        }
        return new Resource<>(Status.SUCCESS, null, null);
    }

    public static <T> Resource<T> success(@Nullable EagleeeResponse<T> response) {
        if (response != null) {
            return new Resource<>(Status.SUCCESS, response.getData(), null);
        }
        return new Resource<>(Status.SUCCESS, null, null);
    }

    public static <T> Resource<T> success(@Nullable T data, @RefreshStatus int refreshStatus) {
        if (data != null) {
            return new Resource<>(Status.SUCCESS, data, null, refreshStatus);
        }
        return new Resource<>(Status.SUCCESS, null, null, refreshStatus);
    }

    public static <T> Resource<T> error(String message) {
        return new Resource<>(Status.ERROR, message);
    }

    /**
     * A null response becomes ERROR with a null message. For example, code 2000 with an empty
     * server message and desc set gives ERROR carrying desc.
     */
    public static <T> Resource<T> response(@Nullable EagleeeResponse<T> response) {
        if (response != null) {
            if (response.isSuccessful()) {
                return success(response);
            } else {
                return error(response.getMessage());
            }
        }
        return error(null);
    }
}
