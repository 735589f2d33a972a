package com.velvirio.alive.sync;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import androidx.annotation.Nullable;

import com.velvirio.alive.AliveConstant;
import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.work.core.DispatchFlagWorker;
import com.velvirio.core.log.Logger;
import com.velvirio.core.util.AppUtil;

/**
 * 服务必须实现Binder接口
 */
public class AuthenticatorService extends Service {

    /**
     * Created in onCreate, which the system calls before onBind, so onBind sees it set.
     */
    public Authenticator authenticator;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        if (AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "alive by AuthenticatorService/onBind: " + AppUtil.getProcessName(this) + "-"  + Thread.currentThread().getName());
        // Every bind counts as a wake-up and dispatches flag 8.
        DispatchFlagWorker.start(this, 8);
        return authenticator.getIBinder();
    }

    @Override
    public void onCreate() {
        if (AliveConfiguration.loggable) Logger.d(AliveConstant.TAG, "onCreate AuthenticatorService");
        authenticator = new Authenticator(this);
    }

}
