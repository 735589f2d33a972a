/*
 * Holds the process-wide ad network choice as a mutable static string that starts as "max"; every
 * check compares it with the known names ignoring case.
 */
package com.soldaren.admodule.ad.base;

public class AdChannel {

    public static final String ADMOB = "admob";

    public static final String MAX = "max";

    /**
     * Replaced without validation by init, which AdWork.init calls. Any value other than "max" or
     * "admob" makes both isMax and isAdmob false.
     */
    public static String channel = MAX;

    public static void init(String channel) {
        AdChannel.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static boolean isAdmob() {
        return ADMOB.equalsIgnoreCase(channel);
    }

    public static boolean isMax() {
        return MAX.equalsIgnoreCase(channel);
    }

    public static boolean isAdmob(String channel) {
        return ADMOB.equalsIgnoreCase(channel);
    }

    public static boolean isMax(String channel) {
        return MAX.equalsIgnoreCase(channel);
    }


}
