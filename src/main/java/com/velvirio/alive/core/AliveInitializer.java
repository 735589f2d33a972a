package com.velvirio.alive.core;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.HandlerThread;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.velvirio.alive.broadcast.GlobalStateReceiver;
import com.velvirio.alive.work.core.EventHandler;

/**
 * The data methods are no-ops and all setup happens in onCreate, which the system runs for a
 * provider before Application.onCreate.
 */
public class AliveInitializer extends ContentProvider {

    public final HandlerThread handlerThread = new HandlerThread("AliveHandlerThread");
    public EventHandler eventHandler;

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

    @Override
    public boolean onCreate() {
        // The thread must be started before getLooper, which returns null for a thread that is not
        // yet running.
        handlerThread.start();
        eventHandler = new EventHandler(handlerThread.getLooper());

        Context context = getContext();
        if (context != null){
            // The context is stored before the configuration is built, because the
            // AliveConfiguration constructor reads it to test for the main process.
            AliveManager.getInstance().setContext(context);
            GlobalStateReceiver.register(context);
        }

        // A configuration is only installed when the context implements Provider. Any handler the
        // app set is replaced by this provider's handler.
        if(context instanceof AliveConfiguration.Provider){
            AliveManager.getInstance().initConfiguration(((AliveConfiguration.Provider) context).getAliveConfiguration().setEventHandler(eventHandler).build());
        }

        return true;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri, @Nullable String[] projection, @Nullable String selection,
                        @Nullable String[] selectionArgs, @Nullable String sortOrder) {
        return null;
    }

    @Override
    public int update(@NonNull Uri uri, @Nullable ContentValues values, @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

}
