/*
 * Guide variant for cold starts: logs entry on create and, when the guide ends, either opens the
 * file named by the launch intent's "fileName" extra, flagged as coming from a shortcut, or opens
 * the main screen, then logs the exit.
 */
package com.common.bisns.splash.guide;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.common.bisns.doc.cmn.OpenFileParams;
import com.common.bisns.main.MainActivity;
import com.common.stats.splash.SplashStats;
import com.common.utils.DataHelper;
import com.common.utils.file.FileUtility;

import java.io.File;

public class SplashGuideActivity extends GuideActivity {

    private static final String ENTRANCE = "guide_splash";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SplashStats.onEnterGuide(ENTRANCE);
    }

    @Override
    public void jumpToNext() {
        if (DataHelper.isFromShortCut(getIntent())) {
            String fileName = getIntent().getStringExtra("fileName");
            File file = new File(fileName);
            OpenFileParams params = new OpenFileParams();
            params.isFromShortcut = true;
            FileUtility.openFile(this, file, params);
        } else {
            MainActivity.launchToMain(this);
        }
        SplashStats.guideToNext(ENTRANCE);
        // finish() removes the guide from the back stack so Back does not return to it.
        finish();
    }
}
