package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.common.MainApp;
import com.common.app.MemoryCache;
import com.common.app.NetworkReceiver;
import com.common.bisns.splash.HotSplashActivity;
import com.common.kernel.alive.work.work.impl.PopDetectWorker;
import com.common.kernel.alive.work.work.impl.PullWorker;
import com.common.kernel.alive.work.work.impl.PushWorker;
import com.common.kernel.constant.CommonConstants;
import com.common.kernel.push.firebase.MyFirebaseMessagingService;
import com.common.kernel.push.pop.PopAddedNovelsNotificationActivity;
import com.common.kernel.push.pop.PopAnalysisNotificationActivity;
import com.common.kernel.push.pop.PopNewFileNotificationActivity;
import com.common.utils.file.AppFileObserver;
import com.common.utils.file.FileObserverManager;
import com.common.utils.file.FileUtility;
import com.velvirio.core.storage.sp.SPManager;

import io.reactivex.Observable;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import stubs.backend.BackendServer;

/** Push pull, the pop screens and the FCM token, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class PushPopTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        StatsTest.deviceIds();
        backend = AppHost.start();
        StatsTest.freshProcessLifecycle();
        app = RuntimeEnvironment.getApplication();
        StatsTest.opened.clear();
        // a returning user: the splash routes instead of showing the guide
        SPManager.setBooleanValue(CommonConstants.COMMON_FILE, "is_first_open", false);
        MemoryCache.isNewUser = false;
        SPManager.setStringValue(CommonConstants.COMMON_FILE, "file_detect_pop", "");
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void pushWorkerShowsQueuedMessageAndItsClickRoutesToTheLinkAndIsReported() throws Exception {
        String link = "office://com.prilaria.pdf.filereader/analyze_cards";
        backend.queuePush(new JSONObject().fluentPut("task", "t-1").fluentPut("title", "3 junk files")
                .fluentPut("content", "Free up space now").fluentPut("link", link)
                .fluentPut("extra", new JSONObject().fluentPut("push_id", "p-1")));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);

        assertEquals(Boolean.TRUE, run(new PushWorker().build()));

        List<Notification> shown = new java.util.ArrayList<>();
        for (Notification n : shadowOf((NotificationManager) app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            if ("3 junk files".equals(n.extras.getString(Notification.EXTRA_TITLE))) shown.add(n);
        }
        assertEquals(1, shown.size());
        Intent click = shadowOf(shown.get(0).contentIntent).getSavedIntent();
        ResolveInfo target = app.getPackageManager().resolveActivity(click, 0);
        assertEquals(HotSplashActivity.class.getName(), target.activityInfo.name);

        StatsTest.open(click.setClassName(app, target.activityInfo.name)).get();
        Intent next = nextStarted(10);
        assertNotNull("the click routes on", next);
        assertEquals(link, String.valueOf(next.getData()));

        StatsTest.toBackground();
        assertTrue("push click reported with its track", until(() -> backend.statsEvents().stream().anyMatch(e ->
                "push_click".equals(((JSONObject) e).getString("event"))
                        && String.valueOf(((JSONObject) e).getJSONObject("extend").getString("track")).contains("p-1")), 20));
        assertTrue(StatsTest.names(backend.statsEvents()).contains("push_show"));
    }

    @Test
    public void networkReceiverPullsPushAndShowsIt() throws Exception {
        backend.queuePush(new JSONObject().fluentPut("task", "t-2").fluentPut("title", "New")
                .fluentPut("link", "office://com.prilaria.pdf.filereader/hot_splash"));
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NetworkReceiver receiver = new NetworkReceiver();
        receiver.onReceive(app, new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        assertTrue(until(() -> backend.records("push_pulls").size() >= 1, 20));
        assertTrue(until(() -> shadowOf((NotificationManager) app.getSystemService(NotificationManager.class))
                .getAllNotifications().stream().anyMatch(n -> "New".equals(n.extras.getString(Notification.EXTRA_TITLE))), 20));
    }

    @Test
    public void newFcmTokenIsRegisteredWithTheBackend() throws Exception {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onNewToken("fcm-token-1");
        assertTrue("token reported as a new token (action 16)", until(() -> backend.pushReports().stream().anyMatch(r ->
                "fcm-token-1".equals(((JSONObject) r).getString("device_token")) && "16".equals(((JSONObject) r).getString("action"))), 20));
    }

    @Test
    public void pullWorkerShowsAddedNovelsPopInTheBackgroundAndItsClickOpensTheLink() throws Exception {
        backend.queuePop(new JSONObject().fluentPut("task", "n-1").fluentPut("from", "explore").fluentPut("count", 4)
                .fluentPut("link", "office://com.prilaria.pdf.filereader/browser?url=https://www.video-portal.example")
                .fluentPut("track", new JSONObject().fluentPut("pop_id", "n-1")));

        assertEquals(Boolean.TRUE, run(new PullWorker().build()));
        Intent pop = shadowOf(app).getNextStartedActivity();
        assertEquals(PopAddedNovelsNotificationActivity.class.getName(), pop.getComponent().getClassName());

        PopAddedNovelsNotificationActivity shown = AppHost.show(pop);
        assertEquals("4", shown.binding.tvNovelsCount.getText().toString());
        shown.binding.viewMoreContainer.performClick();
        Intent click = shadowOf(shown).getNextStartedActivity();
        assertEquals("deeplink", click.getStringExtra("to_where"));
        assertTrue(click.getStringExtra("deeplink").contains("video-portal"));
        assertTrue(shown.isFinishing());
    }

    @Test
    public void pullWorkerStaysQuietInTheForegroundAndOverThePopLimit() throws Exception {
        backend.queuePop(new JSONObject().fluentPut("task", "n-2").fluentPut("count", 1).fluentPut("link", "x"));
        StatsTest.open(StatsTest.browserIntent("https://www.video-portal.example"));
        assertTrue(MainApp.getMainApp().isAppInForeground());
        assertEquals(Boolean.FALSE, run(new PullWorker().build()));
        StatsTest.toBackground();
        assertFalse(MainApp.getMainApp().isAppInForeground());
        shadowOf(app).clearNextStartedActivities();

        SPManager.setStringValue(CommonConstants.COMMON_FILE, "file_detect_pop",
                new JSONObject().fluentPut("count", 5).fluentPut("time", System.currentTimeMillis()).toJSONString());
        assertEquals(Boolean.FALSE, run(new PullWorker().build()));
        assertEquals(0, backend.records("pop_queue").getJSONObject(0).getJSONArray("delivered_to").size());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void newPdfInDocumentsBringsThePopWhichOpensIt() throws Exception {
        File documents = new File(FileObserverManager.externalStoragePath, "Documents");
        assertTrue(documents.mkdirs() || documents.isDirectory());
        restartWatching();

        File pdf = new File(documents, "invoice.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4\n%%EOF\n".getBytes());
        Intent popped = nextStarted(20);
        assertNotNull("new file pop", popped);
        assertEquals(PopNewFileNotificationActivity.class.getName(), popped.getComponent().getClassName());

        PopNewFileNotificationActivity shown = AppHost.show(popped);
        shown.binding.tvViewNow.performClick();
        Intent click = shadowOf(shown).getNextStartedActivity();
        assertEquals(pdf.getPath(), click.getStringExtra("new_file_path"));

        AppHost.show(click.setClassName(app, HotSplashActivity.class.getName()));
        Intent reader = nextStarted(10);
        assertNotNull(reader);
        assertEquals("com.common.bisns.reader.pdf.PDFViewActivity", reader.getComponent().getClassName());
        assertEquals(pdf.getPath(), reader.getStringExtra("key_ext_file_path"));
    }

    @Test
    public void onlyDocumentsBringTheNewFilePop() throws Exception {
        AppFileObserver observer = new AppFileObserver(FileObserverManager.externalStoragePath + "/Download");
        observer.onEvent(android.os.FileObserver.CREATE, "photo.png");
        assertNull(shadowOf(app).getNextStartedActivity());
        observer.onEvent(android.os.FileObserver.CREATE, "notes.docx");
        assertEquals(PopNewFileNotificationActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void popDetectWorkerShowsTheBlankFilesPopWhichOpensTheAnalysis() throws Exception {
        File root = FileUtility.mDir;
        deleteChildren(root);
        assertTrue(root.mkdirs() || root.isDirectory());
        Files.write(new File(root, "empty.txt").toPath(), new byte[0]);

        assertEquals(Boolean.FALSE, run(new PopDetectWorker().build())); // no overlay permission yet
        ShadowSettings.setCanDrawOverlays(true);
        assertEquals(Boolean.TRUE, run(new PopDetectWorker().build()));
        Intent pop = shadowOf(app).getNextStartedActivity();
        assertEquals(PopAnalysisNotificationActivity.class.getName(), pop.getComponent().getClassName());
        assertEquals(3, pop.getIntExtra(PopAnalysisNotificationActivity.KEY_EXTRA_ANALYZE_TYPE, 0));

        PopAnalysisNotificationActivity shown = AppHost.show(pop);
        shown.findViewById(R.id.tv_clean).performClick();
        Intent click = shadowOf(shown).getNextStartedActivity();
        assertEquals("analysis", click.getStringExtra("to_where"));
        assertEquals(3, click.getIntExtra("analysis_type", 0));
    }

    // ---- helpers ----

    /** Runs a work as the alive EventHandler does (subscribes), letting the main looper run, and returns its last value. */
    static Boolean run(Observable<Boolean> work) throws InterruptedException {
        AtomicReference<Boolean> result = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        work.subscribe(result::set, error::set);
        until(() -> result.get() != null || error.get() != null, 30);
        if (error.get() != null) throw new AssertionError(error.get());
        return result.get();
    }

    /** Runs the main looper (the app's time) while background work goes on, until the condition holds. */
    static boolean until(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    /** The next screen the app asks for, named or (a deep link) resolved by the system, within the app's {@code seconds}. */
    static Intent nextStarted(int seconds) throws InterruptedException {
        AtomicReference<Intent> next = new AtomicReference<>();
        until(() -> {
            next.compareAndSet(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
            return next.get() != null;
        }, seconds);
        return next.get();
    }

    /** The watchers start with the process; the folder made here only now exists, as it would at the next start. */
    private static void restartWatching() {
        FileObserverManager.getInstance().stopWatching();
        FileObserverManager.instance = null; // what MainApp.onCreate does at a process start:
        FileObserverManager.getInstance().init();
        FileObserverManager.getInstance().startWatching();
    }

    private static void deleteChildren(File dir) {
        File[] children = dir.listFiles();
        if (children == null) return;
        for (File f : children) {
            if (f.isDirectory()) deleteChildren(f);
            f.delete();
        }
    }
}
