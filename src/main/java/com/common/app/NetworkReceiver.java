/*
 * A broadcast receiver that logs the incoming action and starts a newly created PushService,
 * tagged with this receiver's name. It does this for any intent it receives, whatever the action.
 */
package com.common.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.common.kernel.push.PushService;
import com.velvirio.core.log.Logger;

/**
 * 收到广播时启动推送服务
 *
 */

public class NetworkReceiver extends BroadcastReceiver {
    public static final String TAG = "NetworkReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.d(TAG, "NetworkReceiver onReceive ==> " + intent.getAction());
        new PushService().setTag(TAG).start();
    }
}
