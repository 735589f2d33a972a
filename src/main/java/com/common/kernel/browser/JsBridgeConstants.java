/*
 * Holds the JSON key names shared by the bridge and its pages, grouped in the Params annotation so
 * that @Params can mark String values that must be one of these keys. The @StringDef list and the
 * constants must be kept in step: a key declared but left out of the list is reported by lint
 * wherever @Params is expected. Retention is SOURCE, so the annotation serves lint and the
 * compiler only and is absent at runtime. The constants are compile-time Strings inlined where
 * they are used.
 */
package com.common.kernel.browser;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class JsBridgeConstants {
    @StringDef({
            Params.WIFI_RSSI,
            Params.APP_VERSION_CODE,
            Params.APP_VERSION_NAME,
            Params.DEVICE_ID,
            Params.DEVICE_INFO,
            Params.AD_CONTROL,
            Params.ANDROID_ID,
            Params.UUID,
            Params.X_MIRROR,
            Params.USER_INFO,
            Params.NETWORK_TYPE,
            Params.AVAILABLE,
            Params.TITLEBAR_VISIBLE,
            Params.MCC_MNC,
            Params.APK_CH,
            Params.COUNTRY_CODE,
            Params.COUNTRY_NAME,
            Params.LANGUAGE,
            Params.STATUS,
            Params.EXTRA,
            Params.AUTHOR_ID,
            Params.AUTHOR_NAME,
            Params.AUTHOR_HEAD_PORTRAIT,
            Params.ARGS,
            Params.EVENT_NAME,
            Params.ACTION,
            Params.LIST,
            Params.SOURCE_TYPE,
            Params.FIRST_OPEN_TIME,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Params {
        String APP_VERSION_CODE = "appVersionCode";
        String APP_VERSION_NAME = "appVersionName";
        String USER_INFO = "userInfo";
        String WIFI_RSSI = "wifi_rssi";

        String DEVICE_ID = "deviceId";
        String DEVICE_INFO = "deviceInfo";
        String ANDROID_ID = "android_id";
        String UUID = "uuid";

        String NETWORK_TYPE = "networkType";
        String AVAILABLE = "available";
        String MCC_MNC = "mccMnc";
        String APK_CH = "apkch";
        String COUNTRY_CODE = "countryCode";
        String LANGUAGE = "language";

        String STATUS = "status";
        String X_MIRROR = "x-mirror";
        String AD_CONTROL = "adControl";
        String TITLEBAR_VISIBLE = "titlebar_visible";
        String COUNTRY_NAME = "countryName";
        String EXTRA = "extra";
        String AUTHOR_ID = "authorId";
        String AUTHOR_NAME = "authorName";
        String AUTHOR_HEAD_PORTRAIT = "authorHeadPortrait";
        String ARGS = "args";
        String EVENT_NAME = "eventName";
        // ACTION and EXTRA are the keys jumpToTargetPage reads from its args.
        String ACTION = "action";
        String LIST = "list";
        String SOURCE_TYPE = "sourceType";
        String FIRST_OPEN_TIME = "firstOpenTime";
    }
}
