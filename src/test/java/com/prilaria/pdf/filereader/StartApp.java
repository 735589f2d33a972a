package com.prilaria.pdf.filereader;

import android.app.Activity;
import android.content.Intent;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import stubs.backend.BackendServer;

/**
 * The app's start on its host (README: {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}).
 * Robolectric creates the Application that the manifest names (com.common.MainApp); this launcher does the
 * host's part and no more: it starts the backend replacement and the manifest's providers, starts
 * SplashActivity with a MAIN/LAUNCHER intent, runs the main looper, follows each screen that the app starts,
 * and saves a PNG of every screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        BackendServer backend = AppHost.start();
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                    .setClassName(RuntimeEnvironment.getApplication(), "com.common.bisns.splash.SplashActivity");
            for (int n = 1; n <= Integer.getInteger("start.screens", 4) && intent != null; n++) {
                Activity screen = AppHost.show(intent);
                System.out.println("screen " + n + ": " + screen.getClass().getName() + " -> "
                        + AppHost.screenshot(screen, n + "-" + screen.getClass().getSimpleName()));
                intent = next(screen);
            }
        } finally {
            backend.stop();
        }
    }

    /** The next screen; the app's clock and real time both run, as the guide's page timers run on real time. */
    private static Intent next(Activity screen) throws InterruptedException {
        for (int i = 0; i < 60; i++) {
            Intent next = AppHost.waitForNext(screen, 1);
            if (next != null) return next;
            Thread.sleep(250);
        }
        return null;
    }
}
