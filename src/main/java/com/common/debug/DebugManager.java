/*
 * Gives one lazily created DebugManager instance through double-checked locking; its build method
 * has an empty body, so calling it has no effect.
 */
package com.common.debug;

public final class DebugManager {

    public static final String TAG = "DebugManager";

    public volatile static DebugManager instance;

    public static DebugManager getInstance() {
        if (instance == null) {
            synchronized (DebugManager.class) {
                if (instance == null) {
                    instance = new DebugManager();
                }
            }
        }
        return instance;
    }

    public void build() {}
}
