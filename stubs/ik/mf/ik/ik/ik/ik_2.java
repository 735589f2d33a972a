// Stand-in for ik.mf.ik.ik.ik.ik_2 (a string helper of a private, obfuscated search-ad SDK; not served).
// A plain stand-in: it decodes nothing, so the SDK's hidden strings stay hidden; every call answers "".
package ik.mf.ik.ik.ik;

public class ik_2 {
    private ik_2() {
    }

    /** Answers "" whatever it is given: the SDK's own decoding is not rebuilt. */
    public static String base64Decoded(String encoded) {
        return "";
    }
}
