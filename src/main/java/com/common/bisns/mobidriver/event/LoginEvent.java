/*
 * Carries only a boolean login state, stored exactly as given.
 */
package com.common.bisns.mobidriver.event;

public class LoginEvent {
    public boolean isLogin;

    public LoginEvent(boolean isLogin) {
        this.isLogin = isLogin;
    }
}
