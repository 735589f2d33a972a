/*
 * Guide variant for hot starts: logs entry under its entrance tag on create and, when the guide
 * ends, passes the launch intent to JumpHelper.hotSplashToJump, logs the exit and finishes.
 */
package com.common.bisns.splash.guide;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.common.stats.splash.SplashStats;
import com.common.utils.jump.JumpHelper;

public class HotSplashGuideActivity extends GuideActivity {

    private static final String ENTRANCE = "guide_splash_hot";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashStats.onEnterGuide(ENTRANCE);
    }

    @Override
    public void jumpToNext() {
        JumpHelper.hotSplashToJump(this, getIntent());
        SplashStats.guideToNext(ENTRANCE);
        finish();
    }
}
