package com.velvirio.alive.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velvirio.alive.AliveConstant;
import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.work.core.DispatchFlagWorker;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.AppUtil;

public class SyncService extends Service {

    /**
     * One adapter is shared by all service instances. The lock keeps concurrent onCreate calls
     * from building two.
     */
    public static SyncAdapter syncAdapter;
    public static final Object lock = new Object();

    @Override
    public IBinder onBind(Intent intent) {
        if (AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "alive by SyncService/onBind: " + AppUtil.getProcessName(this) + "-"  + Thread.currentThread().getName());
        // onCreate runs before onBind, so syncAdapter is set here. Every bind counts as a wake-up
        // and dispatches flag 4.
        DispatchFlagWorker.start(this, 4);
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        if (AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "onCreate SyncService");
        synchronized (lock) {
            if (syncAdapter == null) {
                syncAdapter = new SyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public void onDestroy() {
        if (AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "onDestroy SyncService");
        super.onDestroy();
    }

}
