/*
 * Groups string constants for network requests: the parameter names used as keys for common API
 * values such as device, locale, version and location, and hostname prefixes that mark test,
 * pre-release and beta environments.
 */
package com.velvirio.kernel.network;

/**
 * 服务相关常量
 */
public interface ServerConstant {

    /**
     * API 请求参数 Key
     */
    interface ApiKey {
        String PACKAGE_NAME = "packageName";
        /**
         * The channel parameter goes out under the name apkch, not channel, so callers must use
         * this constant rather than the field name.
         */
        String CHANNEL = "apkch";
        String DEVICE_ID = "deviceId";
        String NETWORK_TYPE = "networkType";

        /* 应用 地区和语言 */
        String APP_COUNTRY = "country";
        String APP_LANGUAGE = "language";
        /* 系统 地区和语言 */
        String SYSTEM_COUNTRY = "systemCountry";
        String SYSTEM_LANGUAGE = "systemLanguage";
        String TIMEZONE = "timeZone";
        String ANDROID_VERSION = "androidVersion";
        String CLIENT_VERSION_NAME = "clientVersionName";
        String CLIENT_VERSION_CODE = "clientVersionCode";
        String DEVICE_INFO = "deviceInfo";
        String LOCATION = "location";
    }
    /**
     * Host 前缀
     */
    interface HOST_PREFIX {
        /* 测试环境 */
        String TEST = "sit-";
        /* 预发环境 */
        String PRE = "pre-";
        /* beta 环境 */
        String DEBUG = "beta-";
    }
}
