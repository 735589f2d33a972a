/*
 * RxJava mapping function that unwraps an EagleeeResponse to its data, or throws when the reply is
 * a failure. Token failures become InvalidTokenException and all other failures ResponseException,
 * so downstream error handlers can tell them apart.
 */
package com.velvirio.kernel.network.response;

import io.reactivex.functions.Function;

public class ResponseDataProcessor<T> implements Function<EagleeeResponse<T>, T> {
    public boolean emptyDataEnabled;
    public EmptyDataCreator<T> emptyDataCreator;

    public static <T> ResponseDataProcessor<T> create(EmptyDataCreator<T> creator) {
        return new ResponseDataProcessor<>(true, creator);
    }

    public ResponseDataProcessor() {
        this(false, null);
    }

    public ResponseDataProcessor(boolean emptyDataEnabled, EmptyDataCreator<T> emptyDataCreator) {
        this.emptyDataEnabled = emptyDataEnabled;
        this.emptyDataCreator = emptyDataCreator;
    }

    /**
     * For a successful reply with null data, the creator is used whenever one is set, whatever
     * emptyDataEnabled says. For code 2701 the creator is used only when the flag is true and a
     * creator exists; otherwise that reply throws like any other failure.
     */
    @Override
    public T apply(EagleeeResponse<T> response) throws Exception {
        if (response.isSuccessful()) {
            if (response.getData() == null) {
                if (emptyDataCreator != null) {
                    return emptyDataCreator.create();
                }
            }
            return response.getData();
        }
        if (response.getCode() == EagleeeResponse.ServerCode.NO_DATA) {
            if (emptyDataEnabled) {
                if (emptyDataCreator != null) {
                    return emptyDataCreator.create();
                }
            }
        }
        if (response.isAccessTokenInvalid()) {
            throw new InvalidTokenException(response, InvalidTokenException.Type.ACCESS_TOKEN);
        } else if (response.isRefreshTokenInvalid()) {
            throw new InvalidTokenException(response, InvalidTokenException.Type.REFRESH_TOKEN);
        }
        throw new ResponseException(response);
    }
}
