/*
 * Groups a login response's token object and user object; the setters store the given references
 * without copying or checks.
 */
package com.common.entity.mobidriver;

public class LoginInfo {

    private LoginInfoToken token;
    private LoginUserInfo user;

    public LoginInfoToken getToken() {
        return token;
    }

    public LoginUserInfo getUser() {
        return user;
    }

    public void setToken(LoginInfoToken token) {
        this.token = token;
    }

    public void setUser(LoginUserInfo user) {
        this.user = user;
    }

}
