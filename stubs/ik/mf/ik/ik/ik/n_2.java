// Stand-in for ik.mf.ik.ik.ik.n_2 (the preference store of a private, obfuscated search-ad SDK; not served).
package ik.mf.ik.ik.ik;

import android.content.Context;
import android.content.SharedPreferences;

public class n_2 {
    private static final String PREFS = "search_ad_sdk";

    private n_2() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** 0 when the key is unset. */
    public static int getInt(Context context, String key) {
        return prefs(context).getInt(key, 0);
    }

    /** "" when the key is unset. */
    public static String getString(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void saveInt(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
