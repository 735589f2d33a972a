package com.common.kernel.constant;

public class CommonConstants {
    /**
     * Name of the SharedPreferences file that holds the app's general flags and cached values.
     */
    public static final String COMMON_FILE = "common_file";
}
