package com.velvirio.alive;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * 保活场景
 */
@Retention(RetentionPolicy.SOURCE)
public @interface SceneMethod {
    /**
     * 网络连通广播
     */
    String NETWORK_CONN = "NetConn";
    /**
     * 后台屏幕解锁广播
     */
    String SCREEN_ON = "ScreenOn";
    /**
     * 后台屏幕锁屏广播
     */
    String SCREEN_OFF = "ScreenOff";
    /**
     * 应用在前台
     */
    String APP_IN = "AppIn";
    /**
     * 应用在后台
     */
    String APP_OUT = "AppOut";
    /**
     * 连接充电
     */
    String POWER_CONN = "Charging";

    /**
     * Ends with a hyphen like the receiver prefixes in AliveMethod, marking it as a prefix, not a
     * complete scene value.
     */
    String SCREEN_ALIVE = "AliveFlag-";

    String SCREEN_MOVIEBAR_SWITCH = "movieBarSwitch";

    String SCREEN_NEWSBAR_SWITCH = "newsBarSwitch";

    String SCREEN_CHANGECOUNTRY = "ChangeCountry";

    String CLICK_NEWSBAR = "clickNewsBar";
}
