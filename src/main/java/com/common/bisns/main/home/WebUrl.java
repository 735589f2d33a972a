/*
 * Builds the GSpace page address once, at class load, ending with AppHelper's did value.
 */
package com.common.bisns.main.home;

import com.common.utils.AppHelper;

public class WebUrl {

    public static final String GSpace;
    static {
        GSpace = "https://s.gamifyspace.com/tml?pid=YOUR_PID&appk=YOUR_APP_KEY&did=" + AppHelper.getGadidRunOnMainThread();
    }
}
