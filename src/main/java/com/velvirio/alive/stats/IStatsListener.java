package com.velvirio.alive.stats;

import com.obvelia.stats.BaseStatsManager;

/**
 * Optional sink for stats events. StatsUtil skips the call when none is configured.
 */
public interface IStatsListener {
    void onEvent(BaseStatsManager.EventBean bean);
}
