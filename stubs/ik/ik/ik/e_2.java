// Stand-in for ik.ik.ik.e_2 (part of a private, obfuscated search-ad SDK; not served). Holds the SDK's word and
// link lists, which stay empty in this build: there is no ad server, so refreshing fetches nothing.
package ik.ik.ik;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class e_2 {
    private static final e_2 INSTANCE = new e_2();

    /** Links; read by the app as (int mj, String ik) pairs. */
    public final List<Entry> e = new ArrayList<>();
    /** Words. */
    public final List<String> mj_2 = new ArrayList<>();
    /** The context given to the last refresh. */
    public Context ik_3;

    public static e_2 getInstance() {
        return INSTANCE;
    }

    /** Refresh with a context: remembered, nothing is fetched. */
    public void ik(Context context, boolean force) {
        if (context != null) {
            ik_3 = context.getApplicationContext();
        }
    }

    /** Refresh: nothing is fetched. */
    public void ik(boolean force) {
    }

    /** Restore from saved data: nothing is restored. */
    public void mj(String savedData) {
    }

    public static class Entry {
        public int mj;
        public String ik;
    }
}
