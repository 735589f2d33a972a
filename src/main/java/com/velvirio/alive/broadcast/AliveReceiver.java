package com.velvirio.alive.broadcast;

import static com.velvirio.alive.AliveConstant.ACTION_TRIGGER_INTERVAL;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvirio.alive.AliveConstant;
import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.work.core.DispatchFlagWorker;
import com.velvirio.core.log.Logger;

/**
 * Maps every broadcast to a DispatchFlagWorker flag. Power-connected gets 65536 and any other
 * action gets 1.
 */
public class AliveReceiver extends BroadcastReceiver {
    public long lastTriggerTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : "AliveReceiver intent null.";
        if (AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "AliveReceiver/onReceive: " + action);

        // Broadcasts within 10 s (ACTION_TRIGGER_INTERVAL) of the last accepted one on this
        // instance are dropped. The first one passes because lastTriggerTime starts at 0.
        if (System.currentTimeMillis() - lastTriggerTime <= ACTION_TRIGGER_INTERVAL) return;
        lastTriggerTime = System.currentTimeMillis();

        if (Intent.ACTION_POWER_CONNECTED.equals(action)) {
            DispatchFlagWorker.start(context, 65536);
            if(AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "AliveReceiver >>> start action ACTION_POWER_CONNECTED");

        } else {
            // This also covers a null intent, whose placeholder text never matches
            // ACTION_POWER_CONNECTED.
            DispatchFlagWorker.start(context, 1);
            if(AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "AliveReceiver >>> start action BROADCAST_RECEIVER_ALIVE_PREFIX");

        }
    }

}
