// Stand-in helper for Google Mobile Ads (com.google.android.gms.ads, not served at the v20+ API the app calls):
// no ad is ever served here, so every load answers "no fill" through the caller's own failure callback, posted on the main looper.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public final class NoFill {
    private static final int ERROR_CODE_NO_FILL = 3;
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private NoFill() {
    }

    public static LoadAdError error() {
        return new LoadAdError(ERROR_CODE_NO_FILL, "No fill: ads are not available in this build.");
    }

    public static void post(Runnable r) {
        MAIN.post(r);
    }
}
