// Stand-in for com.google.android.gms.ads.AdRequest (Google Mobile Ads, not served): an empty request.
package com.google.android.gms.ads;

import android.content.Context;

public class AdRequest {
    private AdRequest() {
    }

    /** No test devices are registered in this build. */
    public boolean isTestDevice(Context context) {
        return false;
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
