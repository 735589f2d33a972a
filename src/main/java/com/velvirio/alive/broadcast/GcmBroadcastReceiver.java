package com.velvirio.alive.broadcast;

import static com.velvirio.alive.AliveConstant.ACTION_TRIGGER_INTERVAL;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.velvirio.alive.AliveConstant;
import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.work.core.DispatchFlagWorker;
import com.velvirio.core.log.Logger;

public class GcmBroadcastReceiver extends BroadcastReceiver {
    public long lastTriggerTime;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent != null ? intent.getAction() : "GcmBroadcastReceiver intent null.";
        if (AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "alive by GcmBroadcastReceiver/onReceive: " + action);

        // This is the same 10 s throttle as AliveReceiver, kept per instance. lastTriggerTime
        // starts at 0, so the first broadcast is always accepted.
        if(System.currentTimeMillis() - lastTriggerTime <= ACTION_TRIGGER_INTERVAL) return;
        lastTriggerTime = System.currentTimeMillis();

        // Every accepted action, whatever it is, dispatches flag 2.
        DispatchFlagWorker.start(context, 2);
        if(AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "GcmBroadcastReceiver start work");
    }

}
