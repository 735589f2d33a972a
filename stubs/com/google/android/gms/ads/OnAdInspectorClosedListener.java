// Stand-in for com.google.android.gms.ads.OnAdInspectorClosedListener (Google Mobile Ads, not served).
package com.google.android.gms.ads;

import androidx.annotation.Nullable;

public interface OnAdInspectorClosedListener {
    void onAdInspectorClosed(@Nullable AdInspectorError error);
}
