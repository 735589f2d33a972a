/*
 * Implements NovelDao over a RoomDatabase with explicit SQL and parameter binding. The constructor
 * builds two insertion adapters whose bind methods copy entity fields into statement parameters in
 * column order, and the add methods run them inside a transaction. The query methods acquire a
 * pooled RoomSQLiteQuery, bind arguments, and read columns by name into new entity objects. The
 * cursor is closed and the statement released in finally. Every call runs synchronously on the
 * calling thread.
 */
package com.common.bisns.novel.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NovelDao_Impl extends NovelDao {
  public final RoomDatabase roomDatabase;

  public final EntityInsertionAdapter<NovelDownload> novelDownloadInserter;

  public final EntityInsertionAdapter<ReadRecord> readRecordInserter;

  public NovelDao_Impl(RoomDatabase roomDatabase) {
    this.roomDatabase = roomDatabase;
    // Parameter positions 1 to 11 must follow the column list in createQuery exactly; reordering
    // either side alone writes fields into the wrong columns.
    this.novelDownloadInserter = new EntityInsertionAdapter<NovelDownload>(roomDatabase) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert that conflicts with an existing key overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `novel_download` (`id`,`name`,`cover`,`size`,`like_status`,`like_count`,`uploader_id`,`uploader_name`,`upload_time`,`download_url`,`download_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NovelDownload value) {
        // Reference fields are checked and bound as SQL NULL when null. Primitive fields such as
        // size and likeStatus go straight to bindLong.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.id);
        }
        if (value.name == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.name);
        }
        if (value.cover == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.cover);
        }
        stmt.bindLong(4, value.size);
        stmt.bindLong(5, value.likeStatus);
        stmt.bindLong(6, value.likeCount);
        if (value.uploaderId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.uploaderId);
        }
        if (value.uploaderName == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.uploaderName);
        }
        stmt.bindLong(9, value.uploadTime);
        if (value.downloadUrl == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.downloadUrl);
        }
        stmt.bindLong(11, value.downloadTime);
      }
    };
    this.readRecordInserter = new EntityInsertionAdapter<ReadRecord>(roomDatabase) {
      @Override
      public String createQuery() {
        // A record whose key already exists replaces the stored row, so line_num and timeStamp are
        // overwritten rather than a second row being added.
        return "INSERT OR REPLACE INTO `read_record` (`path`,`line_num`,`timeStamp`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReadRecord value) {
        if (value.path == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.path);
        }
        stmt.bindLong(2, value.lineNum);
        stmt.bindLong(3, value.timeStamp);
      }
    };
  }

  /**
   * No type converters are needed because every mapped field is a String, int or long.
   */
  @SuppressWarnings("unchecked")
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List<NovelDownload> getNovelDownloadList() {
    final String _sql = "select * from novel_download order by download_time DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    roomDatabase.assertNotSuspendingTransaction();
    // False skips copying the cursor, and null means the query has no cancellation signal.
    final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
    try {
      // Indices are resolved by name once, before the loop. getColumnIndexOrThrow throws if a
      // column is absent, so a schema mismatch fails here instead of reading the wrong data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfLikeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "like_status");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "like_count");
      final int _cursorIndexOfUploaderId = CursorUtil.getColumnIndexOrThrow(_cursor, "uploader_id");
      final int _cursorIndexOfUploaderName = CursorUtil.getColumnIndexOrThrow(_cursor, "uploader_name");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      // The list is presized to the row count; an empty table yields an empty list, never null.
      final List<NovelDownload> _result = new ArrayList<NovelDownload>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final NovelDownload _item;
        _item = new NovelDownload();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getString(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfName)) {
          _item.name = null;
        } else {
          _item.name = _cursor.getString(_cursorIndexOfName);
        }
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _item.cover = null;
        } else {
          _item.cover = _cursor.getString(_cursorIndexOfCover);
        }
        // size, likeStatus, likeCount, uploadTime and downloadTime are primitives, so they are
        // read without null checks.
        _item.size = _cursor.getLong(_cursorIndexOfSize);
        _item.likeStatus = _cursor.getInt(_cursorIndexOfLikeStatus);
        _item.likeCount = _cursor.getInt(_cursorIndexOfLikeCount);
        if (_cursor.isNull(_cursorIndexOfUploaderId)) {
          _item.uploaderId = null;
        } else {
          _item.uploaderId = _cursor.getString(_cursorIndexOfUploaderId);
        }
        if (_cursor.isNull(_cursorIndexOfUploaderName)) {
          _item.uploaderName = null;
        } else {
          _item.uploaderName = _cursor.getString(_cursorIndexOfUploaderName);
        }
        _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _item.downloadUrl = null;
        } else {
          _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Runs on every path, including an exception while mapping rows, so the cursor never leaks
      // and the pooled statement goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public ReadRecord getReadRecord(String path) {
    final String _sql = "select * from read_record where path = ? order by timeStamp DESC";
    // The statement has one placeholder, for path. A null path binds NULL, and since path = NULL
    // is never true in SQL, the query then finds no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (path == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, path);
    }
    roomDatabase.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(roomDatabase, _statement, false, null);
    try {
      final int _cursorIndexOfPath = CursorUtil.getColumnIndexOrThrow(_cursor, "path");
      final int _cursorIndexOfLineNum = CursorUtil.getColumnIndexOrThrow(_cursor, "line_num");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
      final ReadRecord _result;
      // Only the first row is read; with order by timeStamp DESC this is the newest record for the
      // path. No row returns null.
      if(_cursor.moveToFirst()) {
        _result = new ReadRecord();
        if (_cursor.isNull(_cursorIndexOfPath)) {
          _result.path = null;
        } else {
          _result.path = _cursor.getString(_cursorIndexOfPath);
        }
        _result.lineNum = _cursor.getInt(_cursorIndexOfLineNum);
        _result.timeStamp = _cursor.getLong(_cursorIndexOfTimestamp);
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
  public void addDownloadNovel(NovelDownload novelDownload) {
    roomDatabase.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the write
    // back.
    roomDatabase.beginTransaction();
    try {
      novelDownloadInserter.insert(novelDownload);
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
    }
  }

  @Override
  public void addNovelReadRecord(ReadRecord readRecord) {
    roomDatabase.assertNotSuspendingTransaction();
    roomDatabase.beginTransaction();
    try {
      readRecordInserter.insert(readRecord);
      roomDatabase.setTransactionSuccessful();
    } finally {
      roomDatabase.endTransaction();
    }
  }
}
