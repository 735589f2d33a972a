// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignInAccount (Google Sign-In, not rebuilt): the
// signed-in Google account's id, email, display name and id token.
package com.google.android.gms.auth.api.signin;

import android.accounts.Account;
import android.content.SharedPreferences;

public class GoogleSignInAccount {
    private static final String ACCOUNT_TYPE = "com.google";
    private final String id, email, displayName, idToken;

    GoogleSignInAccount(String id, String email, String displayName, String idToken) {
        this.id = id;
        this.email = email;
        this.displayName = displayName;
        this.idToken = idToken;
    }

    public String getId() {
        return id;
    }

    public String getEmail() {
        return email;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getIdToken() {
        return idToken;
    }

    public Account getAccount() {
        return email == null ? null : new Account(email, ACCOUNT_TYPE);
    }

    static GoogleSignInAccount read(SharedPreferences prefs) {
        String id = prefs.getString("id", null);
        return id == null ? null : new GoogleSignInAccount(id, prefs.getString("email", null),
                prefs.getString("name", null), prefs.getString("token", null));
    }

    void write(SharedPreferences prefs) {
        prefs.edit().putString("id", id).putString("email", email).putString("name", displayName)
                .putString("token", idToken).apply();
    }
}
