package com.obvelia.stats.local.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.obvelia.stats.local.bean.ReportBean;
import com.obvelia.stats.local.dao.ReportDao;

/**
 * 上报事件离线缓存库。BaseStatsManager reads and writes it only from its handler thread and the
 * report thread, so main-thread queries are not allowed.
 */
@Database(entities = {ReportBean.class}, version = 1, exportSchema = false)
public abstract class ReportDatabase extends RoomDatabase {
    public static volatile ReportDatabase instance;

    public abstract ReportDao reportDao();

    public static ReportDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportDatabase.class) {
                if (instance == null) {
                    // Cached events are disposable, so a schema change drops them instead of
                    // migrating.
                    instance = Room.databaseBuilder(context.getApplicationContext(),
                            ReportDatabase.class, "stats_report_db")
                            .fallbackToDestructiveMigration()
                            .build();
                }
            }
        }
        return instance;
    }
}
