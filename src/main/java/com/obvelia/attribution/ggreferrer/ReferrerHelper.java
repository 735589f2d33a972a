/*
 * Fetches the Play install referrer and hands it to CommonStatsUtil, setting a preference flag
 * once that succeeds so later launches skip the lookup. The static initialized flag makes init
 * start the work at most once per process. The no-argument init uses "attribution_common" and
 * "report_install_referrer". The result arrives later in the listener callback, not before init
 * returns.
 */
package com.obvelia.attribution.ggreferrer;

import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Size;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;
import com.velvirio.core.storage.sp.SPManager;
import com.obvelia.attribution.AttributionConfiguration;
import com.obvelia.attribution.stats.CommonStatsUtil;

public class ReferrerHelper {
    public static final String TAG = "ReferrerHelper";
    public static boolean initialized = false;

    public static void reportInstallReferrer(@NonNull @Size(min = 1L) String spName,
                                             @NonNull @Size(min = 1L) String spKey) {
        // The flag is set only after the event is handled, so a non-OK response or a
        // RemoteException leaves it false and the lookup runs again on the next launch.
        boolean reported = SPManager.getBooleanValue(spName, spKey, false);

        if (!reported) {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(AppModule.provideApplication()).build();

            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                        try {
                            final ReferrerDetails referrerDetails = referrerClient.getInstallReferrer();
                            if (AttributionConfiguration.isLoggable()) {
                                Logger.d(TAG, "getInstallReferrer: " + referrerDetails.getInstallReferrer());
                                Logger.d(TAG, "getInstallVersion: " + referrerDetails.getInstallVersion());
                                Logger.d(TAG, "getInstallBeginTimestampSeconds: " + referrerDetails.getInstallBeginTimestampSeconds());
                                Logger.d(TAG, "getInstallBeginTimestampServerSeconds: " + referrerDetails.getInstallBeginTimestampServerSeconds());
                            }

                            // installReferrerEvent returns false only when the details are null.
                            boolean ok = CommonStatsUtil.installReferrerEvent(referrerDetails);
                            if (ok) {
                                SPManager.setBooleanValue(spName, spKey, true);
                            }

                            referrerClient.endConnection();
                        } catch (RemoteException e) {
                            // NO-OP
                        }
                    }
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                    // NO-OP
                }
            });

        }
    }

    public static void init() {
        init("attribution_common", "report_install_referrer");
    }

    public static void init(@NonNull @Size(min = 1L) String spName,
                            @NonNull @Size(min = 1L) String spKey) {
        // Set as soon as the connection request is made, before the asynchronous result is known,
        // so a second call in the same process does nothing even if this attempt fails.
        if (!initialized) {
            reportInstallReferrer(spName, spKey);
            initialized = true;
        }
    }
}
