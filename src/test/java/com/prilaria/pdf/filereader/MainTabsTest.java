package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.common.app.MemoryCache;
import com.common.bisns.main.MainActivity;
import com.common.kernel.constant.CommonConstants;
import com.common.view.dialog.NetGuideDialog;
import com.common.view.dialog.NotificationPmnDialog;
import com.common.view.dialog.SureExitDialog;
import com.velvirio.core.storage.sp.SPManager;
import com.velvirio.kernel.ui.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/** MainActivity: its four tabs, back with an empty stack, the notification and offline prompts. */
@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        MemoryCache.gActivityCount.set(0);
        MemoryCache.gActivityCountWithoutPop.set(0);
        MemoryCache.isShownNotificationDialog = false;
        backend = AppHost.start();
        // Storage granted, so the storage prompt does not stand in front of the others.
        grantAllFilesAccess();
    }

    /** All-files access granted, as the user does in the system settings. */
    static void grantAllFilesAccess() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode("android:manage_external_storage",
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    /** A returning user's start: the launcher's splash, then MainActivity (with the deep link's data, if any). */
    static MainActivity main(Uri data) throws Exception {
        SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "is_first_open", false);
        MemoryCache.isNewUser = false; // what MainApp.onCreate reads from that flag when the process starts
        android.app.Activity splash = AppHost.show(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), com.common.bisns.splash.SplashActivity.class));
        Intent next = AppHost.waitForNext(splash, 20);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        return AppHost.show(next.setData(data));
    }

    private static List<View> tabs(MainActivity main) {
        List<View> found = new ArrayList<>();
        collect(main.binding.magicIndicator, v -> v.getId() == R.id.cb_tab, found);
        return found;
    }

    /** The views under v (v included) that match, depth first in child order. */
    private static void collect(View v, java.util.function.Predicate<View> match, List<View> found) {
        if (match.test(v)) found.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), match, found);
        }
    }

    static void tap(MainActivity main, int tab) {
        tabs(main).get(tab).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static void assertShown(MainActivity main, Fragment fragment) {
        assertEquals(main.fragments.indexOf(fragment), main.binding.vpMain.getCurrentItem());
        assertTrue(fragment.isAdded());
        assertNotNull(fragment.getView());
        assertTrue(fragment.getUserVisibleHint());
    }

    @Test
    public void theFourTabsSwitchAndShowTheirFragments() throws Exception {
        MainActivity main = main(null);
        List<View> tabs = tabs(main);
        String[] names = {"File", "Analyze", "MobiDrive", "Explore"};
        for (int i = 0; i < 4; i++) assertEquals(names[i], ((android.widget.TextView) tabs.get(i)).getText().toString());
        // The strip stands at the bottom: each tab, icon above word, is whole on the screen and clear of the status bar.
        NovelScreens.laidOut(main.getWindow().getDecorView());
        int[] at = new int[2];
        for (View tab : tabs) {
            tab.getLocationInWindow(at);
            assertTrue(at[1] >= StatusBarUtil.getStatusBarHeight(main) && at[1] + tab.getHeight() <= 1280);
            assertTrue(((android.widget.TextView) tab).getCompoundPaddingTop() > tab.getPaddingTop());
        }
        assertShown(main, main.homeFragment);
        tap(main, 1);
        assertShown(main, main.analyzeFragment);
        tap(main, 2);
        assertShown(main, main.mobiDriverFragment);
        tap(main, 3);
        assertShown(main, main.templateFragment);
        tap(main, 0);
        assertShown(main, main.homeFragment);
    }

    /** MobiDrive's Private/Cloud strip: "Cloud" tapped shows the Cloud page, and the black mark moves under it. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theDriveStripMarksThePageShown() throws Exception {
        MainActivity main = main(null);
        tap(main, 2);
        MagicIndicator strip = main.mobiDriverFragment.magicIndicator;
        List<View> titles = new ArrayList<>();
        collect(strip, v -> v instanceof ClipPagerTitleView, titles);
        assertEquals(2, titles.size());
        NovelScreens.tap(titles.get(1));
        assertEquals(1, main.mobiDriverFragment.viewPager.getCurrentItem());
        Bitmap drawn = Bitmap.createBitmap(strip.getWidth(), strip.getHeight(), Bitmap.Config.ARGB_8888);
        strip.draw(new Canvas(drawn));
        assertEquals(Color.BLACK, markAt(strip, titles.get(1), drawn));
        assertTrue(markAt(strip, titles.get(0), drawn) != Color.BLACK);
    }

    /** The strip's colour a quarter into a title (clear of its centred word), halfway down. */
    private static int markAt(View strip, View title, Bitmap drawn) {
        int[] s = new int[2], t = new int[2];
        strip.getLocationInWindow(s);
        title.getLocationInWindow(t);
        return drawn.getPixel(t[0] - s[0] + title.getWidth() / 4, t[1] - s[1] + title.getHeight() / 2);
    }

    @Test
    public void backWithAnEmptyStackAsksSureExitAndExitCloses() throws Exception {
        MainActivity main = main(null);
        main.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SureExitDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(!main.isFinishing());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void fifthTabSwitchAsksForTheNotificationPermission() throws Exception {
        // A user who has seen the Analyze countdown tip and allowed the overlay, so Analyze shows no prompt of its own.
        SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "sp_key_brush_tip", true);
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = main(null);
        for (int i = 1; i <= 4; i++) tap(main, i % 4);
        assertTrue(main.notificationPmnDialog == null);
        tap(main, 1);
        assertNotNull("switches " + main.pageSelectCount + ", shown before " + MemoryCache.isShownNotificationDialog
                + ", main dialog " + main.isAnyDialogShowing() + ", analyze dialog "
                + main.analyzeFragment.isHaveDialogShowing() + ", explore dialog " + main.templateFragment.isHaveDialogShowing()
                + ", drive dialog " + main.mobiDriverFragment.isHaveDialogShowing(), main.notificationPmnDialog);
        assertTrue(main.notificationPmnDialog.isShowing());
        main.notificationPmnDialog.findViewById(R.id.tv_ok).performClick();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).getLastRequestedPermission().requestedPermissions[0]);
    }

    @Test
    public void offlineTheExploreTabShowsTheNetGuide() throws Exception {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(null);
        // ACCESS_NETWORK_STATE is an install-time permission that the system grants.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        MainActivity main = main(null);
        tap(main, 3);
        assertTrue("latest " + ShadowDialog.getLatestDialog() + ", tab " + main.binding.vpMain.getCurrentItem(),
                ShadowDialog.getLatestDialog() instanceof NetGuideDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
