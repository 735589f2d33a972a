package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.common.app.MemoryCache;
import com.common.bisns.about.AboutIDActivity;
import com.common.bisns.main.MainActivity;
import com.common.bisns.rating.RateStarDialog;
import com.common.utils.AppHelper;
import com.common.view.dialog.FeedbackDialog;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import stubs.backend.BackendServer;

/** The main screen's prompts: rating and feedback, the storage permission prompt, and the About/IDs screen. */
@RunWith(RobolectricTestRunner.class)
public class MainDialogsTest {
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        MemoryCache.gActivityCount.set(0);
        MemoryCache.gActivityCountWithoutPop.set(0);
        backend = AppHost.start();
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

    private static MainActivity main() throws Exception {
        return MainTabsTest.main(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void lowRatingOpensFeedbackWhichArrivesAtTheBackend() throws Exception {
        grantAllFilesAccess();
        MainActivity main = main();
        RateStarDialog rate = new RateStarDialog(main);
        rate.show();
        NovelScreens.tap(rate.findViewById(R.id.cv_two_star));
        idle();
        assertTrue(!rate.isShowing());
        FeedbackDialog feedback = rate.feedbackDialog;
        assertTrue(feedback.isShowing());
        ((EditText) feedback.findViewById(R.id.edt_dialog_rate_feedback_title)).setText("Pages render blank");
        feedback.findViewById(R.id.btn_dialog_feedback_send).performClick();
        JSONArray reports = backend.feedbackReports();
        for (int i = 0; i < 100 && reports.isEmpty(); i++) {
            Thread.sleep(100);
            idle();
            reports = backend.feedbackReports();
        }
        assertEquals(1, reports.size());
        assertTrue(reports.toJSONString().contains("Pages render blank"));
        for (int i = 0; i < 50 && feedback.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertTrue(!feedback.isShowing());
    }

    @Test
    public void highRatingOpensTheStoreListing() throws Exception {
        grantAllFilesAccess();
        MainActivity main = main();
        RateStarDialog rate = new RateStarDialog(main);
        rate.show();
        NovelScreens.tap(rate.findViewById(R.id.cv_five_star));
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString(), store.getDataString().endsWith("details?id=com.prilaria.pdf.filereader"));
        assertTrue(rate.feedbackDialog == null);
    }

    @Test
    public void withoutStorageAccessMainAsksAndGotItOpensAllFilesAccess() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A fresh install: the all-files app-op is at its default and the permission is not granted.
        shadowOf(app.getSystemService(android.app.AppOpsManager.class)).setMode("android:manage_external_storage",
                android.os.Process.myUid(), app.getPackageName(), android.app.AppOpsManager.MODE_DEFAULT);
        MainActivity main = main();
        assertNotNull(main.writePmnDialog);
        assertTrue(main.writePmnDialog.isShowing());
        main.writePmnDialog.findViewById(R.id.tv_got_it).performClick();
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertTrue(settings.getAction(), settings.getAction().contains("MANAGE")
                && settings.getAction().contains("ALL_FILES_ACCESS"));
    }

    @Test
    public void longPressOnTheHomeTitleShowsTheDeviceIds() throws Exception {
        grantAllFilesAccess();
        MainActivity main = main();
        main.homeFragment.getView().findViewById(R.id.tv_title).performLongClick();
        Intent about = shadowOf(main).getNextStartedActivity();
        assertEquals(AboutIDActivity.class.getName(), about.getComponent().getClassName());
        AboutIDActivity screen = AppHost.show(about);
        String text = ((TextView) screen.findViewById(R.id.about_id_text)).getText().toString();
        assertTrue(text, text.contains("ANDROID_ID: 5F1C0A2B9D3E4F67"));
        assertTrue(text, text.contains("UUID: " + AppHelper.getUuid().toUpperCase()));
        assertTrue(text, text.contains("GAID: "));
    }
}
