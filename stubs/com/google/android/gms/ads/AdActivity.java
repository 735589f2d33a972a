// Stand-in for com.google.android.gms.ads.AdActivity (the Google Mobile Ads full-screen ad page, not served).
// No ad is shown in this build, so this page is never started; the app only tests activities against it.
package com.google.android.gms.ads;

import android.app.Activity;

public class AdActivity extends Activity {
}
