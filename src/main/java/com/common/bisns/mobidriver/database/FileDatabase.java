/*
 * Room database holding the download and upload tables, opened once as a lazily built singleton
 * named psd_db. Every helper reaches the DAO through getDatabase.
 */
package com.common.bisns.mobidriver.database;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velvirio.core.app.AppModule;

@Database(
        entities = {
                DownloadInfo.class,
                UploadFileInfo.class
        },
         version = 8
)
public abstract class FileDatabase extends RoomDatabase {
    public static volatile FileDatabase instance;

    // Double-checked locking builds the database once. allowMainThreadQueries lets the synchronous
    // helpers run on the UI thread, and fallbackToDestructiveMigration drops and recreates the
    // tables when the version changes without a migration, losing stored transfers.
    public static FileDatabase getDatabase() {
        if (instance == null) {
            synchronized (FileDatabase.class) {
                if (instance == null) {
                    instance = Room.databaseBuilder(AppModule.provideAppContext(),FileDatabase.class
                         , "psd_db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }

    public abstract FileDao getFileDao();

}
