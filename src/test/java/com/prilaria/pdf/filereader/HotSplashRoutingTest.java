package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.common.app.MemoryCache;
import com.common.bisns.main.MainActivity;
import com.common.kernel.constant.CommonConstants;
import com.velvirio.core.storage.sp.SPManager;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.BackendServer;

/** Warm start and deep links: HotSplashActivity hands its intent to JumpHelper.hotSplashToJump. */
@RunWith(RobolectricTestRunner.class)
public class HotSplashRoutingTest {
    private static final String HOT_SPLASH = "office://com.prilaria.pdf.filereader/hot_splash";
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        MemoryCache.gActivityCount.set(0);
        MemoryCache.gActivityCountWithoutPop.set(0);
        backend = AppHost.start();
        SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "is_first_open", false);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** The deep link as a notification or pop sends it; the system resolves it through the manifest. */
    private static Intent link(String uri) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        return resolve(intent);
    }

    private static Intent resolve(Intent intent) {
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
        assertNotNull("no activity for " + intent, info);
        return intent.setComponent(new ComponentName(info.activityInfo.packageName, info.activityInfo.name));
    }

    private static Intent routed(Intent hotSplash) throws Exception {
        Activity splash = AppHost.show(hotSplash);
        // Links the system resolves (no component yet) count as the next screen too.
        for (int i = 0; i < 300; i++) {
            Intent next = shadowOf(splash).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        throw new AssertionError("the hot splash started nothing");
    }

    private static File file(String name) throws Exception {
        File f = new File(Environment.getExternalStorageDirectory(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
        }
        return f;
    }

    @Test
    public void hotSplashLinkWithoutTargetOpensMain() throws Exception {
        Intent hot = link(HOT_SPLASH);
        assertEquals("com.common.bisns.splash.HotSplashActivity", hot.getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), routed(hot).getComponent().getClassName());
    }

    @Test
    public void newFilePathFromThePopOpensTheReader() throws Exception {
        File pdf = file("downloaded.pdf");
        Intent next = routed(link(HOT_SPLASH).putExtra("new_file_path", pdf.getAbsolutePath()));
        assertEquals("com.common.bisns.reader.pdf.PDFViewActivity", next.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), next.getStringExtra("key_ext_file_path"));
    }

    @Test
    public void outerViewOfAFileOpensTheReader() throws Exception {
        File pdf = file("outer.pdf");
        Intent view = new Intent(Intent.ACTION_VIEW).setDataAndType(Uri.fromFile(pdf), "application/pdf")
                .setClassName(RuntimeEnvironment.getApplication(), "com.common.bisns.splash.HotSplashActivity");
        Intent next = routed(view);
        assertEquals("com.common.bisns.reader.pdf.PDFViewActivity", next.getComponent().getClassName());
        assertEquals(pdf.getAbsolutePath(), next.getStringExtra("key_ext_file_path"));
    }

    @Test
    public void analysisTargetOpensAnalysisWithItsType() throws Exception {
        Intent next = routed(link(HOT_SPLASH).putExtra("to_where", "analysis").putExtra("analysis_type", 2)
                .putExtra("is_to_clear_directly", false));
        next = resolve(next);
        assertEquals("com.common.bisns.analysis.AnalysisActivity", next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("analysis_type", 0));
        assertEquals(false, next.getBooleanExtra("is_to_clear_directly", true));
    }

    @Test
    public void deeplinkTargetOpensThatLink() throws Exception {
        String browser = "office://com.prilaria.pdf.filereader/browser?url=https%3A%2F%2Fexample.org";
        Intent next = routed(link(HOT_SPLASH).putExtra("to_where", "deeplink").putExtra("deeplink", browser));
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals(browser, next.getDataString());
        assertEquals("com.common.kernel.browser.BrowserActivity", resolve(next).getComponent().getClassName());
    }

    /** A notification's tab link, routed by the hot splash: the system resolves it to MainActivity, which shows it. */
    private static MainActivity main(String link) throws Exception {
        Intent next = resolve(routed(link(HOT_SPLASH).putExtra("to_where", "deeplink").putExtra("deeplink", link)));
        assertEquals(link, next.getDataString());
        return AppHost.show(next);
    }

    @Test
    public void tabLinksOpenMainOnTheirTab() throws Exception {
        MainTabsTest.grantAllFilesAccess();
        backend.setConfig("default_tab", "NO");
        String main = "office://com.prilaria.pdf.filereader/main";
        MainActivity analyze = main(main + "?tab=AN");
        MainTabsTest.assertShown(analyze, analyze.analyzeFragment);
        MainActivity drive = main(main + "?tab=NO");
        MainTabsTest.assertShown(drive, drive.mobiDriverFragment);
        String page = backend.url() + "/page.html";
        MainActivity explore = main(main + "?tab=CO&url=" + Uri.encode(page));
        MainTabsTest.assertShown(explore, explore.templateFragment);
        assertEquals(page, shadowOf(explore.templateFragment.webView).getLastLoadedUrl());
        // No tab: the tab the app config names.
        MainActivity byConfig = main(main);
        MainTabsTest.assertShown(byConfig, byConfig.mobiDriverFragment);
    }
}
