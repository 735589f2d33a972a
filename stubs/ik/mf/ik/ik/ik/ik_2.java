// Stand-in for ik.mf.ik.ik.ik.ik_2 (a string helper of a private, obfuscated search-ad SDK; not served): Base64 to text.
package ik.mf.ik.ik.ik;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

public class ik_2 {
    private ik_2() {
    }

    /** The UTF-8 text a Base64 string encodes; "" for null or malformed input. */
    public static String base64Decoded(String encoded) {
        if (encoded == null) {
            return "";
        }
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
