/*
 * Negative error codes, each paired with its message: -1 for a null AdError and -2 for a native ad
 * view that cannot be shown.
 */
package com.soldaren.admodule.ad.conf;

public class AdErrorConstants {

    public static final int ERROR_CODE_NULL = -1;
    public static final String ERROR_MESSAGE_NULL = "AdError is null!";

    public static final int ERROR_CODE_NATIVE_SHOW_FAILED = -2;
    public static final String ERROR_MESSAGE_NATIVE_SHOW_FAILED = "Admob nativeAd view layout cannot be null";


}
