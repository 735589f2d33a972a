/*
 * Implements FileDao over a RoomDatabase. The constructor builds insert adapters and shared delete
 * statements once. Each write then runs in its own transaction: begin, execute, mark successful,
 * end. Each read takes a pooled RoomSQLiteQuery, maps cursor rows to entity objects by column
 * index, and closes the cursor and releases the query in finally. Apart from the database handle
 * and these reusable statement holders, no state is kept between calls.
 */
package com.common.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Generated code</p>
 * by Room
 *
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl extends FileDao {
  // Every query and transaction goes through this handle, which is passed to the constructor.
  public final RoomDatabase database;

  // Reusable INSERT OR REPLACE executors, one per table; each takes its SQL from createQuery and
  // fills the placeholders through bind.
  public final EntityInsertionAdapter<RecentFile> recentFileInsertionAdapter;

  public final EntityInsertionAdapter<BookmarkFile> bookmarkFileInsertionAdapter;

  public final EntityInsertionAdapter<DocReadRecord> docReadRecordInsertionAdapter;

  // Shared DELETE statements; each acquire must be paired with a release so the statement can be
  // reused by the next call.
  public final SharedSQLiteStatement removeRecentFileStatement;

  public final SharedSQLiteStatement deleteBookmarkFileStatement;

  // Only builds the holders and stores the database; no SQL runs here.
  public FileDao_Impl(RoomDatabase database) {
    this.database = database;
    this.recentFileInsertionAdapter = new EntityInsertionAdapter<RecentFile>(database) {
      @Override
      public String createQuery() {
        // Placeholder 1 is file_path and 2 is timeStamp, matching the bind order below; OR REPLACE
        // overwrites any row that has the same file_path.
        return "INSERT OR REPLACE INTO `recent_files` (`file_path`,`timeStamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, RecentFile value) {
        // A null path is bound explicitly as SQL NULL; non-null paths go in as text.
        if (value.filePath == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filePath);
        }
        // timeStamp is a primitive long, so it needs no null branch.
        stmt.bindLong(2, value.timeStamp);
      }
    };
    this.bookmarkFileInsertionAdapter = new EntityInsertionAdapter<BookmarkFile>(database) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bookmark_files` (`file_path`,`timeStamp`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BookmarkFile value) {
        if (value.filePath == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filePath);
        }
        stmt.bindLong(2, value.timeStamp);
      }
    };
    this.docReadRecordInsertionAdapter = new EntityInsertionAdapter<DocReadRecord>(database) {
      @Override
      public String createQuery() {
        // Three placeholders in column order: path, page_read, timeStamp.
        return "INSERT OR REPLACE INTO `doc_read_record` (`file_path`,`page_read`,`timeStamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocReadRecord value) {
        if (value.filePath == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filePath);
        }
        // The int pageRead is widened by bindLong; findDocReadRecord reads it back with getInt.
        stmt.bindLong(2, value.pageRead);
        stmt.bindLong(3, value.timeStamp);
      }
    };
    // The path stays a placeholder, so one compiled statement serves every path and is bound on
    // each call.
    this.removeRecentFileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete from recent_files where file_path = ?";
        return _query;
      }
    };
    this.deleteBookmarkFileStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "Delete from bookmark_files where file_path = ?";
        return _query;
      }
    };
  }

  @Override
  public void addRecentFile(RecentFile recentFile) {
    // setTransactionSuccessful marks the transaction to commit; endTransaction in finally commits
    // it, or rolls it back if insert threw before the mark.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      recentFileInsertionAdapter.insert(recentFile);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void addBookmarkFile(BookmarkFile bookmarkFile) {
    // Same transaction pattern as addRecentFile; an existing row for the path is replaced, which
    // refreshes its timestamp.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      bookmarkFileInsertionAdapter.insert(bookmarkFile);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void addDocReadRecord(DocReadRecord docReadRecord) {
    // Same pattern; replacing by file_path keeps only the latest page for each file.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      docReadRecordInsertionAdapter.insert(docReadRecord);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void removeFromRecentFile(String filePath) {
    // The statement is acquired and bound before the transaction starts; release comes after
    // endTransaction in finally, so the statement is returned even if the delete throws.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = removeRecentFileStatement.acquire();
    // A null path binds NULL, and file_path = NULL is never true in SQL, so nothing is deleted.
    if (filePath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, filePath);
    }
    database.beginTransaction();
    try {
      // Deletes zero or one row because file_path is the key; the returned count is ignored.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      removeRecentFileStatement.release(_stmt);
    }
  }

  @Override
  public void deleteBookmarkFile(String filePath) {
    // Mirrors removeFromRecentFile for the bookmark table, including a null path that deletes
    // nothing.
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteBookmarkFileStatement.acquire();
    if (filePath == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, filePath);
    }
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteBookmarkFileStatement.release(_stmt);
    }
  }

  @Override
  public List<RecentFile> getRecentFiles() {
    final String _sql = "select * from recent_files order by timeStamp DESC";
    // No bind arguments; the query comes from a pool and is released in finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    // The read runs outside an explicit transaction; false asks for no cursor copy, and null
    // passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, outside the row loop; a missing column
      // throws.
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      // getCount sizes the list up front; an empty table gives an empty list, never null.
      final List<RecentFile> _result = new ArrayList<RecentFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentFile _item;
        _item = new RecentFile();
        // A NULL file_path becomes a null field rather than being read as a string.
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<RecentFile> getRecentTopFiles() {
    // Same mapping as getRecentFiles, but capped: with rows stamped 10 to 50 in steps of 10, this
    // returns 50, 40 and 30.
    final String _sql = "select * from recent_files order by timeStamp DESC limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<RecentFile> _result = new ArrayList<RecentFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final RecentFile _item;
        _item = new RecentFile();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookmarkFile> getBookmarkFiles() {
    // All bookmarks, newest first, mapped the same way as the recent-file readers.
    final String _sql = "select * from bookmark_files order by timeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<BookmarkFile> _result = new ArrayList<BookmarkFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkFile _item;
        _item = new BookmarkFile();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BookmarkFile> getBookmarkTopFiles() {
    // At most three bookmarks, newest first; fewer rows give a shorter list.
    final String _sql = "select * from bookmark_files order by timeStamp DESC limit 3";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final List<BookmarkFile> _result = new ArrayList<BookmarkFile>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final BookmarkFile _item;
        _item = new BookmarkFile();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _item.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DocReadRecord findDocReadRecord(String filePath) {
    // One parameter, the path; because it is the key, at most one row can match.
    final String _sql = "select * from doc_read_record where file_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // A null path binds NULL, which matches no row, so the method returns null.
    if (filePath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filePath);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfPageRead = CursorUtil.getColumnIndexOrThrow(_cursor, "page_read");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final DocReadRecord _result;
      // Only the first row is read; with no match the result is null, so callers must check it
      // before reading pageRead.
      if(_cursor.moveToFirst()) {
        _result = new DocReadRecord();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.pageRead = _cursor.getInt(_cursorIndexOfPageRead);
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookmarkFile findBookmarkFile(String filePath) {
    // Same lookup shape as findDocReadRecord but without a page column; a null result means the
    // path has no bookmark.
    final String _sql = "select * from bookmark_files where file_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (filePath == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, filePath);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final BookmarkFile _result;
      if(_cursor.moveToFirst()) {
        _result = new BookmarkFile();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // This DAO uses no type converters, since every column is a string or a number.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
