package com.velvirio.alive.core;

import android.content.Context;

public class AliveManager {

    public static volatile AliveManager instance;

    /**
     * Double-checked locking. volatile makes a fully constructed instance visible to other threads
     * once it is published.
     */
    public static AliveManager getInstance() {
        if(instance == null) {
            synchronized (AliveManager.class){
                if(instance == null) {
                    instance = new AliveManager();
                }
            }
        }
        return instance;
    }

    /**
     * Null until initConfiguration runs. context likewise stays null until setContext.
     */
    public AliveConfiguration configuration;

    public AliveConfiguration getConfiguration() {
        return configuration;
    }

    public void initConfiguration(AliveConfiguration configuration) {
        this.configuration = configuration;
    }

    public Context context;

    public void setContext(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

}
