/*
 * Parses a resolution label such as "1080p" into its number, tests it against 720 inclusive, and
 * reads a stored VIP flag.
 */
package com.common.utils;

import android.content.Context;

public class DefinitionUtil {

    /**
     * Drops the last character and parses the rest: "auto" gives 0, and an empty string throws.
     */
    public static int getDefinition(String codeRateAllName) {
        String name = codeRateAllName.substring(0, codeRateAllName.length() - 1);
        int ret = 0;
        try {
            ret = Integer.parseInt(name);
        } catch (Exception e) {
        }
        return ret;
    }

    public static boolean isOver720Definition(String codeRateAllName) {
        int definition = getDefinition(codeRateAllName);
        return definition >= 720;
    }
    public static boolean isVipUser(Context context) {
        return PreferencesUtil.getBoolean(context, "user_is_vip");
    }
}
