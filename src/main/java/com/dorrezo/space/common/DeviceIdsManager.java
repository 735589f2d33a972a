/*
 * Static entry points for advertising identifiers, built on two shared singletons: a state object
 * with a progress counter and a listener collection, and a helper that holds the OAID. prepareIds
 * resets the counter, starts the GAID lookup and then picks an OAID source. isReady and the
 * getters read those shared values.
 */
package com.dorrezo.space.common;

import android.content.Context;

import androidx.annotation.Keep;

import com.dorrezo.space.code.u2bbu2bcu2bd;
import com.dorrezo.space.code.u2bcu2bdu2bf;
import com.dorrezo.space.code.u2bdu2be;
import com.huawei.hms.ads.identifier.AdvertisingIdClient;

@Keep
public class DeviceIdsManager {

    private DeviceIdsManager() {
    }

    /**
     * True once the shared counter is 2 or more; prepareIds sets it to 0, so this reads false
     * right after that call.
     */
    public static boolean isReady() {
        return u2bdu2be.u2bb.ʻ.ʻ.get() >= 2;
    }

    public static String getGaid(Context context) {
        u2bbu2bcu2bd.u2bb adInfo = u2bbu2bcu2bd.ʼ(context);
        return adInfo == null ? null : adInfo.ʻ;
    }

    public static boolean getAdTrackLimited(Context context) {
        u2bbu2bcu2bd.u2bb adInfo = u2bbu2bcu2bd.ʼ(context);
        // A missing ad info object counts as limited tracking, so a null lookup result gives true.
        return adInfo == null || adInfo.ʼ;
    }

    public static String getOaid() {
        u2bcu2bdu2bf oaidHelper = u2bcu2bdu2bf.u2bb.ʻ;
        return oaidHelper.ʻʼ;
    }

    public static void prepareIds(Context context) {
        u2bdu2be idsState = u2bdu2be.u2bb.ʻ;
        idsState.ʻ.set(0);
        u2bbu2bcu2bd.ʻ(context, idsState);
        u2bcu2bdu2bf oaidHelper = u2bcu2bdu2bf.u2bb.ʻ;
        // Locking the helper stops two prepareIds calls from choosing an OAID source at the same
        // time.
        synchronized (oaidHelper) {
            try {
                if (!oaidHelper.ʼ.get()) {
                    boolean msaAvailable = true;
                    try {
                        // If this class is present, the helper's context-based method runs and the
                        // method returns. If it is absent, the Huawei client is tried and
                        // ʻ(idsState) runs afterwards.
                        Class.forName("com.bun.miitmdid.core.InfoCode");
                    } catch (Throwable e) {
                        msaAvailable = false;
                        new StringBuilder().append("com.bun.miitmdid.core.InfoCode Not Found error: ").append(e.getMessage());
                        try {
                            Class.forName("com.huawei.hms.ads.identifier.AdvertisingIdClient");
                            // Any failure here is swallowed and leaves the OAID as it was; a null
                            // context stores an empty string.
                            oaidHelper.ʻʼ = context == null ? "" : AdvertisingIdClient.getAdvertisingIdInfo(context).getId();
                        } catch (Throwable e2) {
                            //ignore
                        }

                    }
                    if (msaAvailable) {
                        oaidHelper.ʻ(context, idsState);
                        return;
                    }

                }
                // Reached when flag ʼ is already set or the MSA class is missing; any throwable in
                // the block also ends in this call.
                oaidHelper.ʻ(idsState);
            } catch (Throwable e) {
                oaidHelper.ʻ(idsState);
            }
        }

    }

    public static void addListener(OnGetIdsFinishedListener listener) {
        u2bdu2be idsState = u2bdu2be.u2bb.ʻ;
        idsState.ʼ.add(listener);
    }

    public static void removeListener(OnGetIdsFinishedListener listener) {
        u2bdu2be idsState = u2bdu2be.u2bb.ʻ;
        idsState.ʼ.remove(listener);
    }

    @Keep
    public interface OnGetIdsFinishedListener {

        void onGetIdsFinished();
    }
}
