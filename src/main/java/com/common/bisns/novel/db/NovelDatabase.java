/*
 * Provides the app-wide Room database "novel_db" holding the novel_download and read_record tables
 * through a lazily built singleton shared by all callers.
 */
package com.common.bisns.novel.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velvirio.core.app.AppModule;

@Database(entities = {NovelDownload.class, ReadRecord.class}, version = 1)
public abstract class NovelDatabase extends RoomDatabase {
    public static volatile NovelDatabase instance;

    public abstract NovelDao getNovelDao();

    public static NovelDatabase getDatabase() {
        if (instance == null) {
            synchronized (NovelDatabase.class) {
                // Double-checked locking on the volatile field builds at most one instance. The
                // builder allows main-thread queries, and on a version change without a migration
                // it drops and recreates the tables.
                if (instance == null) {
                    instance = Room.databaseBuilder(AppModule.provideAppContext(), NovelDatabase.class, "novel_db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
