/*
 * Static wrappers that read or set debug flags on the object at u2bbu2bcu2bdu2be.u2bb.ʻ, each
 * reading u2bbu2bcu2bdu2be.ʽ before the nested access.
 */
package com.dorrezo.space.common.util.log;

import androidx.annotation.Keep;

import com.dorrezo.space.code.u2bbu2bcu2bdu2be;

@Keep
public class LogSettings {

    public static boolean isDebugEnabled() {
        // reading this field makes sure the outer class is initialized first
        int ignored = u2bbu2bcu2bdu2be.ʽ;
        return u2bbu2bcu2bdu2be.u2bb.ʻ.ʻ();
    }

    public static boolean isDevDebugEnabled() {
        int ignored = u2bbu2bcu2bdu2be.ʽ;
        return u2bbu2bcu2bdu2be.u2bb.ʻ.ʼ();
    }

    /**
     * Assigns field ʻ directly, whereas the getters call methods.
     */
    public static void setDebugEnabled(boolean enable) {
        int ignored = u2bbu2bcu2bdu2be.ʽ;
        u2bbu2bcu2bdu2be.u2bb.ʻ.ʻ = enable;
    }

    /**
     * No method here reads field ʻʼ back.
     */
    public static void setSuDebug(boolean enable) {
        int ignored = u2bbu2bcu2bdu2be.ʽ;
        u2bbu2bcu2bdu2be.u2bb.ʻ.ʻʼ = enable;
    }

    /**
     * Private constructor blocks instantiation, leaving only the static methods.
     */
    private LogSettings(){

    }
}
