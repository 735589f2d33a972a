/*
 * Confirms shortcut creation: on a broadcast whose action equals ACTION_SHORTCUT it shows a
 * success toast and records a stats event, and any other action is ignored.
 */
package com.common.bisns.reader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.common.stats.StatsUtil;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.util.ToastUtil;

public class ShortcutBroadcastReceive extends BroadcastReceiver {

    /**
     * Prefixed with this app's package name so the action is unique to it; computed once when the
     * class loads.
     */
    public static final String ACTION_SHORTCUT = AppModule.provideAppContext().getPackageName() + ".ACTION_SHORTCUT";

    public static final int SHORTCUT_REQ_CODE = 1234;

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (TextUtils.equals(ACTION_SHORTCUT, action)) {
            ToastUtil.showLongToast("Create shortcut on desktop success.");
            StatsUtil.onEventStats("create_shortcut_success");
        }
    }
}
