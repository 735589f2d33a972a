// Stand-in for ik.ik.ik.mh (part of a private, obfuscated search-ad SDK; not served): the SDK start-up, which has
// nothing to start in this build.
package ik.ik.ik;

import android.content.Context;

public class mh {
    private static final mh INSTANCE = new mh();

    public static mh getInstance() {
        return INSTANCE;
    }

    public void ik(Context context) {
    }
}
