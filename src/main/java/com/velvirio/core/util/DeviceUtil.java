package com.velvirio.core.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.velvirio.core.app.AppModule;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Device and locale facts sent with requests. Every String getter returns a non-null, printable
 * ASCII value (an empty string when unknown), so the results are safe as HTTP header values.
 */
public class DeviceUtil {

    public static int getAndroidVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getRelease() {
        return ascii(Build.VERSION.RELEASE);
    }

    public static String getSystemBrand() {
        return ascii(Build.BRAND);
    }

    public static String getSystemModel() {
        return ascii(Build.MODEL);
    }

    /**
     * Manufacturer, model and OS release, e.g. "Google Pixel 7 13".
     */
    public static String getDeviceInfo() {
        return ascii(Build.MANUFACTURER + " " + Build.MODEL + " " + Build.VERSION.RELEASE);
    }

    public static String getSystemCountry() {
        return ascii(Locale.getDefault().getCountry());
    }

    public static String getSystemLanguage() {
        return ascii(Locale.getDefault().getLanguage());
    }

    /**
     * e.g. "en_US"; just the language when the locale has no country.
     */
    public static String getSystemLanguageWithCountry() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return ascii(country == null || country.isEmpty()
                ? locale.getLanguage() : locale.getLanguage() + "_" + country);
    }

    /**
     * Time zone id, e.g. "Asia/Shanghai".
     */
    public static String getTimeZone() {
        return ascii(TimeZone.getDefault().getID());
    }

    /**
     * MCC+MNC of the SIM, e.g. "46001"; empty without a SIM.
     */
    public static String getSimOperator() {
        try {
            TelephonyManager tm = (TelephonyManager) AppModule.provideAppContext()
                    .getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : ascii(tm.getSimOperator());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * First non-loopback IPv4 address of the device, or an empty string.
     */
    public static String getHostAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return ascii(address.getHostAddress());
                    }
                }
            }
        } catch (Exception e) {
            // no interface information available
        }
        return "";
    }

    public static int getScreenWidth() {
        return AppModule.provideAppContext().getResources().getDisplayMetrics().widthPixels;
    }

    private static String ascii(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c >= 0x20 && c < 0x7f) {
                sb.append(c);
            }
        }
        return sb.toString().trim();
    }
}
