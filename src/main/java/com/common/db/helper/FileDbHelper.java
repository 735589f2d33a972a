package com.common.db.helper;

import com.common.db.BookmarkFile;
import com.common.db.FileDao;
import com.common.db.FilesDatabase;
import com.common.db.RecentFile;
import com.velvirio.core.log.Logger;

import java.io.File;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Recent files and bookmarks over FileDao. Writes run at once on the calling thread (the database
 * allows main-thread access) and then run the optional onDone callback, so a list reloaded right
 * after a call already sees the change. Bookmarked paths are also kept in memory, so isBookmark
 * can be asked while binding list rows without a query per row.
 */
public class FileDbHelper {
    private static final String TAG = "FileDbHelper";

    private static volatile FileDbHelper instance;

    private final Set<String> bookmarkPaths = Collections.synchronizedSet(new HashSet<String>());
    private volatile boolean bookmarksLoaded = false;

    public static FileDbHelper getInstance() {
        if (instance == null) {
            synchronized (FileDbHelper.class) {
                if (instance == null) {
                    instance = new FileDbHelper();
                }
            }
        }
        return instance;
    }

    private FileDao dao() {
        return FilesDatabase.getDatabase().getFileDao();
    }

    /**
     * Reads all bookmarked paths into memory. Called at start-up; isBookmark also loads lazily.
     */
    public void loadBookmarks() {
        try {
            List<BookmarkFile> bookmarks = dao().getBookmarkFiles();
            synchronized (bookmarkPaths) {
                bookmarkPaths.clear();
                for (BookmarkFile bookmark : bookmarks) {
                    if (bookmark.filePath != null) {
                        bookmarkPaths.add(bookmark.filePath);
                    }
                }
            }
            bookmarksLoaded = true;
        } catch (Exception e) {
            Logger.e(TAG, "loadBookmarks failed: " + e.getMessage());
        }
    }

    public boolean isBookmark(String filePath) {
        if (filePath == null) {
            return false;
        }
        if (!bookmarksLoaded) {
            loadBookmarks();
        }
        return bookmarkPaths.contains(filePath);
    }

    /**
     * Bookmarks the file (or refreshes its time when it is already bookmarked).
     */
    public void addBookmark(File file, Runnable onDone) {
        if (file == null) {
            return;
        }
        String path = file.getAbsolutePath();
        try {
            BookmarkFile bookmark = new BookmarkFile();
            bookmark.filePath = path;
            bookmark.timeStamp = System.currentTimeMillis();
            dao().addBookmarkFile(bookmark);
            bookmarkPaths.add(path);
        } catch (Exception e) {
            Logger.e(TAG, "addBookmark failed: " + e.getMessage());
        }
        done(onDone);
    }

    public void deleteBookmark(File file, Runnable onDone) {
        if (file == null) {
            return;
        }
        String path = file.getAbsolutePath();
        try {
            dao().deleteBookmarkFile(path);
            bookmarkPaths.remove(path);
        } catch (Exception e) {
            Logger.e(TAG, "deleteBookmark failed: " + e.getMessage());
        }
        done(onDone);
    }

    /**
     * Records the file as opened now; opening it again moves it to the top of the recent list.
     */
    public void addRecentFile(File file, Runnable onDone) {
        if (file == null) {
            return;
        }
        try {
            RecentFile recentFile = new RecentFile();
            recentFile.filePath = file.getAbsolutePath();
            recentFile.timeStamp = System.currentTimeMillis();
            dao().addRecentFile(recentFile);
        } catch (Exception e) {
            Logger.e(TAG, "addRecentFile failed: " + e.getMessage());
        }
        done(onDone);
    }

    public void removeFromRecentFile(File file, Runnable onDone) {
        if (file == null) {
            return;
        }
        try {
            dao().removeFromRecentFile(file.getAbsolutePath());
        } catch (Exception e) {
            Logger.e(TAG, "removeFromRecentFile failed: " + e.getMessage());
        }
        done(onDone);
    }

    private static void done(Runnable onDone) {
        if (onDone != null) {
            onDone.run();
        }
    }
}
