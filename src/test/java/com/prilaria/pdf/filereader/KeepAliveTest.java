package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.content.Intent;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.WorkManagerImplExtKt;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

import com.velvirio.alive.sync.SyncService;
import com.velvirio.alive.work.constant.AliveFlag;
import com.velvirio.alive.work.core.DispatchFlagWorker;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.BackendServer;

/** The keep-alive parts that run: broadcasts and the sync service dispatch the alive works under WorkManager. */
@RunWith(RobolectricTestRunner.class)
public class KeepAliveTest {
    private BackendServer backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        StatsTest.deviceIds();
        backend = AppHost.start();
        StatsTest.freshProcessLifecycle();
        app = RuntimeEnvironment.getApplication();
        startAliveInitializer();
        StatsTest.opened.clear();
        // WorkManager as the app's configuration (MainApp is its Configuration.Provider) builds it, with its
        // background executors, fresh for this process's application
        Configuration config = ((Configuration.Provider) app).getWorkManagerConfiguration();
        WorkManagerImpl.setDelegate(WorkManagerImplExtKt.createWorkManager(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor())));
        // the throttle times live in the process: a fresh process starts without them
        DispatchFlagWorker.setLastBreakingTime(0);
        DispatchFlagWorker.setLastSyncAliveTime(0);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void powerConnectedDispatchesTheAliveWorksWhichPullPushAndKeepThePeriodicWorker() throws Exception {
        app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
        assertTrue("push pulled", PushPopTest.until(() -> backend.records("push_pulls").size() >= 1, 30));
        assertTrue("periodic alive worker enqueued", PushPopTest.until(() -> !aliveWorkers().isEmpty(), 20));
        assertFalse(aliveWorkers().get(0).getState().isFinished());
    }

    @Test
    public void breakingFlagsWithinTenMinutesDispatchOnceWhileOtherGroupsStillPass() throws Exception {
        DispatchFlagWorker.start(app, AliveFlag.ACTION_POWER_CONNECTED);
        assertTrue(PushPopTest.until(() -> backend.records("push_pulls").size() >= 1, 30));
        int settled = settledPulls();

        DispatchFlagWorker.start(app, AliveFlag.ACTION_USER_PRESENT); // same group, within 10 minutes
        assertEquals(settled, settledPulls());

        DispatchFlagWorker.start(app, AliveFlag.SERVICE_SYNC); // the sync group has its own limit
        assertTrue(PushPopTest.until(() -> backend.records("push_pulls").size() > settled, 30));
    }

    @Test
    public void aScreenAddsTheSyncAccountAndTheSyncServiceDispatchesTheWorks() throws Exception {
        StatsTest.open(StatsTest.browserIntent("https://www.reader-app.example/terms.html"));
        Account[] accounts = AccountManager.get(app).getAccountsByType(app.getPackageName());
        assertEquals(1, accounts.length);
        assertEquals(app.getString(R.string.app_name), accounts[0].name);

        int before = backend.records("push_pulls").size();
        Robolectric.buildService(SyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter"));
        assertTrue("push pulled", PushPopTest.until(() -> backend.records("push_pulls").size() > before, 30));
    }

    /**
     * Android hands a provider of the app's own package the Application itself as its context, and AliveInitializer
     * reads its configuration from it (MainApp is the AliveConfiguration.Provider); the host's provider start gives
     * it another context, so it is started here as Android starts it.
     */
    private void startAliveInitializer() throws Exception {
        android.content.pm.ProviderInfo info = app.getPackageManager().resolveContentProvider(
                app.getPackageName() + ".alive-initializer", 0);
        new com.velvirio.alive.core.AliveInitializer().attachInfo(app, info);
    }

    /** The number of push pulls once every dispatch has run and the works it started are done. */
    private int settledPulls() throws Exception {
        int last = -1;
        for (int i = 0; i < 60; i++) {
            boolean done = WorkManager.getInstance(app).getWorkInfosByTag(DispatchFlagWorker.class.getName()).get()
                    .stream().allMatch(w -> w.getState().isFinished());
            int now = backend.records("push_pulls").size();
            if (done && now == last) return now;
            last = now;
            PushPopTest.until(() -> false, 1);
        }
        throw new AssertionError("alive works did not settle");
    }

    private List<WorkInfo> aliveWorkers() {
        try {
            return WorkManager.getInstance(app).getWorkInfosByTag("ALIVE_WORKER").get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
