/*
 * Carries a failed response and which kind of token was rejected; both processors throw it for
 * token codes, and callers branch on the two boolean checks.
 */
package com.velvirio.kernel.network.response;

public class InvalidTokenException extends ResponseException {
    public Type type;

    public InvalidTokenException(EagleeeResponse response, Type type) {
        super(response);
        this.type = type;
    }

    public boolean isAccessTokenException() {
        return type == Type.ACCESS_TOKEN;
    }

    public boolean isRefreshTokenException() {
        return type == Type.REFRESH_TOKEN;
    }

    public enum Type {
        REFRESH_TOKEN,
        ACCESS_TOKEN
    }
}
