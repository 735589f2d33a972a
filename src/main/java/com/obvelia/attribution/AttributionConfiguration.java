/*
 * Collects attribution settings through a fluent Builder, and the constructor copies them out of
 * the builder. Every setting except the stats manager is written into a static field, so other
 * code reads it through the static getters without needing an instance. Until the first build
 * those getters return false or null. Each later build overwrites the static values for all
 * callers. Provider is a one-method interface for supplying a finished configuration.
 */
package com.obvelia.attribution;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.obvelia.attribution.adjust.MarkedReferrer;
import com.obvelia.attribution.stats.IStatsManager;

import java.util.ArrayList;
import java.util.List;

public class AttributionConfiguration {
    /**
     * Holds the builder's own list object, because it is assigned rather than copied. Marked
     * referrers added to that builder after build therefore still appear here.
     */
    public static List<MarkedReferrer> markedReferrers;
    public static String defaultTracker;
    public final IStatsManager statsManager;
    public static boolean loggable;
    public static boolean debugMode;

    /**
     * The static fields are assigned here, so building any configuration replaces the settings
     * seen process-wide, not just for this instance.
     */
    public AttributionConfiguration(Builder builder) {
        loggable = builder.loggable;
        debugMode = builder.debugMode;
        statsManager = builder.statsManager;
        defaultTracker = builder.defaultTracker;
        markedReferrers = builder.markedReferrers;
    }

    public interface Provider {
        @NonNull
        AttributionConfiguration getConfiguration();
    }

    public static final class Builder {
        public boolean loggable = false;
        public boolean debugMode = false;
        @NonNull
        public String defaultTracker = "app_default_tracker";
        @NonNull
        public List<MarkedReferrer> markedReferrers = new ArrayList<>();
        public IStatsManager statsManager;

        /**
         * Null entries are dropped, so code that loops over the list can read each entry's value
         * without a null check.
         */
        public Builder addMarkedReferrer(MarkedReferrer markedReferrer) {
            if (markedReferrer != null) {
                markedReferrers.add(markedReferrer);
            }
            return this;
        }

        @NonNull
        public AttributionConfiguration build() {
            return new AttributionConfiguration(this);
        }

        @NonNull
        public Builder setDebugMode(boolean debugMode) {
            this.debugMode = debugMode;
            return this;
        }

        /**
         * Empty input is ignored. For example, setDefaultTracker("") leaves "app_default_tracker"
         * in place.
         */
        public Builder setDefaultTracker(String tracker) {
            if (!TextUtils.isEmpty(tracker)) {
                this.defaultTracker = tracker;
            }
            return this;
        }

        @NonNull
        public Builder setLoggable(boolean loggable) {
            this.loggable = loggable;
            return this;
        }

        @NonNull
        public Builder setStatsManager(IStatsManager statsManager) {
            this.statsManager = statsManager;
            return this;
        }
    }

    public IStatsManager getStatsManager() {
        return statsManager;
    }

    public static boolean isLoggable() {
        return loggable;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static String getDefaultTracker() {
        return defaultTracker;
    }

    public static List<MarkedReferrer> getMarkedReferrers() {
        return markedReferrers;
    }
}
