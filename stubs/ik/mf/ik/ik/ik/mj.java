// Stand-in for ik.mf.ik.ik.ik.mj (the logger of a private, obfuscated search-ad SDK; not served): writes to logcat
// only after ik(true) has switched it on.
package ik.mf.ik.ik.ik;

import android.util.Log;

public class mj {
    private static final mj INSTANCE = new mj();

    private volatile boolean enabled;

    public static mj getInstance() {
        return INSTANCE;
    }

    public void ik(boolean enabled) {
        this.enabled = enabled;
    }

    public void e(String tag, String msg) {
        log(tag, msg);
    }

    public void ik(String tag, String msg) {
        log(tag, msg);
    }

    public void mf(String tag, String msg) {
        log(tag, msg);
    }

    public void mj(String tag, String msg) {
        log(tag, msg);
    }

    public void qa(String tag, String msg) {
        log(tag, msg);
    }

    private void log(String tag, String msg) {
        if (enabled) {
            Log.d(tag, String.valueOf(msg));
        }
    }
}
