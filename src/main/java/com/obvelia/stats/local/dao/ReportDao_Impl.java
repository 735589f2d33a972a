package com.obvelia.stats.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.obvelia.stats.local.bean.ReportBean;

import java.util.Collections;
import java.util.List;

/**
 * <p>Generated code</p>
 * by Room
 *
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ReportDao_Impl extends ReportDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<ReportBean> __insertionAdapterOfReportBean;

  public final EntityDeletionOrUpdateAdapter<ReportBean> __deletionAdapterOfReportBean;

  public ReportDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportBean = new EntityInsertionAdapter<ReportBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns the unset id 0 into NULL, so SQLite assigns the next rowid.
        return "INSERT OR ABORT INTO `report_cache` (`id`,`report_type`,`content`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBean value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.reportType);
        if (value.content == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.content);
        }
      }
    };
    this.__deletionAdapterOfReportBean = new EntityDeletionOrUpdateAdapter<ReportBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `report_cache` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportBean value) {
        stmt.bindLong(1, value.id);
      }
    };
  }

  @Override
  public void insertReport(final ReportBean reportBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportBean.insert(reportBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteReport(final ReportBean reportBean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A bean whose row is already gone deletes nothing and raises no error.
      __deletionAdapterOfReportBean.handle(reportBean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public ReportBean queryReport() {
    final String _sql = "select * from report_cache order by id ASC limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfReportType = CursorUtil.getColumnIndexOrThrow(_cursor, "report_type");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final ReportBean _result;
      if(_cursor.moveToFirst()) {
        _result = new ReportBean();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.reportType = _cursor.getInt(_cursorIndexOfReportType);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
