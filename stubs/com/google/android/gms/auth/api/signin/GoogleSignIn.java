// Stand-in for com.google.android.gms.auth.api.signin.GoogleSignIn (Google Sign-In entry; its sign-in service,
// Play services' account picker, can't run under a JVM and is not rebuilt). The client's sign-in intent is
// answered by the device's account chooser; chosenAccount builds that answer for a Google account (its id token
// is an unsigned JWT naming the account, valid for an hour). The signed-in account is kept in the app's
// preferences until sign-out, as Play services keeps it.
package com.google.android.gms.auth.api.signin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

public final class GoogleSignIn {
    static final String PREFS = "google_sign_in", EXTRA_ID = "googleSignInAccountId", EXTRA_EMAIL = "googleSignInEmail",
            EXTRA_NAME = "googleSignInDisplayName", EXTRA_TOKEN = "googleSignInIdToken";
    /** GoogleSignInStatusCodes.SIGN_IN_CANCELLED: the chooser was left without an account. */
    static final int SIGN_IN_CANCELLED = 12501;
    private static Context appContext;

    private GoogleSignIn() {
    }

    public static GoogleSignInClient getClient(Activity activity, GoogleSignInOptions options) {
        appContext = activity.getApplicationContext();
        return new GoogleSignInClient(appContext, options);
    }

    public static GoogleSignInAccount getLastSignedInAccount(Context context) {
        return GoogleSignInAccount.read(prefs(context));
    }

    /** Reads the account chooser's answer; no answer (back pressed) fails with SIGN_IN_CANCELLED. */
    public static Task<GoogleSignInAccount> getSignedInAccountFromIntent(Intent data) {
        if (data == null || data.getStringExtra(EXTRA_ID) == null || data.getStringExtra(EXTRA_TOKEN) == null) {
            return Tasks.forException(new ApiException(new Status(SIGN_IN_CANCELLED)));
        }
        GoogleSignInAccount account = new GoogleSignInAccount(data.getStringExtra(EXTRA_ID),
                data.getStringExtra(EXTRA_EMAIL), data.getStringExtra(EXTRA_NAME), data.getStringExtra(EXTRA_TOKEN));
        if (appContext != null) {
            account.write(prefs(appContext));
        }
        return Tasks.forResult(account);
    }

    /** The account chooser's answer to the sign-in intent when the user picks this Google account. */
    public static Intent chosenAccount(String id, String email, String displayName) {
        long now = System.currentTimeMillis() / 1000;
        JSONObject claims = new JSONObject();
        try {
            claims.put("iss", "https://accounts.google.com").put("sub", id).put("email", email)
                    .put("name", displayName).put("iat", now).put("exp", now + 3600);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        Base64.Encoder b64 = Base64.getUrlEncoder().withoutPadding();
        String token = b64.encodeToString("{\"alg\":\"none\",\"typ\":\"JWT\"}".getBytes(StandardCharsets.UTF_8)) + "."
                + b64.encodeToString(claims.toString().getBytes(StandardCharsets.UTF_8)) + ".unsigned";
        return new Intent().putExtra(EXTRA_ID, id).putExtra(EXTRA_EMAIL, email).putExtra(EXTRA_NAME, displayName)
                .putExtra(EXTRA_TOKEN, token);
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
