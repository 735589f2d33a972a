package com.velvirio.core.util;

/**
 * Bit-flag helpers.
 */
public class FlagUtil {

    /**
     * True when the requested flag shares at least one bit with the supported flags, e.g.
     * supportFlag(0b0110, 0b0100) is true and supportFlag(0b0110, 0b1000) is false.
     */
    public static boolean supportFlag(int supportedFlags, int flag) {
        return (supportedFlags & flag) != 0;
    }
}
