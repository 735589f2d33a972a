/*
 * A ContentProvider that serves no data. Every query and insert returns null, and every update and
 * delete reports zero rows. Its only work is in onCreate, which the system calls when the hosting
 * process starts. There it logs and starts DispatchFlagWorker with the provider's context and a
 * fixed integer argument. The provider therefore serves as a hook that runs code at process start.
 */
package com.common.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvirio.alive.work.core.DispatchFlagWorker;
import com.velvirio.core.log.Logger;

/**
 * 应用唤起
 */
public class ContactAlive extends ContentProvider {

    public static final String TAG = "ContactAlive";

    public ContactAlive() {
    }

    /**
     * No MIME type is reported for any uri.
     */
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

    /**
     * Returning true tells the system the provider loaded successfully.
     */
    @Override
    public boolean onCreate() {
        Logger.d(TAG, "onCreate");
        // The integer is passed through unchanged to DispatchFlagWorker.
        DispatchFlagWorker.start(getContext(), 1048576);
        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        // A null cursor means callers get no rows for any uri.
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }
}
