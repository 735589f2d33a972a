/*
 * Cold-start splash screen with an 8 s default ad wait and the bottom animation shown. When
 * launched from a shortcut it carries the shortcut's "fileName" extra forward: to the guide page
 * for new users, or straight to opening that file otherwise.
 */
package com.common.bisns.splash;

import android.content.Intent;
import android.os.Bundle;

import com.common.app.MemoryCache;
import com.common.bisns.main.MainActivity;
import com.common.bisns.splash.guide.SplashGuideActivity;
import com.common.stats.splash.SplashStats;
import com.common.utils.DataHelper;
import com.common.utils.file.FileUtility;

import java.io.File;

public class SplashActivity extends BaseSplashActivity {
    @Override
    public long getDefaultMaxWaitTime() {
        return 8 * 1000;
    }

    @Override
    public boolean isShowBottomAnim() {
        return true;
    }

    @Override
    public void jumpToTargetPage() {
        Intent intent;
        if (MemoryCache.isNewUser) {
            if (DataHelper.isFromShortCut(getIntent())) {
                // The clone keeps the shortcut extras so the guide page can still read fileName.
                intent = (Intent) getIntent().clone();
                intent.setClass(this, SplashGuideActivity.class);

                SplashStats.onShortcutEnter(intent.getStringExtra("fileName"));
            } else {
                intent = new Intent(this, SplashGuideActivity.class);
            }
            startActivity(intent);
        } else {
            if (DataHelper.isFromShortCut(getIntent())) {
                String fileName = getIntent().getStringExtra("fileName");
                // Opens the shortcut's file directly and skips the main page.
                FileUtility.openFile(this, new File(fileName));
                SplashStats.onShortcutEnter(fileName);
            } else {
                MainActivity.launchToMain(this);
            }
        }
        finish();
    }

    @Override
    public String getPageName() {
        return "splash";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
