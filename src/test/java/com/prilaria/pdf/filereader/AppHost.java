package com.prilaria.pdf.filereader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import stubs.backend.BackendServer;

/**
 * The host's part of running the app under Robolectric, for the launcher and the tests: what Android does
 * around the app (manifest providers, the backend the app talks to, following the screens it starts).
 */
public final class AppHost {

    private AppHost() {
    }

    /**
     * Starts the backend replacement on a loopback port with a fresh data folder and points the app's backend
     * setting ({@code app.backend.url}) at it, gives the device its storage volume and id, then starts the manifest's content providers, as Android does when
     * the process starts. Robolectric has already created the Application.
     */
    public static BackendServer start() throws Exception {
        BackendServer backend = BackendServer.start(Files.createTempDirectory("backend").toFile(), 0);
        System.setProperty("app.backend.url", backend.url());
        // What a device has that Robolectric leaves out: the primary storage volume
        // (Environment.isExternalStorageManager reads it) and the device id set at first boot (the app's request
        // headers carry it).
        org.robolectric.shadows.ShadowEnvironment.addExternalDir("sdcard");
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5f1c0a2b9d3e4f67");
        startProviders();
        bindDownloadService();
        return backend;
    }

    @SuppressWarnings("unchecked")
    static void startProviders() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS);
        for (ProviderInfo provider : info.providers) {
            if (provider.name.endsWith("FileProvider")) continue; // started on first use
            // As Android does: the provider is attached to the Application itself (Robolectric's own setup
            // attaches it to the base context, which is no AliveConfiguration.Provider)
            ContentProvider instance = (ContentProvider) Class.forName(provider.name).getDeclaredConstructor().newInstance();
            instance.attachInfo(app, provider);
            org.robolectric.shadows.ShadowContentResolver.registerProviderInternal(provider.authority, instance);
        }
    }

    /**
     * Android creates a bound service when the app binds it; Robolectric does not. The host binds the download
     * service that the manifest declares (FileDownloader's, which the transfer list's local downloads run in) to a
     * running instance in this process.
     */
    static void bindDownloadService() {
        Application app = RuntimeEnvironment.getApplication();
        Class<com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService> cls =
                com.liulishuo.filedownloader.services.FileDownloadService.SeparateProcessService.class;
        Intent intent = new Intent(app, cls);
        android.app.Service service = Robolectric.buildService(cls, intent).create().get();
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new android.content.ComponentName(app, cls), service.onBind(intent));
    }

    /** Shows the screen that {@code intent} names, as the system would, and runs the main looper. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T show(Intent intent) throws Exception {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c.get();
    }

    /** Lets the main looper run (up to {@code seconds} of the app's time) until a screen starts another one. */
    public static Intent waitForNext(Activity current, int seconds) {
        for (int i = 0; i < seconds * 10; i++) {
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next == null) next = shadowOf(current).getNextStartedActivity();
            if (next != null && next.getComponent() != null) return next;
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        return null;
    }

    /** Saves a PNG of the screen (Robolectric's native graphics) under target/screens/. */
    public static File screenshot(Activity a, String name) throws Exception {
        View root = a.getWindow().getDecorView();
        int w = 720, h = 1280;
        root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, w, h);
        Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream fos = new FileOutputStream(out)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
        }
        return out;
    }
}
