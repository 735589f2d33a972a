/*
 * Reports reward counts kept per placement. A map from placement name to a reward record is set
 * through the nested Builder; per-placement getters read it and the totals sum it. A name not in
 * the map gives 0, or an empty string for extra info. Overall totals add every entry, while the
 * interactive and offer wall totals add only entries whose placement configuration in a shared
 * remote configuration carries model 0 or 1. toString returns the raw text handed to the Builder.
 */
package com.dorrezo.space;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrezo.space.code.u2bbu2bcu2beu2bfu2c8;
import com.dorrezo.space.code.u2bbu2bfu2c8;
import com.dorrezo.space.code.u2bcu2bdu2c9;
import com.dorrezo.space.code.u2beu2c9;

import java.util.Map;
import java.util.Set;

@Keep
public class DorrezoReward {

    /**
     * One of three type keys that total and getTotalByModelAndType compare against to pick which
     * record field to add; any other string matches none of them and yields 0.
     */
    private static final String TYPE_REWARDS = "rewards";

    private static final String TYPE_SPENT = "spent";

    private static final String TYPE_AVAILABLE = "available";

    /**
     * The builder itself is kept, not copied, so later prm or original calls on the same Builder
     * change what this object reports.
     */
    private final Builder builder;

    public DorrezoReward(Builder builder) {
        this.builder = builder;
    }

    public static Builder createBuilder() {
        return new Builder();
    }


    /**
     * Returns field ʼ of the placement's record, the same field every rewards total adds up.
     */
    public int getRewardsByPlacement(String placement) {
        u2bbu2bcu2beu2bfu2c8 placementReward = builder.placementRewardMap.get(placement);
        if (placementReward == null) {
            return 0;
        }
        return placementReward.ʼ;
    }

    /**
     * Returns field ʻʼ, the field the spent totals add up.
     */
    public int getSpentByPlacement(String placement) {
        u2bbu2bcu2beu2bfu2c8 placementReward = builder.placementRewardMap.get(placement);
        if (placementReward == null) {
            return 0;
        }
        return placementReward.ʻʼ;
    }

    /**
     * Returns field ʽ, the field the available totals add up.
     */
    public int getAvailableByPlacement(String placement) {
        u2bbu2bcu2beu2bfu2c8 placementReward = builder.placementRewardMap.get(placement);
        if (placementReward == null) {
            return 0;
        }
        return placementReward.ʽ;
    }

    public String getExtraInfoByPlacement(String placement) {
        u2bbu2bcu2beu2bfu2c8 placementReward = builder.placementRewardMap.get(placement);
        if (placementReward == null) {
            return "";
        }
        return placementReward.ʻ;
    }

    public int getTotalRewards() {
        return total(TYPE_REWARDS);
    }

    public int getInteractiveTotalRewards() {
        // Model 0 here, and 1 in the offer wall methods, is compared with the ʻʼ value of each
        // placement's configuration.
        return getTotalByModelAndType(0, TYPE_REWARDS);
    }

    public int getOfferWallTotalRewards() {
        return getTotalByModelAndType(1, TYPE_REWARDS);
    }


    public int getTotalSpent() {
        return total(TYPE_SPENT);
    }

    public int getInteractiveTotalSpent() {
        return getTotalByModelAndType(0, TYPE_SPENT);
    }

    public int getOfferWallTotalSpent() {
        return getTotalByModelAndType(1, TYPE_SPENT);
    }


    public int getTotalAvailable() {
        return total(TYPE_AVAILABLE);
    }

    public int getInteractiveAvailable() {
        return getTotalByModelAndType(0, TYPE_AVAILABLE);
    }

    public int getOfferWallAvailable() {
        return getTotalByModelAndType(1, TYPE_AVAILABLE);
    }

    @Override
    public String toString() {
        // Returns whatever was passed to Builder.original, which is null if original was never
        // called.
        if (builder != null) {
            return builder.original;
        }
        return "";
    }

    /**
     * Sums one field over all entries and skips null entries; a null or empty map gives 0. For
     * example, placements "a" and "b" with ʼ of 5 and 3 give getTotalRewards 8.
     */
    private int total(String type) {
        int count = 0;
        if (builder.placementRewardMap != null && !builder.placementRewardMap.isEmpty()) {
            Set<Map.Entry<String, u2bbu2bcu2beu2bfu2c8>> set = builder.placementRewardMap.entrySet();
            for (Map.Entry<String, u2bbu2bcu2beu2bfu2c8> entry : set) {
                if (entry == null) {
                    continue;
                }
                if (TextUtils.equals(TYPE_REWARDS, type)) {
                    count += entry.getValue().ʼ;
                } else if (TextUtils.equals(TYPE_SPENT, type)) {
                    count += entry.getValue().ʻʼ;
                } else if (TextUtils.equals(TYPE_AVAILABLE, type)) {
                    count += entry.getValue().ʽ;
                }
            }
        }
        return count;
    }

    /**
     * Works like total, but a placement counts only when its key is non-empty and the remote
     * configuration has an entry for it whose ʻʼ equals model. With "a" (5, model 0) and "b" (3,
     * no configuration), getTotalRewards is 8, getInteractiveTotalRewards 5 and
     * getOfferWallTotalRewards 0, so the two model totals can add up to less than the overall
     * total.
     */
    private int getTotalByModelAndType(int model, String type) {
        int count = 0;
        if (builder.placementRewardMap != null && !builder.placementRewardMap.isEmpty()) {
            Set<Map.Entry<String, u2bbu2bcu2beu2bfu2c8>> set = builder.placementRewardMap.entrySet();
            for (Map.Entry<String, u2bbu2bcu2beu2bfu2c8> entry : set) {
                if (entry == null) {
                    continue;
                }
                // Look up the placement's configuration to find which model it belongs to
                String key = entry.getKey();
                u2bcu2bdu2c9 placementConfig = null;
                if (!TextUtils.isEmpty(key)) {
                    // The remote configuration or its placement map may be null; either case
                    // leaves placementConfig null and the entry is skipped.
                    u2beu2c9 remoteConfig = u2bbu2bfu2c8.u2bc.ʻ.ʻ;
                    if (remoteConfig != null) {
                        Map<String, u2bcu2bdu2c9> placementConfigs = remoteConfig.ʻʼ;
                        if (placementConfigs != null) {
                            placementConfig = placementConfigs.get(key);
                        }
                    }
                }
                if (placementConfig == null || placementConfig.ʻʼ != model) {
                    continue;
                }
                if (TextUtils.equals(TYPE_REWARDS, type)) {
                    count += entry.getValue().ʼ;
                } else if (TextUtils.equals(TYPE_SPENT, type)) {
                    count += entry.getValue().ʻʼ;
                } else if (TextUtils.equals(TYPE_AVAILABLE, type)) {
                    count += entry.getValue().ʽ;
                }
            }
        }
        return count;
    }

    @Keep
    public static class Builder {

        private Map<String, u2bbu2bcu2beu2bfu2c8> placementRewardMap;

        private String original;

        public Builder prm(Map<String, u2bbu2bcu2beu2bfu2c8> placementRewardMap) {
            this.placementRewardMap = placementRewardMap;
            return this;
        }

        public Builder original(String original) {
            this.original = original;
            return this;
        }

        public DorrezoReward build() {
            return new DorrezoReward(this);
        }


    }

}
