/*
 * Room database over the three entity tables, kept in a file named file_db and created on first
 * use. getDatabase uses double-checked locking on a volatile field, so concurrent first calls
 * build only one instance.
 */
package com.common.db;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.velvirio.core.app.AppModule;

@Database(entities = {RecentFile.class, BookmarkFile.class, DocReadRecord.class}, version = 2)
public abstract class FilesDatabase extends RoomDatabase {
    public static volatile FilesDatabase instance;

    public abstract FileDao getFileDao();

    public static FilesDatabase getDatabase() {
        if (instance == null) {
            synchronized (FilesDatabase.class) {
                if (instance == null) {
                    // DAO methods may run on the main thread; with no migrations registered, a
                    // version change drops and rebuilds the tables, clearing all stored records.
                    instance = Room.databaseBuilder(AppModule.provideAppContext(),
                            FilesDatabase.class, "file_db")
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
