// Stand-in for com.google.android.gms.ads.AdInspectorError (Google Mobile Ads, not served): why the ad inspector closed or could not open.
package com.google.android.gms.ads;

public class AdInspectorError extends AdError {
    public AdInspectorError(int code, String message) {
        super(code, message);
    }
}
