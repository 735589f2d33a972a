package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.common.kernel.browser.BrowserActivity;
import com.common.kernel.browser.OpenBrowserParams;
import com.common.kernel.constant.CommonConstants;
import com.obvelia.attribution.ggreferrer.ReferrerHelper;
import com.obvelia.stats.local.db.ReportDatabase;
import com.velvirio.core.storage.sp.SPManager;

import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubs.backend.BackendServer;

/** The app's own event reporting: screens → local store → one batch to the backend replacement in the background. */
@RunWith(RobolectricTestRunner.class)
public class StatsTest {
    static final List<ActivityController<?>> opened = new ArrayList<>();
    private BackendServer backend;

    @Before
    public void setUp() throws Exception {
        opened.clear();
        StatsTest.deviceIds();
        backend = AppHost.start();
        StatsTest.freshProcessLifecycle();
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void screenEventsReachTheBackendInOneBatchWhenTheAppGoesToTheBackground() throws Exception {
        String page = "https://www.reader-app.example/privacy.html?lang=en";
        open(browserIntent(page));
        toBackground();
        assertTrue(received(backend, "open_browser", "url", page, 20));
        assertTrue(received(backend, "page_show", "original_url", page, 5));
    }

    @Test
    public void eventsKeptWhileTheBackendIsDownAreSentWhenTheAppComesBack() throws Exception {
        backend.stop();
        ActivityController<?> screen = open(browserIntent("https://www.reader-app.example/terms.html"));
        toBackground();
        assertTrue("batch kept in the local store", PushPopTest.until(() -> keptBatch() != null, 20));

        backend = BackendServer.start(Files.createTempDirectory("backend").toFile(), 0);
        System.setProperty("app.backend.url", backend.url());
        screen.start().resume(); // the user returns to the app
        assertTrue("kept batch sent", received(backend, "open_browser", "url", "https://www.reader-app.example/terms.html", 20));
        assertTrue(PushPopTest.until(() -> keptBatch() == null, 20));
    }

    @Test
    public void installReferrerOfflineFailsQuietlyAndStaysUnreported() throws Exception {
        open(browserIntent("https://www.reader-app.example/privacy.html"));
        assertTrue(ReferrerHelper.initialized);
        assertFalse(SPManager.getBooleanValue(CommonConstants.COMMON_FILE, "report_install_referrer", false));
    }

    // ---- helpers (shared by the other test classes of these jobs) ----

    /**
     * Android starts each process with a fresh process lifecycle; here the JVM keeps ProcessLifecycleOwner (and
     * androidx.startup's record that it was set up) from the tests before, so it is set back to a fresh process's
     * state and attached to this test's application, as ProcessLifecycleInitializer does at a process start.
     */
    static void freshProcessLifecycle() throws Exception {
        android.app.Application app = RuntimeEnvironment.getApplication();
        androidx.lifecycle.ProcessLifecycleOwner owner = (androidx.lifecycle.ProcessLifecycleOwner) androidx.lifecycle.ProcessLifecycleOwner.get();
        androidx.lifecycle.LifecycleRegistry registry = (androidx.lifecycle.LifecycleRegistry) owner.getLifecycle();
        if (registry.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED)) {
            registry.setCurrentState(androidx.lifecycle.Lifecycle.State.CREATED);
        }
        for (String name : new String[]{"startedCounter", "resumedCounter", "pauseSent", "stopSent"}) {
            java.lang.reflect.Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            if (f.getType() == int.class) f.setInt(owner, 0); else f.setBoolean(owner, true);
        }
        java.lang.reflect.Field callbacks = android.app.Application.class.getDeclaredField("mActivityLifecycleCallbacks");
        callbacks.setAccessible(true);
        for (Object cb : (java.util.List<?>) callbacks.get(app)) {
            if (cb.getClass().getName().startsWith("androidx.lifecycle.ProcessLifecycleOwner")) return; // attached at this start
        }
        java.lang.reflect.Method attach = owner.getClass().getDeclaredMethod("attach$lifecycle_process_release", android.content.Context.class);
        attach.invoke(owner, app);
    }

    /** Android gives every device its ANDROID_ID (Robolectric leaves it unset); the app sends it in its headers. */
    static void deviceIds() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f2c9a61d0b4e873");
    }

    /** The local store's oldest kept batch, read off the main thread as Room requires. */
    static Object keptBatch() {
        java.util.concurrent.atomic.AtomicReference<Object> out = new java.util.concurrent.atomic.AtomicReference<>();
        Thread t = new Thread(() -> out.set(ReportDatabase.getInstance(RuntimeEnvironment.getApplication()).reportDao().queryReport()));
        t.start();
        try {
            t.join();
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return out.get();
    }

    static Intent browserIntent(String url) throws Exception {
        ActivityController<Activity> caller = Robolectric.buildActivity(Activity.class).setup();
        Activity from = caller.get();
        BrowserActivity.startCurrentActivity(from, OpenBrowserParams.OpenBrowserParamsBuilder.anOpenBrowserParams()
                .withUrl(url).withIsShowTitle(true).withTitle("Privacy").build());
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        caller.pause().stop().destroy();
        return intent.setClassName(RuntimeEnvironment.getApplication(), BrowserActivity.class.getName());
    }

    /** Shows a screen as the system would and keeps it, so the test can send the app to the background. */
    static ActivityController<?> open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<?> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        opened.add(c);
        return c;
    }

    /** The user leaves the app: every screen opened here pauses and stops, and the process lifecycle follows. */
    static void toBackground() {
        for (ActivityController<?> c : opened) {
            c.pause().stop();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    /** Whether the backend gets, within the app's {@code seconds}, an event of that name whose extend has key = value. */
    static boolean received(BackendServer backend, String name, String key, String value, int seconds) throws InterruptedException {
        return PushPopTest.until(() -> backend.statsEvents().stream().anyMatch(e -> name.equals(((JSONObject) e).getString("event"))
                && value.equals(((JSONObject) e).getJSONObject("extend").getString(key))), seconds);
    }

    static List<String> names(JSONArray events) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < events.size(); i++) out.add(events.getJSONObject(i).getString("event"));
        return out;
    }

}
