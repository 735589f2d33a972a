package com.velvirio.kernel.network.response;

/**
 * A server reply envelope: a status code, a success test and the payload.
 */
public interface IResponse<T> {
    T getData();

    int getCode();

    boolean isSuccessful();
}
