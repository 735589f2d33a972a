/*
 * Pairs a substring to look for in a referrer with the key to record and the enable flag to apply
 * on a match. @Keep stops code shrinking from removing or renaming the class and its members.
 */
package com.obvelia.attribution.adjust;

import androidx.annotation.Keep;

@Keep
public class MarkedReferrer {
    public boolean enableAdjust;
    public String key;
    public String value;

    public MarkedReferrer(String key, String value, boolean enableAdjust) {
        this.key = key;
        this.value = value;
        this.enableAdjust = enableAdjust;
    }
}
