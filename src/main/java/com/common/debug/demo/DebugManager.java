/*
 * Lazily created singleton that uses the same double-checked locking as the other managers. Its
 * build method has an empty body, so DemoActivity's call to it changes nothing.
 */
package com.common.debug.demo;

public final class DebugManager {

    public static final String TAG = "DebugManager";

    public static volatile DebugManager instance;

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

    public void build() {

    }
}
