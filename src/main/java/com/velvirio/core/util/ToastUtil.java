package com.velvirio.core.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.velvirio.core.app.AppModule;

/**
 * Toasts that may be requested from any thread; they are always shown on the main thread with the
 * application context. Empty texts are ignored.
 */
public class ToastUtil {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void showToast(String text) {
        show(AppModule.provideAppContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showToast(@StringRes int resId) {
        Context context = AppModule.provideAppContext();
        show(context, context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        show(context == null ? AppModule.provideAppContext() : context.getApplicationContext(), text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(String text) {
        show(AppModule.provideAppContext(), text, Toast.LENGTH_LONG);
    }

    public static void showLongToast(@StringRes int resId) {
        Context context = AppModule.provideAppContext();
        show(context, context.getString(resId), Toast.LENGTH_LONG);
    }

    private static void show(final Context context, final String text, final int duration) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            MAIN.post(() -> Toast.makeText(context, text, duration).show());
        }
    }
}
