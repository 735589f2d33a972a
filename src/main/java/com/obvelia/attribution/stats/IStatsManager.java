package com.obvelia.attribution.stats;

import com.obvelia.stats.BaseStatsManager;

/**
 * The stats entry the attribution module reports through. The app's StatsManager is one: its
 * inherited BaseStatsManager.onEvent queues the bean for the Firebase path.
 */
public interface IStatsManager {

    void onEvent(BaseStatsManager.EventBean eventBean);
}
