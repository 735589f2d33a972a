package com.velvirio.alive.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velvirio.alive.AliveConstant;
import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.work.constant.AliveFlag;
import com.velvirio.alive.work.core.DispatchFlagWorker;
import com.velvirio.core.log.Logger;

/**
 * Device-state broadcasts that can only be received by a receiver registered at runtime (connectivity change,
 * user present, screen off); each one dispatches its alive flag.
 */
public class GlobalStateReceiver extends BroadcastReceiver {

    private static GlobalStateReceiver registered;

    public static synchronized void register(Context context) {
        if (registered != null) return;
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        registered = new GlobalStateReceiver();
        try {
            context.getApplicationContext().registerReceiver(registered, filter);
        } catch (Exception e) {
            registered = null;
            Logger.e(AliveConstant.TAG, "GlobalStateReceiver register failed: " + e.getMessage());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        if (AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "GlobalStateReceiver/onReceive: " + action);
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
            DispatchFlagWorker.start(context, AliveFlag.CONNECTIVITY_ACTION);
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            DispatchFlagWorker.start(context, AliveFlag.ACTION_USER_PRESENT);
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            DispatchFlagWorker.start(context, AliveFlag.ACTION_SCREEN_OFF);
        }
    }
}
