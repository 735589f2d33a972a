package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.common.app.MemoryCache;
import com.common.bisns.main.MainActivity;
import com.common.bisns.splash.SplashActivity;
import com.common.kernel.constant.CommonConstants;
import com.common.utils.AppConfigHelper;
import com.velvirio.core.storage.sp.SPManager;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** Cold start from the launcher: SplashActivity, the guide for a new user, MainActivity, a shortcut's file. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        // A fresh process: no activity counted yet, so the first screen reports the app start again.
        MemoryCache.gActivityCount.set(0);
        MemoryCache.gActivityCountWithoutPop.set(0);
        backend = AppHost.start();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    static Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
    }

    static void returningUser() {
        SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "is_first_open", false);
    }

    static void assertFileTabShown(MainActivity main) {
        assertEquals(0, main.binding.vpMain.getCurrentItem());
        assertTrue(main.homeFragment.isAdded());
        assertNotNull(main.homeFragment.getView());
        assertTrue(main.homeFragment.getUserVisibleHint());
    }

    @Test
    public void newUserSeesTheGuideAndGotItOpensMainOnTheFileTab() throws Exception {
        Activity splash = AppHost.show(launcher());
        Intent next = AppHost.waitForNext(splash, 10);
        assertEquals("com.common.bisns.splash.guide.SplashGuideActivity", next.getComponent().getClassName());
        Activity guide = AppHost.show(next);
        guide.findViewById(R.id.tv_got_it).performClick();
        next = AppHost.waitForNext(guide, 5);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertFileTabShown(AppHost.show(next));
    }

    @Test
    public void returningUserGoesStraightToMainAfterTheAdWait() throws Exception {
        returningUser();
        Activity splash = AppHost.show(launcher());
        Intent next = AppHost.waitForNext(splash, 20);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        assertFileTabShown(AppHost.show(next));
    }

    @Test
    public void shortcutWithFileNameOpensThatFilesReader() throws Exception {
        returningUser();
        File pdf = new File(Environment.getExternalStorageDirectory(), "report.pdf");
        try (FileOutputStream out = new FileOutputStream(pdf)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        Activity splash = AppHost.show(launcher().putExtra("fileName", pdf.getAbsolutePath()));
        Intent next = AppHost.waitForNext(splash, 20);
        assertEquals("com.common.bisns.reader.pdf.PDFViewActivity", next.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), next.getStringExtra("key_ext_file_path"));
    }

    @Test
    public void newUserWithoutOverlayPermissionIsAskedOnTheSplash() throws Exception {
        Activity splash = AppHost.show(launcher());
        View allow = splash.findViewById(R.id.tv_allow);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.pop_pmn_container).getVisibility());
        allow.performClick();
        Intent settings = shadowOf(splash).getNextStartedActivity();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, settings.getAction());
    }

    @Test
    public void upgradeDialogShowsWhenTheBackendConfigSaysSo() throws Exception {
        returningUser();
        backend.setConfig("upgrade", new JSONObject().fluentPut("enable", true).fluentPut("duration", 0)
                .fluentPut("gp_vc", "2002009").fluentPut("gp_vn", "2.2.9"));
        Activity splash = AppHost.show(launcher());
        // The config request runs on its own thread against the backend replacement.
        for (int i = 0; i < 100 && (AppConfigHelper.getInstance().getAppConfig() == null
                || AppConfigHelper.getInstance().getAppConfig().upgradeInfo == null); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        Intent next = AppHost.waitForNext(splash, 20);
        MainActivity main = AppHost.show(next);
        assertNotNull("config " + com.alibaba.fastjson.JSON.toJSONString(AppConfigHelper.getInstance().getAppConfig()),
                main.upgradeDialog);
        assertTrue(main.upgradeDialog.isShowing());
    }
}
