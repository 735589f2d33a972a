package com.common.entity.mobidriver;

/**
 * The backend session issued at login or refresh: token goes out as the Bearer header of mobi
 * requests, refresh buys a new pair when it expires.
 */
public class LoginInfoToken {

    private String token;
    private String refresh;

    public String getRefresh() {
        return refresh;
    }

    public String getToken() {
        return token;
    }

    public void setRefresh(String refresh) {
        this.refresh = refresh;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
