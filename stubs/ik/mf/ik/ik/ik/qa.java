// Stand-in for ik.mf.ik.ik.ik.qa (the game-data loader of a private, obfuscated search-ad SDK; not served): there is
// no ad server in this build, so a refresh fetches nothing.
package ik.mf.ik.ik.ik;

import android.content.Context;

public class qa {
    private qa() {
    }

    public static void refreshH5Game(Context context) {
    }
}
