package com.velvirio.kernel.network.response;

/**
 * Thrown when a reply is not successful; keeps the reply so subscribers can read its code.
 */
public class ResponseException extends RuntimeException {
    public final EagleeeResponse<?> response;
    public final int code;

    public ResponseException(EagleeeResponse<?> response) {
        super(response == null ? null : response.getMessage());
        this.response = response;
        this.code = response == null ? EagleeeResponse.Code.DEFAULT : response.getCode();
    }

    public EagleeeResponse<?> getResponse() {
        return response;
    }

    public int getCode() {
        return code;
    }
}
