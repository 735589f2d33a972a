package com.common.bisns.novel.db;

import com.velvirio.core.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes to the novel database off the main thread. The reader saves its position on every idle
 * scroll, so the writes go through one background thread, in the order they were made.
 */
public class NovelDbHelper {
    private static final String TAG = "NovelDbHelper";

    private static volatile NovelDbHelper instance;

    private final ExecutorService writeExecutor = Executors.newSingleThreadExecutor();

    public static NovelDbHelper getInstance() {
        if (instance == null) {
            synchronized (NovelDbHelper.class) {
                if (instance == null) {
                    instance = new NovelDbHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Saves (or replaces) the read position of readRecord.path. A record without a path is
     * dropped.
     */
    public void addNovelReadRecord(final ReadRecord readRecord) {
        if (readRecord == null || readRecord.path == null) {
            return;
        }
        writeExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NovelDatabase.getDatabase().getNovelDao().addNovelReadRecord(readRecord);
                } catch (Exception e) {
                    Logger.e(TAG, "addNovelReadRecord failed: " + e.getMessage());
                }
            }
        });
    }
}
