package com.prilaria.pdf.filereader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.common.application.AdTask;
import com.common.bisns.mobidriver.CloudFragment;
import com.common.bisns.mobidriver.MobiDriverFragment;
import com.common.bisns.novel.local.novel.NetNovelListFragment;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** Helpers of the novel tests: the device state, the screens a user goes through, waiting, rows. */
final class NovelScreens {

    private NovelScreens() {
    }

    /** What a device has before the app runs: all-files access granted, an android_id; the splash's ad start. */
    static void device() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setPackagesForUid(Binder.getCallingUid(), app.getPackageName());
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getAbsolutePath());
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718");
        AdTask.getInstance().build(); // what SplashActivity does before MainActivity
        Thread.sleep(1000);
    }

    /** The launcher's start (returning user), MainActivity's MobiDrive tab tapped, then its Cloud tab. */
    static FragmentActivity cloudTab() throws Exception {
        com.common.bisns.main.MainActivity main = MainTabsTest.main(null);
        MainTabsTest.tap(main, 2);
        find(main, MobiDriverFragment.class).viewPager.setCurrentItem(1);
        idle();
        return main;
    }

    /** The Novel sub-tab of the Cloud tab, once its first page has rows. */
    static RecyclerView novelRows(FragmentActivity main) throws InterruptedException {
        RecyclerView rv = find(main, NetNovelListFragment.class).getRecyclerView();
        waitUntil("novel rows", () -> row(rv, 0) != null);
        return rv;
    }

    static CloudFragment cloud(FragmentActivity main) {
        return find(main, CloudFragment.class);
    }

    static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        T f = find(a.getSupportFragmentManager(), type);
        if (f == null) throw new AssertionError("no " + type.getSimpleName() + " in " + a.getClass().getSimpleName());
        return f;
    }

    private static <T extends Fragment> T find(FragmentManager fm, Class<T> type) {
        for (Fragment f : fm.getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
            if (f.isAdded()) {
                T inner = find(f.getChildFragmentManager(), type);
                if (inner != null) return inner;
            }
        }
        return null;
    }

    /** The row (item view) at data position {@code index} that shows a file, or null while it isn't laid out. */
    static View row(RecyclerView rv, int index) {
        int seen = 0;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (child.findViewById(R.id.tv_file_name) == null || holdsList(child)) continue; // not a header with its own list
            if (seen++ == index) return child;
        }
        return null;
    }

    private static boolean holdsList(View v) {
        if (v instanceof RecyclerView) return true;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (holdsList(((android.view.ViewGroup) v).getChildAt(i))) return true;
            }
        }
        return false;
    }

    /** Measures and lays out a list at 720 x 1280 px, so its rows exist and bind; true, for use in a wait. */
    static boolean laidOut(View list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        return true;
    }

    /** The laid-out row of a list that shows this name in its tv_file_name, or null. */
    static View rowNamed(RecyclerView list, String name) {
        laidOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_file_name);
            if (label != null && name.contentEquals(label.getText())) return list.getChildAt(i);
        }
        return null;
    }

    /** The row that shows this name; there has to be one. */
    static View rowShowing(RecyclerView list, String name) {
        View row = rowNamed(list, name);
        if (row == null) throw new AssertionError("no row " + name);
        return row;
    }

    static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_file_name)).getText().toString();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper (and real time, for the loopback backend) until {@code cond} holds. */
    static void waitUntil(String what, BooleanSupplier cond) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) return;
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    static Intent nextStarted(Activity from) throws InterruptedException {
        Intent[] next = new Intent[1];
        waitUntil("the next screen", () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                || (next[0] = shadowOf(from).getNextStartedActivity()) != null);
        return next[0];
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing()) throw new AssertionError("no dialog showing");
        return d;
    }

    /** A user's tap: the screen laid out (720 x 1280 px), the view on it with a size, then clicked. */
    static void tap(View v) {
        laidOut(v.getRootView());
        assertOnScreen(v);
        click(v);
    }

    /** The view is shown, has a size and lies whole inside its window. */
    static void assertOnScreen(View v) {
        View screen = v.getRootView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        if (!v.isShown() || v.getWidth() == 0 || v.getHeight() == 0 || at[0] < 0 || at[1] < 0
                || at[0] + v.getWidth() > screen.getWidth() || at[1] + v.getHeight() > screen.getHeight()) {
            throw new AssertionError("not on the screen: " + v + " at " + at[0] + "," + at[1]);
        }
    }

    static void click(View v) {
        if (!v.isEnabled() || !v.isClickable()) throw new AssertionError("not clickable: " + v);
        v.performClick();
        idle();
    }
}
