package com.prilaria.pdf.filereader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.common.bisns.main.MainActivity;
import com.common.bisns.mobidriver.MobiDriverFragment;
import com.common.bisns.mobidriver.PrivateFragment;
import com.google.android.gms.auth.api.signin.GoogleSignIn;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import stubs.backend.BackendServer;

/** The MobiDrive tab's private drive, tried as a new user would, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class MobiDriveTest {
    private BackendServer backend;
    private androidx.appcompat.app.AppCompatActivity main;
    private java.io.File storage;

    @Before
    public void setUp() throws Exception {
        backend = AppHost.start();
        // The app keeps the storage root in static fields; the test's storage is that folder.
        storage = com.common.utils.file.FileUtility.mDir;
        storage.mkdirs();
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        org.robolectric.shadows.ShadowEnvironment.addExternalDir(storage.getAbsolutePath());
        android.app.Application app = RuntimeEnvironment.getApplication();
        // A device has an ANDROID_ID (Robolectric leaves it unset); the app sends it in its request headers.
        android.provider.Settings.Secure.putString(app.getContentResolver(), android.provider.Settings.Secure.ANDROID_ID, "9e4d2b7a10c3f658");
        app.getSystemService(android.app.AppOpsManager.class).setMode(android.app.AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                app.getApplicationInfo().uid, app.getPackageName(), android.app.AppOpsManager.MODE_ALLOWED);
        // A device where the user has granted the reader all-files access and storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.MANAGE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        backend.stop();
    }

    @Test
    public void signInShowsUserCapacityAndCategoryFoldersThenLogsOut() throws Exception {
        PrivateFragment drive = signIn();
        assertEquals("Test User", drive.nicknameText.getText().toString());
        assertTrue(drive.memorySizeText.getText().toString().contains("/"));
        assertTrue(until(() -> drive.fileIdMap.keySet().containsAll(drive.fileCategories), 20));
        assertEquals(4, drive.allFilesAdapter.getItemCount());

        drive.logoutButton.performClick();
        idle();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_logout).performClick();
        assertTrue(until(() -> drive.loginLayout.getVisibility() == View.VISIBLE, 5));
        assertEquals(null, GoogleSignIn.getLastSignedInAccount(main));
    }

    // ---- helpers ----

    private PrivateFragment signIn() throws Exception {
        // MainActivity's MobiDrive tab, in a plain host: MainActivity's own start shows an AppLovin banner
        // that the unconfigured AppLovin SDK fails on under a JVM.
        main = org.robolectric.Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        MobiDriverFragment tab = new MobiDriverFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        idle();
        PrivateFragment drive = (PrivateFragment) tab.fragments.get(0);
        assertEquals(View.VISIBLE, drive.loginLayout.getVisibility());
        drive.loginLayout.performClick();
        idle();
        ShadowActivity.IntentForResult asked = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull("sign-in intent", asked);
        shadowOf(main).receiveResult(asked.intent, Activity.RESULT_OK,
                GoogleSignIn.chosenAccount("104857600000000000001", "test.user@example.com", "Test User"));
        assertTrue("user info shown", until(() -> drive.userSid != null, 20));
        return drive;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (the app's time) while the app's background work goes on, until the condition holds. */
    static boolean until(BooleanSupplier done, int seconds) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) return true;
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }
}
