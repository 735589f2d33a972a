package com.common.entity.mobidriver;

/**
 * Payload of user-info: the signed-in user, or null when the payload has no user key.
 */
public class User {

    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }

    public void setUser(UserInfo user) {
        this.user = user;
    }
}
