// Stand-in for ik.ik.ik.ik_2 (part of a private, obfuscated search-ad SDK; not served): two layout switches of the
// SDK, both off in this build.
package ik.ik.ik;

public class ik_2 {
    private static final ik_2 INSTANCE = new ik_2();

    public static ik_2 getInstance() {
        return INSTANCE;
    }

    public boolean ik() {
        return false;
    }

    public boolean mf() {
        return false;
    }
}
