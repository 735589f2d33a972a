/*
 * Classifies the device's current connection into the string labels of NetworkType and reads Wi-Fi
 * details, using the application context from AppModule for every system service. getNetworkType
 * checks the ACCESS_NETWORK_STATE permission, then maps the active NetworkInfo's type and mobile
 * subtype to a label, and isWifiOr4G builds on that label. isNetworkAvailable and isWifi query
 * ConnectivityManager directly, and of these only isNetworkAvailable checks the permission first.
 * The two Wi-Fi readers return fields of the WifiManager's connection info, or a fixed fallback
 * when the manager or info is null.
 */
package com.velvirio.core.util;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.velvirio.core.app.AppModule;
import com.velvirio.core.log.Logger;

public class NetworkUtil {
    private static final String TAG = "NetworkUtil";

    /**
     * 网络类型
     */
    public interface NetworkType {
        /**
         * wifi
         */
        String WIFI = "WIFI";

        /**
         * 2g模式
         */
        String MOBILE_2G = "2G";

        /**
         * 3g模式
         */
        String MOBILE_3G = "3G";

        /**
         * 4g模式
         */
        String MOBILE_4G = "4G";

        /**
         * 无网/未知
         */
        String UNKNOWN = "UNKNOWN";
    }

    /**
     * 获取联网模式
     *
     * @return WIFI,2G,3G,4G,UNKNOWN 或移动网络子类型名
     */
    public static String getNetworkType() {
        String[] perms = new String[]{Manifest.permission.ACCESS_NETWORK_STATE};
        boolean useNetworkState = PermissionUtil.checkPermissions(AppModule.provideAppContext(), perms);
        String networkType = NetworkType.UNKNOWN;
        // Without ACCESS_NETWORK_STATE the method logs and returns UNKNOWN before touching
        // ConnectivityManager.
        if (!useNetworkState) {
            Logger.d(TAG, "not network permission");
            return networkType;
        }

        ConnectivityManager manager = null;
        NetworkInfo info = null;
        // Any exception while getting the service or the active network is swallowed and leaves
        // info null, which the check below turns into UNKNOWN.
        try {
            manager = (ConnectivityManager) AppModule.provideAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

            info = manager.getActiveNetworkInfo();
        } catch (Exception e) {
        }

        // No active network, or one that is not connected, gives UNKNOWN; a connected network that
        // is neither Wi-Fi nor mobile also ends with UNKNOWN, because neither branch below runs.
        if (info == null || !info.isConnected()) {
            return networkType;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            //wifi网络
            networkType = NetworkType.WIFI;
        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            // Starting from the subtype's own name means an unmapped subtype still returns a
            // descriptive string; the switch overwrites it only for known codes.
            networkType = info.getSubtypeName();
            switch (info.getSubtype()) {
                case TelephonyManager.NETWORK_TYPE_GPRS: // GPRS
                case TelephonyManager.NETWORK_TYPE_EDGE: // EDGE
                case TelephonyManager.NETWORK_TYPE_CDMA: // CDMA
                case TelephonyManager.NETWORK_TYPE_1xRTT: // CDMA
                case TelephonyManager.NETWORK_TYPE_IDEN: // iDen
                    networkType = NetworkType.MOBILE_2G;
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                case TelephonyManager.NETWORK_TYPE_EVDO_0: // EVDO
                case TelephonyManager.NETWORK_TYPE_EVDO_A: // EVDO
                case TelephonyManager.NETWORK_TYPE_EVDO_B: // EVDO
                case TelephonyManager.NETWORK_TYPE_UMTS: // UMTS
                case TelephonyManager.NETWORK_TYPE_HSDPA: // HSPA
                case TelephonyManager.NETWORK_TYPE_HSUPA: // HSPA
                case TelephonyManager.NETWORK_TYPE_HSPAP: // HSPA
                    networkType = NetworkType.MOBILE_3G;
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE: // LTE
                    networkType = NetworkType.MOBILE_4G;
                    break;
                // For unlisted codes the name is matched case-insensitively against three 3G
                // family names, e.g. a subtype named "wcdma" gives "3G", while any other name is
                // returned unchanged.
                default:
                    if ("TD-SCDMA".equalsIgnoreCase(networkType) ||
                            "WCDMA".equalsIgnoreCase(networkType) ||
                            "CDMA2000".equalsIgnoreCase(networkType)) {
                        networkType = NetworkType.MOBILE_3G;
                    }
                    break;
            }
        }

        return networkType;
    }

    public static boolean isNetworkAvailable() {
        String[] perms = new String[]{Manifest.permission.ACCESS_NETWORK_STATE};
        boolean useNetworkState = PermissionUtil.checkPermissions(AppModule.provideAppContext(), perms);
        // Without the permission this returns true without querying anything, unlike
        // getNetworkType, which returns UNKNOWN in the same case.
        if (!useNetworkState) {
            Logger.d(TAG, "not network permission");
            return true;
        }

        ConnectivityManager manager = (ConnectivityManager) AppModule.provideAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);

        if (manager == null) {
            return false;
        }

        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return false;
        }
        // Even after isConnected is true, the state must be exactly CONNECTED for a true result.
        return info.getState() == NetworkInfo.State.CONNECTED;
    }

    /**
     * 是否是wifi模式
     * @return true:是wifi模式，false不是wifi模式
     */
    public static boolean isWifi() {
        // No permission check is made here, and only the type of the active network is tested, not
        // whether it is connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) AppModule.provideAppContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null) {
            NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
            if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是wifi模式或者4g模式
     * @return true:是wifi模式或者4g模式，false不是wifi模式或者4g模式
     */
    public static boolean isWifiOr4G() {
        // Goes through getNetworkType, so without the permission this returns false.
        String networkType = getNetworkType();

        return TextUtils.equals(networkType, NetworkType.WIFI)
            || TextUtils.equals(networkType, NetworkType.MOBILE_4G);
    }

    /**
     * Returns the RSSI of the current connection info, or 1 when the manager or its connection
     * info is null.
     */
    public static int getWifiRssi() {
        WifiManager manager = (WifiManager) AppModule.proviceApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo wifiInfo = manager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getRssi();
            }
        }
        return 1;
    }

    public static String getWifiBssid() {
        // Returns the BSSID of the current connection info, or an empty string when the manager or
        // its connection info is null.
        WifiManager manager = (WifiManager) AppModule.provideApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (manager != null) {
            WifiInfo wifiInfo = manager.getConnectionInfo();
            if (wifiInfo != null) {
                return wifiInfo.getBSSID();
            }
        }
        return "";
    }

}
