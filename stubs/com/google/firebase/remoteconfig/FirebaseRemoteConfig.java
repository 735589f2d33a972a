// Stand-in for com.google.firebase.remoteconfig.FirebaseRemoteConfig (firebase-config, not served): keeps the
// settings given and answers reads from local values only (the app sets no defaults). There is no Remote Config
// server in this build, so a fetch completes as a failed Task (play-services-tasks) and nothing is activated.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.IOException;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    private FirebaseRemoteConfig() {
    }

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        if (settings != null) {
            this.settings = settings;
        }
        return Tasks.forResult(null);
    }

    /** Always fails: no server to fetch from. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forException(new IOException("Remote Config fetch failed: no Remote Config server in this build"));
    }

    /** Nothing is ever activated and the app sets no defaults, so every key reads as "" (Firebase's value for a missing key). */
    public String getString(String key) {
        return "";
    }
}
