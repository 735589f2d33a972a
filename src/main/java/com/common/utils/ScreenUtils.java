/*
 * Reads the display's pixel width and height from the application context's current display
 * metrics on each call, caching nothing.
 */
package com.common.utils;

import com.velvirio.core.app.AppModule;

public class ScreenUtils {
    public static int getWidth() {
        return AppModule.provideAppContext().getResources().getDisplayMetrics().widthPixels;
    }
    public static int getHeight() {
        return AppModule.provideAppContext().getResources().getDisplayMetrics().heightPixels;
    }
}
