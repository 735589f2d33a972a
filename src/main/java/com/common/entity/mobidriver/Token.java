/*
 * Wraps a single LoginInfoToken under the property name "token".
 */
package com.common.entity.mobidriver;

public class Token {

    private LoginInfoToken token;

    public LoginInfoToken getToken() {
        return token;
    }

    public void setToken(LoginInfoToken token) {
        this.token = token;
    }
}
