// Stand-in for ik.mf.ik.ik.ik.m (a thread helper of a private, obfuscated search-ad SDK; not served).
package ik.mf.ik.ik.ik;

import android.os.Handler;
import android.os.Looper;

public class m {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private m() {
    }

    public static void executeOnMainThreadDelay(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }
}
