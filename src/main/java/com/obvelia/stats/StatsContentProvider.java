/*
 * Content provider whose data operations do nothing: query, getType and insert return null, and
 * update and delete report zero rows. onCreate logs when Logger.isDebug() is true and otherwise
 * only reports a successful start.
 */
package com.obvelia.stats;

import android.annotation.SuppressLint;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvirio.core.log.Logger;

public class StatsContentProvider extends ContentProvider {
    public static final String TAG = "KernelContentProvider";

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }

    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @SuppressLint("CheckResult")
    @Override
    public boolean onCreate() {
        if (Logger.isDebug()) {
            Logger.d(TAG, "KernelContentProvider --> onCreate()");
        }

        // Returning true tells the system the provider loaded successfully.
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection, @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
