package com.velvirio.alive.stats;

import com.velvirio.alive.core.AliveManager;
import com.obvelia.stats.BaseStatsManager;

public class StatsUtil {

    public static void onEvent(BaseStatsManager.EventBean bean) {
        // Requires initConfiguration to have run. A null listener just drops the event.
        IStatsListener listener = AliveManager.getInstance().getConfiguration().getStatsListener();
        if(listener != null) {
            listener.onEvent(bean);
        }
    }

}
