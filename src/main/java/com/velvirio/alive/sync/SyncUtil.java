package com.velvirio.alive.sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncRequest;
import android.os.Bundle;

import com.velvirio.alive.core.AliveConfiguration;
import com.velvirio.alive.core.AliveManager;
import com.velvirio.core.log.Logger;

public class SyncUtil {

    public static final String TAG = "SyncUtil";

    /**
     * 手工添加账户
     */
    public static Account addSyncAccount(Context context) {
        // Create the account type and default account
        Account account = new Account(SyncConstants.ACCOUNT, SyncConstants.ACCOUNT_TYPE);
        AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
        // addAccountExplicitly returns false when the account already exists, so "failed" is
        // expected on later runs. The account is returned either way.
        if(accountManager != null && accountManager.addAccountExplicitly(account, null, null)) {
            if(AliveConfiguration.loggable) Logger.d(TAG, "addAccountExplicitly: success.");
        } else {
            if(AliveConfiguration.loggable) Logger.d(TAG, "addAccountExplicitly: failed.");
        }
        return account;
    }

    public static void startSyncAccount() {
        // Any exception from account setup or scheduling is dropped silently, so callers cannot
        // tell whether a periodic sync was set up.
        try {
            Account account = addSyncAccount(AliveManager.getInstance().getContext());
            // Period and flex both receive SYNC_INTERVAL, which is 1000 * 60 * 10 = 600000.
            SyncRequest syncRequest = new SyncRequest.Builder()
                    .syncPeriodic(SyncConstants.SYNC_INTERVAL, SyncConstants.SYNC_INTERVAL)
                    .setSyncAdapter(account, SyncConstants.AUTHORITY)
                    .setExtras(Bundle.EMPTY)
                    .build();
            ContentResolver.requestSync(syncRequest);
            ContentResolver.setSyncAutomatically(account, SyncConstants.AUTHORITY,true);
        }catch (Exception e) {
        }
    }
}
