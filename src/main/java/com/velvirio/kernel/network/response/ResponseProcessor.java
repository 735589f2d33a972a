/*
 * RxJava function that passes a response through unchanged when it succeeds, or when it has code
 * 2701 and empty data is allowed. Otherwise it throws InvalidTokenException for token codes or
 * ResponseException for any other code.
 */
package com.velvirio.kernel.network.response;

import io.reactivex.functions.Function;

public class ResponseProcessor<T> implements Function<EagleeeResponse<T>, EagleeeResponse<T>> {

    public boolean emptyDataEnabled;

    /**
     * Defaults to true, unlike the no-argument ResponseDataProcessor, which leaves empty data
     * disabled.
     */
    public ResponseProcessor() {
        this(true);
    }

    public ResponseProcessor(boolean enableEmptyData) {
        this.emptyDataEnabled = enableEmptyData;
    }

    @Override
    public EagleeeResponse<T> apply(EagleeeResponse<T> response) throws Exception {
        if (response.isSuccessful()) {
            return response;
        }
        if (emptyDataEnabled) {
            if (response.getCode() == EagleeeResponse.ServerCode.NO_DATA) {
                return response;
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
