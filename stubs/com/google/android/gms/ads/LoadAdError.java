// Stand-in for com.google.android.gms.ads.LoadAdError (Google Mobile Ads, not served): the error a failed ad load reports.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message) {
        super(code, message);
    }
}
