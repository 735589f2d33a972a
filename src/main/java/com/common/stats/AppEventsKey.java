/*
 * Names three analytics events: app start, page show, page time.
 */
package com.common.stats;

public interface AppEventsKey {

    String APP_START = "app_start";

    String PAGE_SHOW = "page_show";

    String PAGE_TIME = "page_time";

}
