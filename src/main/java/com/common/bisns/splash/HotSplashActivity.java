/*
 * Warm-start variant of the splash screen. It allows a default 15 s ad wait, hides the bottom
 * animation, and passes the incoming intent on to the next page, so the original destination is
 * kept.
 */
package com.common.bisns.splash;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.common.app.MemoryCache;
import com.common.MainApp;
import com.common.bisns.main.MainActivity;
import com.common.bisns.splash.guide.HotSplashGuideActivity;
import com.common.utils.jump.JumpHelper;
import com.prilaria.pdf.filereader.R;

public class HotSplashActivity extends BaseSplashActivity {

    @Override
    public long getDefaultMaxWaitTime() {
        return 15 * 1000;
    }

    @Override
    public boolean isShowBottomAnim() {
        return false;
    }

    @Override
    public void jumpToTargetPage() {
        Intent intent = getIntent();
        if (MemoryCache.isNewUser) {
            // A clone keeps the incoming extras and data when the guide page opens; an empty
            // intent is used when there is none.
            Intent intent1 = intent == null ? new Intent() : (Intent) intent.clone();
            intent1.setClass(this, HotSplashGuideActivity.class);
            startActivity(intent1);
        } else {
            if (intent == null) {
                MainActivity.launchToMain(this);
            } else {
                JumpHelper.hotSplashToJump(this, intent);
            }
        }
        // Called on every branch, so the splash never stays in the back stack.
        finish();
    }

    @Override
    public String getPageName() {
        return "hot_splash";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Returns the builder rather than a Uri, so callers can add query parameters; scheme, host and
     * path all come from string resources.
     */
    public static Uri.Builder getCurrentActivityUri() {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(MainApp.getAppContext().getString(R.string.scheme))
                .path(MainApp.getAppContext().getString(R.string.path_hot_splash))
                .authority(MainApp.getAppContext().getString(R.string.host));
        return builder;
    }
}
