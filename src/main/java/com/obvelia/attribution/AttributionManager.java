/*
 * Process-wide singleton holding the application context, the active configuration and a new-user
 * flag, each set directly by callers. getConfiguration returns null until initConfiguration has
 * run, and CommonStatsUtil.onEvent dereferences that result without a null check.
 */
package com.obvelia.attribution;

import android.content.Context;

public class AttributionManager {
    public static volatile AttributionManager instance = null;
    public Context context;
    public AttributionConfiguration configuration;
    public boolean newUser;

    /**
     * Double-checked locking: the volatile field lets other threads see the fully constructed
     * instance once it is published, and the second check inside the lock stops two threads from
     * each creating one.
     */
    public static AttributionManager getInstance() {
        if (instance == null) {
            synchronized (AttributionManager.class) {
                if (instance == null) {
                    instance = new AttributionManager();
                }
            }
        }
        return instance;
    }

    public AttributionConfiguration getConfiguration() {
        return configuration;
    }

    public Context getContext() {
        return context;
    }

    public void initConfiguration(AttributionConfiguration configuration) {
        this.configuration = configuration;
    }

    public boolean isNewUser() {
        return newUser;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setNewUser(boolean newUser) {
        this.newUser = newUser;
    }
}
