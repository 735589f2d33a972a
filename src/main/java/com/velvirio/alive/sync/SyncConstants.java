package com.velvirio.alive.sync;

import com.velvirio.alive.core.AliveManager;

/**
 * SyncAdapter的常量配置
 */
public interface SyncConstants {
    /**
     * 这里是Content Provider的地址
     */
    String AUTHORITY = AliveManager.getInstance().getContext().getPackageName() + ".modules.alive.sync.provider";
    /**
     * These are evaluated once, when the interface is first used. AliveManager's context must be
     * set by then, and the app label must be a string resource.
     */
    String ACCOUNT_TYPE = AliveManager.getInstance().getContext().getPackageName();
    String ACCOUNT = AliveManager.getInstance().getContext().getResources().getString(AliveManager.getInstance().getContext().getApplicationInfo().labelRes);
    long SYNC_INTERVAL = 1000L * 60 * 10;
}
