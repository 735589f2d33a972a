/*
 * Stores file download and upload records in two SQLite tables, download_info and upload_info,
 * through Room's support classes, and implements the abstract FileDao methods. The constructor
 * builds one insertion adapter and one update adapter per record type, plus five shared delete
 * statements, all bound to one RoomDatabase; each write method later borrows one of them inside
 * its own transaction. Read methods bind their arguments to a pooled RoomSQLiteQuery and run it
 * with DBUtil.query. They copy each cursor row field by field into a new DownloadInfo or
 * UploadFileInfo, then close the cursor and release the query in a finally block. Column names in
 * the SQL strings and in the cursor lookups must match the table columns exactly, or the reads
 * throw.
 */
package com.common.bisns.mobidriver.database;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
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
 * Concrete FileDao whose only state is the database handle and the statement objects built once in
 * the constructor. Those objects are reused by every call, so each method must end its transaction
 * and release what it borrowed before returning, even when an exception escapes. The unchecked and
 * deprecation warnings are suppressed for the whole class.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDao_Impl extends FileDao {
  // Database that every adapter and statement below is bound to; its transaction calls provide the
  // locking and thread checks that each method depends on.
  public final RoomDatabase __db;

  // Writes one DownloadInfo with INSERT OR REPLACE, so adding a record that collides with an
  // existing row on a unique or primary-key column replaces that row instead of failing;
  // addDownloadInfo is its only user here.
  public final EntityInsertionAdapter<DownloadInfo> __insertionAdapterOfDownloadInfo;

  // Same replace-on-conflict insert for UploadFileInfo rows in upload_info; only addUploadInfo
  // uses it.
  public final EntityInsertionAdapter<UploadFileInfo> __insertionAdapterOfUploadFileInfo;

  // Rewrites an upload_info row located by file_path; used by update(UploadFileInfo). A record
  // whose file_path matches no row changes nothing and raises no error.
  public final EntityDeletionOrUpdateAdapter<UploadFileInfo> __updateAdapterOfUploadFileInfo;

  // Rewrites a download_info row located by file_id; used by update(DownloadInfo), with the same
  // silent no-op when no row matches.
  public final EntityDeletionOrUpdateAdapter<DownloadInfo> __updateAdapterOfDownloadInfo;

  // Deletes download_info rows by file_id and is acquired only by deleteDownloadInfo.
  public final SharedSQLiteStatement __preparedStmtOfDeleteDownloadInfo;

  // Deletes upload_info rows by file_path; deleteUploadInfoWithFilePath acquires it, while
  // deleteUploadInfo uses the suffixed statement below.
  public final SharedSQLiteStatement __preparedStmtOfDeleteUploadInfo;

  // Deletes upload_info rows by task_id; this suffixed statement is the one
  // deleteUploadInfo(String) acquires.
  public final SharedSQLiteStatement __preparedStmtOfDeleteUploadInfo_1;

  // Delete with no WHERE clause that empties upload_info; used by deleteUploadInfoList.
  public final SharedSQLiteStatement __preparedStmtOfDeleteUploadInfoList;

  // Delete with no WHERE clause that empties download_info; used by deleteDownloadInfoList.
  public final SharedSQLiteStatement __preparedStmtOfDeleteDownloadInfoList;

  // Builds every adapter and shared statement up front from the given database. Each createQuery
  // only supplies SQL text, which is compiled when the statement is first acquired, so
  // constructing the DAO touches no table.
  public FileDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The twenty placeholders map in order onto the twenty listed columns, so bind must fill
    // indices 1 to 20 in that same order. Adding a column means changing the list, the VALUES
    // count and bind together.
    this.__insertionAdapterOfDownloadInfo = new EntityInsertionAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE makes SQLite delete any existing row that conflicts on a primary-key
        // or unique column and then insert this one, so re-adding a record overwrites every column
        // with the new values.
        return "INSERT OR REPLACE INTO `download_info` (`file_id`,`file_name`,`file_path`,`file_type`,`download_url`,`file_size`,`drive_id`,`crc64_hash`,`task_id`,`download_status`,`download_time`,`thumb_nail`,`read_status`,`channel_type`,`is_pause`,`is_local`,`is_checked`,`total_size`,`cur_size`,`local_download_id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Nullable String fields bind SQL NULL instead of passing null to bindString; primitive
      // fields bind directly and so can never be stored as NULL.
      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          // Slot 1 is file_id, the same column the update adapter matches in its WHERE clause, so
          // a record inserted here can later be found and rewritten by update(DownloadInfo).
          stmt.bindString(1, value.fileId);
        }
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        if (value.fileType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileType);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.downloadUrl);
        }
        // fileSize is primitive and always binds a number; an unset size is stored as 0, not NULL.
        stmt.bindLong(6, value.fileSize);
        if (value.driveId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.driveId);
        }
        if (value.crc64Hash == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.crc64Hash);
        }
        // task_id is nullable; rows stored with NULL here can never be found by getDownloadInfo,
        // because task_id = ? with a NULL argument matches nothing.
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
        // downloadStatus and downloadTime are bound as raw integers with no range check, so
        // whatever value the caller set is stored as it is.
        stmt.bindLong(10, value.downloadStatus);
        stmt.bindLong(11, value.downloadTime);
        if (value.thumbNail == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.thumbNail);
        }
        // read_status and channel_type are the columns the list and unread queries filter on, so
        // the values written here decide which of those queries return this row.
        stmt.bindLong(13, value.readStatus);
        stmt.bindLong(14, value.channelType);
        final int _tmp;
        // SQLite has no boolean type, so isPause is stored as 1 for true and 0 for false; the
        // reads turn it back with a != 0 test.
        _tmp = value.isPause ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLocal ? 1 : 0;
        // isLocal follows the same 1 or 0 encoding in slot 16.
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isChecked ? 1 : 0;
        // isChecked uses the same encoding in slot 17, and is the last boolean before the three
        // numeric columns.
        stmt.bindLong(17, _tmp_2);
        // totalSize, curSize and localDownloadId fill slots 18 to 20, matching the end of the
        // column list.
        stmt.bindLong(18, value.totalSize);
        stmt.bindLong(19, value.curSize);
        stmt.bindLong(20, value.localDownloadId);
      }
    };
    // Fifteen columns with file_path first; as with downloads, a row conflicting on a unique or
    // primary-key column is replaced instead of the insert failing.
    this.__insertionAdapterOfUploadFileInfo = new EntityInsertionAdapter<UploadFileInfo>(__db) {
      @Override
      public String createQuery() {
        // The column named mineType keeps that exact spelling, and every query looks it up under
        // the same name, so renaming it means changing every SQL string and lookup together.
        return "INSERT OR REPLACE INTO `upload_info` (`file_path`,`file_name`,`mineType`,`file_type`,`parent_id`,`file_size`,`drive_id`,`upload_status`,`task_id`,`upload_time`,`upload_url`,`read_status`,`channel_type`,`is_pause`,`is_checked`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        // file_path is both the first column here and the key the upload update and the path-based
        // delete match on, so the stored path ties this row to those calls.
        if (value.filePath == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filePath);
        }
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        // mineType binds NULL when the field is null, like every other String field of the record.
        if (value.mineType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mineType);
        }
        if (value.fileType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileType);
        }
        if (value.parentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentId);
        }
        // Unlike the String fields, fileSize binds directly and stores 0 when unset.
        stmt.bindLong(6, value.fileSize);
        if (value.driveId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.driveId);
        }
        // uploadStatus sits at position 8, between drive_id and task_id, following the column list
        // rather than any grouping by type.
        stmt.bindLong(8, value.uploadStatus);
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
        // upload_time is bound as a long in slot 10.
        stmt.bindLong(10, value.uploadTime);
        // uploadUrl is bound with bindLong, so the column holds whatever integer the record
        // carries, and every read fetches it back with getLong.
        stmt.bindLong(11, value.uploadUrl);
        // read_status and channel_type are the values the upload list and unread queries filter
        // on.
        stmt.bindLong(12, value.readStatus);
        stmt.bindLong(13, value.channelType);
        final int _tmp;
        // isPause and isChecked are stored as 1 or 0; upload rows have no is_local column.
        _tmp = value.isPause ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChecked ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
      }
    };
    // Rewrites all fifteen columns of the matched row, file_path included, then fills a sixteenth
    // placeholder with the key for the WHERE clause.
    this.__updateAdapterOfUploadFileInfo = new EntityDeletionOrUpdateAdapter<UploadFileInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort the statement and throw. The enclosing
        // transaction in update then ends without being marked successful, so nothing is written.
        return "UPDATE OR ABORT `upload_info` SET `file_path` = ?,`file_name` = ?,`mineType` = ?,`file_type` = ?,`parent_id` = ?,`file_size` = ?,`drive_id` = ?,`upload_status` = ?,`task_id` = ?,`upload_time` = ?,`upload_url` = ?,`read_status` = ?,`channel_type` = ?,`is_pause` = ?,`is_checked` = ? WHERE `file_path` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UploadFileInfo value) {
        // Slots 1 to 15 mirror the insert adapter exactly; only the trailing WHERE slot differs.
        if (value.filePath == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.filePath);
        }
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        if (value.mineType == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.mineType);
        }
        if (value.fileType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileType);
        }
        if (value.parentId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.parentId);
        }
        // fileSize is written unconditionally, so updating with a record whose size was never set
        // stores 0 over the previous value.
        stmt.bindLong(6, value.fileSize);
        if (value.driveId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.driveId);
        }
        // Every column is overwritten, including uploadStatus, so callers must pass a fully
        // populated record, not one carrying only the changed field.
        stmt.bindLong(8, value.uploadStatus);
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
        stmt.bindLong(10, value.uploadTime);
        // uploadUrl is written with bindLong, matching the insert adapter.
        stmt.bindLong(11, value.uploadUrl);
        stmt.bindLong(12, value.readStatus);
        stmt.bindLong(13, value.channelType);
        final int _tmp;
        _tmp = value.isPause ? 1 : 0;
        stmt.bindLong(14, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isChecked ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        // The WHERE key comes from the same filePath as slot 1, so the row keeps its path. A null
        // filePath binds NULL, and file_path = NULL matches no row, so the table stays unchanged.
        if (value.filePath == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.filePath);
        }
      }
    };
    // Same scheme for download_info: twenty SET values, then a twenty-first placeholder holding
    // file_id for the WHERE clause.
    this.__updateAdapterOfDownloadInfo = new EntityDeletionOrUpdateAdapter<DownloadInfo>(__db) {
      @Override
      public String createQuery() {
        // Because file_id is both set and matched from the same field, this statement cannot
        // change a row's file_id; it only rewrites the other columns in place.
        return "UPDATE OR ABORT `download_info` SET `file_id` = ?,`file_name` = ?,`file_path` = ?,`file_type` = ?,`download_url` = ?,`file_size` = ?,`drive_id` = ?,`crc64_hash` = ?,`task_id` = ?,`download_status` = ?,`download_time` = ?,`thumb_nail` = ?,`read_status` = ?,`channel_type` = ?,`is_pause` = ?,`is_local` = ?,`is_checked` = ?,`total_size` = ?,`cur_size` = ?,`local_download_id` = ? WHERE `file_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DownloadInfo value) {
        // Bindings 1 to 20 repeat the insert adapter's order exactly, so a column added to one
        // adapter must be added to the other as well.
        if (value.fileId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.fileId);
        }
        if (value.fileName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.fileName);
        }
        if (value.filePath == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.filePath);
        }
        if (value.fileType == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fileType);
        }
        if (value.downloadUrl == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.downloadUrl);
        }
        // All numeric columns are overwritten, so an update with a record whose curSize is 0
        // resets the stored progress value to 0.
        stmt.bindLong(6, value.fileSize);
        if (value.driveId == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.driveId);
        }
        if (value.crc64Hash == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.crc64Hash);
        }
        if (value.taskId == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.taskId);
        }
        // download_status is overwritten here, which is how a record moves between the groups
        // returned by the status-based queries.
        stmt.bindLong(10, value.downloadStatus);
        stmt.bindLong(11, value.downloadTime);
        if (value.thumbNail == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.thumbNail);
        }
        stmt.bindLong(13, value.readStatus);
        stmt.bindLong(14, value.channelType);
        final int _tmp;
        // The three booleans are re-encoded as 1 or 0 in slots 15 to 17, the same as on insert.
        _tmp = value.isPause ? 1 : 0;
        stmt.bindLong(15, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isLocal ? 1 : 0;
        stmt.bindLong(16, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isChecked ? 1 : 0;
        stmt.bindLong(17, _tmp_2);
        // totalSize, curSize and localDownloadId take slots 18 to 20, just before the key.
        stmt.bindLong(18, value.totalSize);
        stmt.bindLong(19, value.curSize);
        stmt.bindLong(20, value.localDownloadId);
        // Slot 21 repeats fileId for the WHERE clause; a null fileId updates nothing, since NULL
        // never compares equal.
        if (value.fileId == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.fileId);
        }
      }
    };
    // Shared delete statements carry only their SQL. The caller binds arguments after acquire and
    // must release afterwards so the cached statement can be reused by the next call.
    this.__preparedStmtOfDeleteDownloadInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for file_id; deleteDownloadInfo binds it at index 1.
        final String _query = "delete from download_info where file_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadInfo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for file_path; deleteUploadInfoWithFilePath binds it.
        final String _query = "delete from upload_info where file_path = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadInfo_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // One placeholder for task_id; deleteUploadInfo binds it, and every upload row sharing
        // that task_id is removed.
        final String _query = "delete from upload_info where task_id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUploadInfoList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running it removes every upload row, whatever its channel or status.
        final String _query = "delete from upload_info";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDownloadInfoList = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so running it removes every download row.
        final String _query = "delete from download_info";
        return _query;
      }
    };
  }

  // Inserts or replaces one download record inside its own transaction. setTransactionSuccessful
  // runs only if insert returns, so an exception leaves endTransaction to roll the write back.
  @Override
  public void addDownloadInfo(final DownloadInfo info) {
    // Throws if this blocking call runs in a context carried over from a suspending transaction
    // without actually being inside it.
    __db.assertNotSuspendingTransaction();
    // beginTransaction must pair with the endTransaction in finally; skipping that call would
    // leave the transaction open and block later writers.
    __db.beginTransaction();
    try {
      // The adapter binds the record into its cached INSERT statement and executes it, returning
      // that statement to the adapter afterwards.
      __insertionAdapterOfDownloadInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same transaction pattern as addDownloadInfo, for upload_info; re-adding a record that
  // conflicts on a unique or primary-key column replaces the stored row.
  @Override
  public void addUploadInfo(final UploadFileInfo info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the upload insert; if it throws, the transaction is not marked successful and the row
      // is not written.
      __insertionAdapterOfUploadFileInfo.insert(info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes download rows whose file_id equals fileId. The shared statement is acquired and bound
  // before the transaction begins and released only after it ends, so it stays reserved for this
  // call throughout.
  @Override
  public void deleteDownloadInfo(final String fileId) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the cached statement when it is free; a concurrent caller gets a fresh one
    // instead of sharing these bindings.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadInfo.acquire();
    int _argIndex = 1;
    // A null fileId binds NULL, and file_id = NULL is never true in SQL, so nothing is deleted and
    // no error is raised.
    if (fileId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, fileId);
    }
    // The transaction starts after binding; binding touches only the statement, not the table.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, but the count is dropped, so
      // deleting an absent id is a silent no-op.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release follows endTransaction inside finally, so the statement goes back to its cache
      // even when the delete throws.
      __preparedStmtOfDeleteDownloadInfo.release(_stmt);
    }
  }

  // Empties download_info in one transaction; on an already empty table it does nothing.
  @Override
  public void deleteDownloadInfoList() {
    __db.assertNotSuspendingTransaction();
    // No arguments to bind, so the statement runs exactly as acquired.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDownloadInfoList.acquire();
    __db.beginTransaction();
    try {
      // Removes all download rows in one statement, so a failure leaves either every row or none.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Release runs after the transaction ends, the same order as the other deletes.
      __preparedStmtOfDeleteDownloadInfoList.release(_stmt);
    }
  }

  // Removes every upload row with the given task_id, which may be several rows if more than one
  // share it.
  @Override
  public void deleteUploadInfo(final String taskId) {
    __db.assertNotSuspendingTransaction();
    // Uses the task_id statement with the _1 suffix; the unsuffixed one deletes by file_path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadInfo_1.acquire();
    int _argIndex = 1;
    // A null taskId binds NULL and so deletes nothing, because task_id = NULL is never true.
    if (taskId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, taskId);
    }
    __db.beginTransaction();
    try {
      // The removed-row count is discarded, as in the other deletes.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteUploadInfo_1.release(_stmt);
    }
  }

  // Empties upload_info in one transaction; calling it on an empty table is harmless.
  @Override
  public void deleteUploadInfoList() {
    __db.assertNotSuspendingTransaction();
    // Acquires the statement with no WHERE clause, so nothing needs binding.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadInfoList.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The statement is released only after the transaction has ended.
      __preparedStmtOfDeleteUploadInfoList.release(_stmt);
    }
  }

  // Deletes upload rows with this file_path, the same column update(UploadFileInfo) matches on, so
  // it removes exactly the rows that update would rewrite.
  @Override
  public void deleteUploadInfoWithFilePath(final String filePath) {
    __db.assertNotSuspendingTransaction();
    // This is the unsuffixed statement, whose SQL filters on file_path.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUploadInfo.acquire();
    int _argIndex = 1;
    // A null filePath binds NULL and matches no row, so the call changes nothing.
    if (filePath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, filePath);
    }
    __db.beginTransaction();
    try {
      // Executes inside the transaction begun just above; an exception skips
      // setTransactionSuccessful and the delete is rolled back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for reuse by the next path-based delete.
      __preparedStmtOfDeleteUploadInfo.release(_stmt);
    }
  }

  // Returns every download row with the given task_id as new DownloadInfo objects, in whatever
  // order SQLite yields them, since the query has no ORDER BY. The result is an empty list, never
  // null, when nothing matches, including when taskId is null.
  @Override
  public List<DownloadInfo> getDownloadInfo(final String taskId) {
    // Selecting * relies on the table's columns matching the twenty names looked up below; any
    // extra column is ignored.
    final String _sql = "select * from download_info where task_id = ?";
    // The pooled query is sized for exactly one argument, and that count must match the number of
    // placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (taskId == null) {
      // Binding NULL makes task_id = ? false for every row, so the method returns an empty list
      // rather than rows whose task_id is NULL.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    // The thread check runs before the query, as in the write methods.
    __db.assertNotSuspendingTransaction();
    // The query runs without an explicit transaction; false passes no copy request and null passes
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are resolved once by name before the loop. getColumnIndexOrThrow throws
      // IllegalArgumentException if the result lacks a column, for example after the table is
      // altered without this code.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfCrc64Hash = CursorUtil.getColumnIndexOrThrow(_cursor, "crc64_hash");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      final int _cursorIndexOfThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_nail");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfLocalDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_download_id");
      // Presized to the cursor's row count, so the list does not regrow while the loop adds one
      // item per row.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        // String columns are tested with isNull first, so a stored NULL is set as a Java null
        // explicitly.
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _item.downloadUrl = null;
        } else {
          _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        // fileSize is read with getLong without an isNull check, so a NULL stored there reads back
        // as 0.
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        if (_cursor.isNull(_cursorIndexOfCrc64Hash)) {
          _item.crc64Hash = null;
        } else {
          _item.crc64Hash = _cursor.getString(_cursorIndexOfCrc64Hash);
        }
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        // download_time comes back as a long, the same width it was bound with.
        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        if (_cursor.isNull(_cursorIndexOfThumbNail)) {
          _item.thumbNail = null;
        } else {
          _item.thumbNail = _cursor.getString(_cursorIndexOfThumbNail);
        }
        // read_status and channel_type are read as ints.
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        // Booleans are read back as getInt != 0, so 1 becomes true, 0 becomes false, and any other
        // nonzero value also reads as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
        _item.isLocal = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_2;
        // total_size and cur_size are read as longs; local_download_id, on the next line, is read
        // with getInt.
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.curSize = _cursor.getLong(_cursorIndexOfCurSize);
        _item.localDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
        _result.add(_item);
      }
      // Returns the filled list; the finally block still runs afterwards to close the cursor.
      return _result;
    } finally {
      // Closing the cursor and releasing the query run in finally, so even a failed column lookup
      // returns the query to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns download rows matching both channel_type and download_status; for example (2, 1)
  // selects only rows whose channel_type is 2 and download_status is 1. No match yields an empty
  // list.
  @Override
  public List<DownloadInfo> getDownloadInfoList(final int channelType, final int downloadStatus) {
    // The WHERE clause compares with = on both columns, so rows whose status is NULL never match
    // any argument.
    final String _sql = "select * from download_info where channel_type = ? and download_status =?";
    // Two arguments, bound at index 1 then 2 in the order they appear in the WHERE clause.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // ints bind directly with bindLong, so this overload has no null case.
    _statement.bindLong(_argIndex, channelType);
    _argIndex = 2;
    _statement.bindLong(_argIndex, downloadStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The same twenty column lookups as getDownloadInfo; each read method resolves its own
      // indexes.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfCrc64Hash = CursorUtil.getColumnIndexOrThrow(_cursor, "crc64_hash");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      final int _cursorIndexOfThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_nail");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfLocalDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_download_id");
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        // Row mapping is identical to getDownloadInfo, so a change to one field's read must be
        // repeated in every download query.
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _item.downloadUrl = null;
        } else {
          _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        if (_cursor.isNull(_cursorIndexOfCrc64Hash)) {
          _item.crc64Hash = null;
        } else {
          _item.crc64Hash = _cursor.getString(_cursorIndexOfCrc64Hash);
        }
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        // downloadStatus in each item equals the argument, since the WHERE clause filtered on it.
        _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        if (_cursor.isNull(_cursorIndexOfThumbNail)) {
          _item.thumbNail = null;
        } else {
          _item.thumbNail = _cursor.getString(_cursorIndexOfThumbNail);
        }
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        // isPause is decoded from its stored 1 or 0 as in the other readers.
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
        _item.isLocal = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_2;
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.curSize = _cursor.getLong(_cursorIndexOfCurSize);
        _item.localDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
        _result.add(_item);
      }
      // The returned list holds new objects; changing them does not touch the table until update
      // is called.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all download rows for one channel_type regardless of status; an unknown channel value
  // simply returns an empty list.
  @Override
  public List<DownloadInfo> getDownloadInfoListByChannelType(final int channelType) {
    // A single equality filter, so every row with that channel_type is returned in whatever order
    // SQLite yields them.
    final String _sql = "select * from download_info where channel_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The channel value is bound as a long at index 1.
    _statement.bindLong(_argIndex, channelType);
    __db.assertNotSuspendingTransaction();
    // Runs the query; an SQL or schema error surfaces here before the try block is entered.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfCrc64Hash = CursorUtil.getColumnIndexOrThrow(_cursor, "crc64_hash");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      final int _cursorIndexOfThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_nail");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfLocalDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_download_id");
      // Presized from getCount, which is 0 for an empty result and leaves the loop below
      // unentered.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        // Each row becomes a fresh DownloadInfo, with String fields nulled explicitly when the
        // column is NULL.
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _item.downloadUrl = null;
        } else {
          _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        // A NULL file_size reads as 0, as in the other readers.
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        if (_cursor.isNull(_cursorIndexOfCrc64Hash)) {
          _item.crc64Hash = null;
        } else {
          _item.crc64Hash = _cursor.getString(_cursorIndexOfCrc64Hash);
        }
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        if (_cursor.isNull(_cursorIndexOfThumbNail)) {
          _item.thumbNail = null;
        } else {
          _item.thumbNail = _cursor.getString(_cursorIndexOfThumbNail);
        }
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        // Booleans decode as any nonzero stored value being true.
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
        _item.isLocal = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_2;
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.curSize = _cursor.getLong(_cursorIndexOfCurSize);
        _item.localDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns upload rows sharing one task_id, mapped to UploadFileInfo; a null taskId matches
  // nothing and yields an empty list.
  @Override
  public List<UploadFileInfo> getUploadInfo(final String taskId) {
    // Filters on task_id, the same column deleteUploadInfo(String) removes by, so this lists what
    // that delete would remove.
    final String _sql = "select * from upload_info where task_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null taskId is bound as NULL instead of being rejected, giving an empty result.
    if (taskId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, taskId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query; closing and releasing happen in the finally block below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      // The lookup uses mineType exactly as the column is spelled in the insert and update SQL.
      final int _cursorIndexOfMineType = CursorUtil.getColumnIndexOrThrow(_cursor, "mineType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_url");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      // Fifteen columns per row, five fewer than download rows, so upload reads never touch
      // is_local or the size and progress columns.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        // String columns are null-checked one by one before getString, as in the download readers.
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMineType)) {
          _item.mineType = null;
        } else {
          _item.mineType = _cursor.getString(_cursorIndexOfMineType);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _item.parentId = null;
        } else {
          _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        // upload_status is read as an int, with no null check.
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        // upload_url is read with getLong, matching the bindLong used when it was written.
        _item.uploadUrl = _cursor.getLong(_cursorIndexOfUploadUrl);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        // isPause and isChecked decode from 1 or 0, any nonzero value counting as true.
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_1;
        _result.add(_item);
      }
      // Returns the list; an empty cursor gives an empty list.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Looks up by file_path, the column the upload update matches on. Java picks this overload for a
  // String argument and the next one for an int, so getUploadInfoList("3") searches file_path
  // while getUploadInfoList(3) searches upload_status.
  @Override
  public List<UploadFileInfo> getUploadInfoList(final String filePath) {
    // Returns a list, so the caller sees every row stored with that path.
    final String _sql = "select * from upload_info where file_path = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null path binds NULL and returns an empty list.
    if (filePath == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, filePath);
    }
    __db.assertNotSuspendingTransaction();
    // The cursor is closed in finally even if a later column lookup throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfMineType = CursorUtil.getColumnIndexOrThrow(_cursor, "mineType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_url");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      // Presized from the row count, so no reallocation happens while adding items.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMineType)) {
          _item.mineType = null;
        } else {
          _item.mineType = _cursor.getString(_cursorIndexOfMineType);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _item.parentId = null;
        } else {
          _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        }
        // A NULL file_size reads as 0, as elsewhere.
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.uploadUrl = _cursor.getLong(_cursorIndexOfUploadUrl);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_1;
        _result.add(_item);
      }
      // Returns the collected rows, or an empty list when the path was not found.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns upload rows in one upload_status across all channels, as an empty list when none
  // match.
  @Override
  public List<UploadFileInfo> getUploadInfoList(final int uploadStatus) {
    // Filters only on upload_status, so rows from every channel_type are mixed in the result.
    final String _sql = "select * from upload_info where upload_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int argument is bound as a long, so there is no null case.
    _statement.bindLong(_argIndex, uploadStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfMineType = CursorUtil.getColumnIndexOrThrow(_cursor, "mineType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_url");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      // One item per matching row, presized from the cursor count.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMineType)) {
          _item.mineType = null;
        } else {
          _item.mineType = _cursor.getString(_cursorIndexOfMineType);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _item.parentId = null;
        } else {
          _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        // Each item's uploadStatus equals the argument, since the WHERE clause filtered on it.
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        // upload_url is read back as a long, as in every upload reader.
        _item.uploadUrl = _cursor.getLong(_cursorIndexOfUploadUrl);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_1;
        _result.add(_item);
      }
      // Returns the rows in whatever order SQLite yields them; the query has no ORDER BY.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all upload rows for one channel_type whatever their status, mirroring
  // getDownloadInfoListByChannelType for the upload table.
  @Override
  public List<UploadFileInfo> getUploadInfoListByChannelType(final int channelType) {
    // A single equality filter on channel_type.
    final String _sql = "select * from upload_info where channel_type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The channel value binds at index 1 as a long.
    _statement.bindLong(_argIndex, channelType);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfMineType = CursorUtil.getColumnIndexOrThrow(_cursor, "mineType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_url");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      // Presized list; stays empty if the channel has no rows.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMineType)) {
          _item.mineType = null;
        } else {
          _item.mineType = _cursor.getString(_cursorIndexOfMineType);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _item.parentId = null;
        } else {
          _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        }
        // A NULL file_size reads as 0 here as well.
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        // upload_url comes back with getLong, matching how it was bound.
        _item.uploadUrl = _cursor.getLong(_cursorIndexOfUploadUrl);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_1;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same two-column filter as getDownloadInfoList(int, int) but for uploads; for example (0, 2)
  // returns rows with channel_type 0 and upload_status 2 only.
  @Override
  public List<UploadFileInfo> getUploadInfoListByChannelTypeAndUploadStatus(final int channelType,
      final int uploadStatus) {
    // Both columns compare with =, so a row needs both values to match.
    final String _sql = "select * from upload_info where channel_type = ? and upload_status = ? ";
    // Sized for two arguments, matching the two placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, channelType);
    _argIndex = 2;
    // uploadStatus goes to index 2 because it is the second placeholder in the SQL.
    _statement.bindLong(_argIndex, uploadStatus);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfMineType = CursorUtil.getColumnIndexOrThrow(_cursor, "mineType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_url");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      // An empty cursor leaves the list empty, and the method never returns null.
      final List<UploadFileInfo> _result = new ArrayList<UploadFileInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UploadFileInfo _item;
        _item = new UploadFileInfo();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMineType)) {
          _item.mineType = null;
        } else {
          _item.mineType = _cursor.getString(_cursorIndexOfMineType);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _item.parentId = null;
        } else {
          _item.parentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        // Every item's uploadStatus equals the argument.
        _item.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        _item.uploadUrl = _cursor.getLong(_cursorIndexOfUploadUrl);
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_1;
        _result.add(_item);
      }
      // Returns the rows; the finally block then closes the cursor and releases the query.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one download row with the given status and channel whose read_status differs from
  // readStatus, or null when none does. With several matches only the first row the cursor yields
  // is mapped, and without ORDER BY SQLite decides which. For example, (1, 1, 0) skips rows whose
  // read_status is 1 and returns the first other row with download_status 1 on channel 0.
  @Override
  public DownloadInfo queryDownloadInfoUnread(final int downloadStatus, final int readStatus,
      final int channelType) {
    // read_status uses != so readStatus names the value to exclude, not the one to match; a row
    // whose read_status is NULL is also left out, because a comparison with NULL is never true.
    final String _sql = "select * from download_info where download_status = ? AND read_status != ? AND channel_type = ?";
    // Three placeholders, bound in the order status, read value, channel.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, readStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, channelType);
    __db.assertNotSuspendingTransaction();
    // The cursor may hold many rows, but only the first is read below.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are resolved even when the cursor turns out empty, so a missing column throws even
      // though the result would have been null.
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfCrc64Hash = CursorUtil.getColumnIndexOrThrow(_cursor, "crc64_hash");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      final int _cursorIndexOfThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_nail");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfLocalDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_download_id");
      // _result is final and assigned on both branches, so the method returns either a fully
      // filled object or null.
      final DownloadInfo _result;
      // moveToFirst returns false on an empty cursor, which leads to the null return instead of an
      // exception.
      if(_cursor.moveToFirst()) {
        _result = new DownloadInfo();
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _result.fileId = null;
        } else {
          _result.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _result.fileName = null;
        } else {
          _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _result.fileType = null;
        } else {
          _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _result.downloadUrl = null;
        } else {
          _result.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        // A NULL file_size in the chosen row reads as 0.
        _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _result.driveId = null;
        } else {
          _result.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        if (_cursor.isNull(_cursorIndexOfCrc64Hash)) {
          _result.crc64Hash = null;
        } else {
          _result.crc64Hash = _cursor.getString(_cursorIndexOfCrc64Hash);
        }
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _result.taskId = null;
        } else {
          _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _result.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        if (_cursor.isNull(_cursorIndexOfThumbNail)) {
          _result.thumbNail = null;
        } else {
          _result.thumbNail = _cursor.getString(_cursorIndexOfThumbNail);
        }
        _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _result.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        // Booleans decode as nonzero meaning true.
        _result.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
        _result.isLocal = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _result.isChecked = _tmp_2;
        _result.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _result.curSize = _cursor.getLong(_cursorIndexOfCurSize);
        // local_download_id is read with getInt, as in the list readers.
        _result.localDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
      } else {
        // No matching row gives null, so callers must check the result before using it.
        _result = null;
      }
      // Returns either the mapped first row or null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Upload counterpart of queryDownloadInfoUnread: the first upload row with the given
  // upload_status and channel_type whose read_status is not readStatus, or null when there is
  // none.
  @Override
  public UploadFileInfo queryUploadInfoUnread(final int uploadStatus, final int readStatus,
      final int channelType) {
    // The != on read_status excludes both rows equal to readStatus and rows where it is NULL.
    final String _sql = "select * from upload_info where upload_status = ? AND read_status != ? AND channel_type = ?";
    // Three arguments, matching the three placeholders.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, uploadStatus);
    _argIndex = 2;
    _statement.bindLong(_argIndex, readStatus);
    _argIndex = 3;
    _statement.bindLong(_argIndex, channelType);
    __db.assertNotSuspendingTransaction();
    // The query may match several rows; rows after the first are ignored.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfMineType = CursorUtil.getColumnIndexOrThrow(_cursor, "mineType");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parent_id");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_status");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfUploadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_time");
      final int _cursorIndexOfUploadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "upload_url");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      // Assigned exactly once, in one of the two branches below.
      final UploadFileInfo _result;
      // An empty cursor makes moveToFirst return false and the method return null.
      if(_cursor.moveToFirst()) {
        _result = new UploadFileInfo();
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _result.filePath = null;
        } else {
          _result.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _result.fileName = null;
        } else {
          _result.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfMineType)) {
          _result.mineType = null;
        } else {
          _result.mineType = _cursor.getString(_cursorIndexOfMineType);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _result.fileType = null;
        } else {
          _result.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfParentId)) {
          _result.parentId = null;
        } else {
          _result.parentId = _cursor.getString(_cursorIndexOfParentId);
        }
        _result.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _result.driveId = null;
        } else {
          _result.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        _result.uploadStatus = _cursor.getInt(_cursorIndexOfUploadStatus);
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _result.taskId = null;
        } else {
          _result.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _result.uploadTime = _cursor.getLong(_cursorIndexOfUploadTime);
        // upload_url is read with getLong, matching its long binding.
        _result.uploadUrl = _cursor.getLong(_cursorIndexOfUploadUrl);
        _result.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _result.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _result.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _result.isChecked = _tmp_1;
      } else {
        // Null means no unread row matched the filter.
        _result = null;
      }
      // Returns the single mapped row or null.
      return _result;
    } finally {
      _cursor.close();
      // The query goes back to Room's pool even when mapping threw.
      _statement.release();
    }
  }

  // Overwrites the upload_info row whose file_path equals info.filePath with every field of info.
  // The adapter's handle returns the affected row count, which is ignored, so updating a row that
  // does not exist quietly changes nothing.
  @Override
  public void update(final UploadFileInfo info) {
    // Same thread check as every other method.
    __db.assertNotSuspendingTransaction();
    // The update runs in its own transaction, so an OR ABORT failure leaves the row untouched.
    __db.beginTransaction();
    try {
      __updateAdapterOfUploadFileInfo.handle(info);
      // Reached only if handle returned normally.
      __db.setTransactionSuccessful();
    } finally {
      // Commits when marked successful and rolls back otherwise.
      __db.endTransaction();
    }
  }

  // Same update for download_info keyed on file_id; unlike addDownloadInfo it never inserts, so a
  // record must already be stored for this call to change anything.
  @Override
  public void update(final DownloadInfo info) {
    // Throws before any work if the call comes from a suspending transaction's context from
    // outside that transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds all twenty fields plus the key and runs the UPDATE OR ABORT.
      __updateAdapterOfDownloadInfo.handle(info);
      __db.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not handle threw.
      __db.endTransaction();
    }
  }

  // Returns download rows in one download_status across every channel. It overloads
  // getDownloadInfoList(String), which matches on file_id, so the argument's type decides which
  // column is searched.
  @Override
  public List<DownloadInfo> getDownloadInfoList(final int downloadStatus) {
    // Filters only on download_status, so rows from every channel_type appear together.
    final String _sql = "select * from download_info where download_status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, downloadStatus);
    __db.assertNotSuspendingTransaction();
    // Runs the query with the status bound at index 1.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfCrc64Hash = CursorUtil.getColumnIndexOrThrow(_cursor, "crc64_hash");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      final int _cursorIndexOfThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_nail");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfLocalDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_download_id");
      // Presized to the number of matching rows.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _item.downloadUrl = null;
        } else {
          _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        if (_cursor.isNull(_cursorIndexOfCrc64Hash)) {
          _item.crc64Hash = null;
        } else {
          _item.crc64Hash = _cursor.getString(_cursorIndexOfCrc64Hash);
        }
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        // Each item's downloadStatus equals the argument.
        _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        if (_cursor.isNull(_cursorIndexOfThumbNail)) {
          _item.thumbNail = null;
        } else {
          _item.thumbNail = _cursor.getString(_cursorIndexOfThumbNail);
        }
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
        _item.isLocal = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_2;
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.curSize = _cursor.getLong(_cursorIndexOfCurSize);
        _item.localDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
        _result.add(_item);
      }
      // Returns the list, empty when no row has that status.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Fetches download rows by file_id, the column update(DownloadInfo) and deleteDownloadInfo match
  // on. It returns a list, so a caller can test whether a record is stored with isEmpty; a null
  // fileId yields an empty list.
  @Override
  public List<DownloadInfo> getDownloadInfoList(final String fileId) {
    // Matches on the same column the update adapter uses as its key.
    final String _sql = "select * from download_info where file_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null fileId binds NULL, which no row's file_id equals.
    if (fileId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, fileId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query outside any explicit transaction, like the other reads.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfFileId = CursorUtil.getColumnIndexOrThrow(_cursor, "file_id");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "file_name");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "file_path");
      final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "file_type");
      final int _cursorIndexOfDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "download_url");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "file_size");
      final int _cursorIndexOfDriveId = CursorUtil.getColumnIndexOrThrow(_cursor, "drive_id");
      final int _cursorIndexOfCrc64Hash = CursorUtil.getColumnIndexOrThrow(_cursor, "crc64_hash");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfDownloadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "download_status");
      final int _cursorIndexOfDownloadTime = CursorUtil.getColumnIndexOrThrow(_cursor, "download_time");
      final int _cursorIndexOfThumbNail = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb_nail");
      final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "read_status");
      final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channel_type");
      final int _cursorIndexOfIsPause = CursorUtil.getColumnIndexOrThrow(_cursor, "is_pause");
      final int _cursorIndexOfIsLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "is_local");
      final int _cursorIndexOfIsChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_checked");
      final int _cursorIndexOfTotalSize = CursorUtil.getColumnIndexOrThrow(_cursor, "total_size");
      final int _cursorIndexOfCurSize = CursorUtil.getColumnIndexOrThrow(_cursor, "cur_size");
      final int _cursorIndexOfLocalDownloadId = CursorUtil.getColumnIndexOrThrow(_cursor, "local_download_id");
      // An empty list here means that neither update nor deleteDownloadInfo would find this id.
      final List<DownloadInfo> _result = new ArrayList<DownloadInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadInfo _item;
        _item = new DownloadInfo();
        if (_cursor.isNull(_cursorIndexOfFileId)) {
          _item.fileId = null;
        } else {
          // file_id is read back as a String whenever it is not NULL.
          _item.fileId = _cursor.getString(_cursorIndexOfFileId);
        }
        if (_cursor.isNull(_cursorIndexOfFileName)) {
          _item.fileName = null;
        } else {
          _item.fileName = _cursor.getString(_cursorIndexOfFileName);
        }
        if (_cursor.isNull(_cursorIndexOfFilePath)) {
          _item.filePath = null;
        } else {
          _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        }
        if (_cursor.isNull(_cursorIndexOfFileType)) {
          _item.fileType = null;
        } else {
          _item.fileType = _cursor.getString(_cursorIndexOfFileType);
        }
        if (_cursor.isNull(_cursorIndexOfDownloadUrl)) {
          _item.downloadUrl = null;
        } else {
          _item.downloadUrl = _cursor.getString(_cursorIndexOfDownloadUrl);
        }
        _item.fileSize = _cursor.getLong(_cursorIndexOfFileSize);
        if (_cursor.isNull(_cursorIndexOfDriveId)) {
          _item.driveId = null;
        } else {
          _item.driveId = _cursor.getString(_cursorIndexOfDriveId);
        }
        if (_cursor.isNull(_cursorIndexOfCrc64Hash)) {
          _item.crc64Hash = null;
        } else {
          _item.crc64Hash = _cursor.getString(_cursorIndexOfCrc64Hash);
        }
        if (_cursor.isNull(_cursorIndexOfTaskId)) {
          _item.taskId = null;
        } else {
          _item.taskId = _cursor.getString(_cursorIndexOfTaskId);
        }
        _item.downloadStatus = _cursor.getInt(_cursorIndexOfDownloadStatus);
        _item.downloadTime = _cursor.getLong(_cursorIndexOfDownloadTime);
        if (_cursor.isNull(_cursorIndexOfThumbNail)) {
          _item.thumbNail = null;
        } else {
          _item.thumbNail = _cursor.getString(_cursorIndexOfThumbNail);
        }
        _item.readStatus = _cursor.getInt(_cursorIndexOfReadStatus);
        _item.channelType = _cursor.getInt(_cursorIndexOfChannelType);
        final boolean _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPause) != 0;
        _item.isPause = _tmp;
        final boolean _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsLocal) != 0;
        _item.isLocal = _tmp_1;
        final boolean _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsChecked) != 0;
        _item.isChecked = _tmp_2;
        _item.totalSize = _cursor.getLong(_cursorIndexOfTotalSize);
        _item.curSize = _cursor.getLong(_cursorIndexOfCurSize);
        _item.localDownloadId = _cursor.getInt(_cursorIndexOfLocalDownloadId);
        _result.add(_item);
      }
      // Returns every row stored under that file_id, in the order SQLite yields them.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reports that this DAO needs no TypeConverter classes, since every field above maps directly to
  // a String, an integer or a 1-or-0 boolean.
  public static List<Class<?>> getRequiredConverters() {
    // The empty list is shared and immutable, so callers must not add to it.
    return Collections.emptyList();
  }
}
