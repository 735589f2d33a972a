/*
 * Holds SDK settings process-wide in static fields with no locking: the init flag, SDK key, host,
 * init response code and test device id. The user id and okid are stored through SPUtil under keys
 * from DorrezoBaseConstants. Each endpoint URL appends a fixed path to getHost.
 */
package com.dorrezo.space.common;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.dorrezo.space.common.util.ContextUtils;
import com.dorrezo.space.common.util.SPUtil;
import com.dorrezo.space.common.util.log.LogSettings;

@Keep
public class DorrezoConfiguration {

    private static boolean sIsInit;

    private static String sHost = "";

    /**
     * Stays -1 until setInitResponseCode is called.
     */
    private static int sInitResponseCode = -1;

    private static String sSdkKey;

    private static String sTestDeviceId;

    private DorrezoConfiguration() {
    }

    public static String getFilePath() {
        // Needs ContextUtils to already hold the application, as do the user id and okid
        // accessors.
        return ContextUtils.getApplication().getFilesDir().getPath();
    }

    public static void setDebug(boolean isDebug) {
        LogSettings.setDebugEnabled(isDebug);
    }

    public static void setSuDebug(boolean isSuDebug) {
        LogSettings.setSuDebug(isSuDebug);
    }

    public static String getUserId() {
        // Reads the key that setUserId writes, so both share one stored value.
        return SPUtil.getString(ContextUtils.getApplication(), DorrezoBaseConstants.SP_KEY_CDID);
    }

    public static void setUserId(String cdid) {
        SPUtil.putString(ContextUtils.getApplication(), DorrezoBaseConstants.SP_KEY_CDID, cdid);
    }

    public static String getOkid() {
        return SPUtil.getString(ContextUtils.getApplication(), DorrezoBaseConstants.SP_KEY_OKID);
    }

    public static void setOkid(String okid) {
        SPUtil.putString(ContextUtils.getApplication(), DorrezoBaseConstants.SP_KEY_OKID, okid);
    }

    public static boolean isInit() {
        return sIsInit;
    }

    public static void setInit(boolean isLsInit) {
        sIsInit = isLsInit;
    }

    public static String getSdkKey() {
        return sSdkKey;
    }

    public static void setSdkKey(String sdkKey) {
        sSdkKey = sdkKey;
    }

    public static void setInitResponseCode(int responseCode) {
        sInitResponseCode = responseCode;
    }

    public static int getInitResponseCode() {
        return sInitResponseCode;
    }

    public static void setHost(String host) {
        sHost = host;
    }

    /**
     * A null or empty host both fall back to the default, so setHost(null) or setHost("") restores
     * it.
     */
    public static String getHost() {
        return TextUtils.isEmpty(sHost) ? DorrezoBaseConstants.HOST : sHost;
    }

    public static String getCudUrl() {
        // With host "h" this gives "h/cdid"; the other URL getters differ only in their suffix.
        return getHost() + "/cdid";
    }

    public static String getLog() {
        return getHost() + "/log";
    }

    public static String getAlUrl() {
        return getHost() + "/al";
    }

    public static String getLoadAdUrl() {
        return getHost() + "/lad";
    }

    public static void setTestDeviceId(String testDeviceId) {
        sTestDeviceId = testDeviceId;
    }

    public static String getTestDeviceId() {
        return sTestDeviceId;
    }

}
