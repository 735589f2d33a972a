package com.velvirio.alive.core;

import androidx.annotation.NonNull;

import com.velvirio.alive.stats.IStatsListener;
import com.velvirio.alive.work.core.EventHandler;
import com.velvirio.alive.work.work.IWork;
import com.velvirio.alive.work.work.impl.CheckAliveWork;
import com.velvirio.core.util.AppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Built from Builder. CheckAliveWork is always the first supported work, followed by the builder's
 * works in insertion order, with duplicates kept.
 */
public final class AliveConfiguration {

    public interface Provider {
        @NonNull
        Builder getAliveConfiguration();
    }

    /**
     * This is static, so building any configuration overwrites the process-wide logging switch
     * that the receivers and services read.
     */
    public static boolean loggable = false;
    public IStatsListener statsListener;
    public List<Class<? extends IWork>> supportWorks = new ArrayList<>();
    public EventHandler eventHandler;
    public boolean accountRemovalAllowed = false;

    public AliveConfiguration(Builder builder) {
        loggable = builder.loggable;
        accountRemovalAllowed = builder.accountRemovalAllowed;
        supportWorks.add(CheckAliveWork.class);
        supportWorks.addAll(builder.works);
        this.statsListener = builder.statsListener;
        this.eventHandler = builder.eventHandler;
        // AliveManager's context must be set before this runs. In the main process a configuration
        // without an eventHandler is rejected; other processes may leave it null.
        if (eventHandler == null && AppUtil.isMainProcess(AliveManager.getInstance().getContext()))
            throw new IllegalArgumentException("Main process must provider an eventHandler!");
    }

    public EventHandler getEventHandler() {
        return eventHandler;
    }

    public IStatsListener getStatsListener() {
        return statsListener;
    }

    public List<Class<? extends IWork>> getSupportWorks() {
        return supportWorks;
    }

    public boolean isAccountRemovalAllowed() {
        return accountRemovalAllowed;
    }

    public static final class Builder {
        public boolean loggable = false;
        public IStatsListener statsListener;
        public EventHandler eventHandler;
        public boolean accountRemovalAllowed = false;
        public List<Class<? extends IWork>> works = new ArrayList<>();

        public Builder addWork(Class<? extends IWork> work) {
            works.add(work);
            return this;
        }

        @NonNull
        public AliveConfiguration build() {
            return new AliveConfiguration(this);
        }

        @NonNull
        public Builder setAccountRemovalAllowed(boolean accountRemovalAllowed) {
            this.accountRemovalAllowed = accountRemovalAllowed;
            return this;
        }

        public Builder setEventHandler(EventHandler handler) {
            this.eventHandler = handler;

            return this;
        }

        @NonNull
        public Builder setLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        public Builder setStatsListener(IStatsListener listener) {
            this.statsListener = listener;

            return this;
        }
    }

}
