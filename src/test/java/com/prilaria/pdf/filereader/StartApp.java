package com.prilaria.pdf.filereader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start on its host (README: {@code mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}).
 * Robolectric creates the Application that the manifest names; this launcher does the launcher's part and no more:
 * it starts SplashActivity with a MAIN/LAUNCHER intent, runs the main looper, follows each screen that the app
 * starts, and saves a PNG of every screen under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    static final String LAUNCHER = "com.common.bisns.splash.SplashActivity";

    @Test
    public void start() throws Exception {
        startProviders();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClassName(RuntimeEnvironment.getApplication(), LAUNCHER);
        run(intent, Integer.getInteger("start.screens", 4));
    }

    /**
     * The host's part that Robolectric leaves out: Android starts the content providers of the manifest when the
     * process starts (the app's AliveInitializer, ContactAlive, StatsContentProvider and androidx.startup's
     * InitializationProvider).
     */
    @SuppressWarnings("unchecked")
    static void startProviders() throws Exception {
        android.content.pm.PackageInfo info = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                RuntimeEnvironment.getApplication().getPackageName(), android.content.pm.PackageManager.GET_PROVIDERS);
        for (android.content.pm.ProviderInfo provider : info.providers) {
            if (provider.name.endsWith("FileProvider")) continue; // started on first use
            Robolectric.setupContentProvider(
                    (Class<? extends android.content.ContentProvider>) Class.forName(provider.name), provider.authority);
        }
    }

    /** Shows {@code intent}'s screen, then each screen the app moves on to, up to {@code screens} screens. */
    static Activity run(Intent intent, int screens) throws Exception {
        Activity current = null;
        for (int n = 1; n <= screens && intent != null; n++) {
            current = show(intent);
            System.out.println("screen " + n + ": " + current.getClass().getName() + " -> " + save(current, n));
            intent = waitForNext(current);
        }
        return current;
    }

    @SuppressWarnings("unchecked")
    static Activity show(Intent intent) throws Exception {
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Lets the main looper run (up to 60 s of the app's time) until the app starts its next screen. */
    static Intent waitForNext(Activity current) {
        for (int i = 0; i < 600; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    static File save(Activity a, int n) throws Exception {
        View root = a.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + n + "-" + a.getClass().getSimpleName() + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
