package com.common.bisns.mobidriver.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room-backed FileDatabase (version 8): creates and checks the download_info and upload_info tables
 * whose columns FileDao_Impl reads and writes, and hands out that DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FileDatabase_Impl extends FileDatabase {
  public volatile FileDao _fileDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Column names and types must match the entities and FileDao_Impl's statements; the
        // primary keys are file_id (downloads) and file_path (uploads).
        db.execSQL("CREATE TABLE IF NOT EXISTS `download_info` (`file_id` TEXT NOT NULL, `file_name` TEXT, `file_path` TEXT, `file_type` TEXT, `download_url` TEXT, `file_size` INTEGER NOT NULL, `drive_id` TEXT, `crc64_hash` TEXT, `task_id` TEXT, `download_status` INTEGER NOT NULL, `download_time` INTEGER NOT NULL, `thumb_nail` TEXT, `read_status` INTEGER NOT NULL, `channel_type` INTEGER NOT NULL, `is_pause` INTEGER NOT NULL, `is_local` INTEGER NOT NULL, `is_checked` INTEGER NOT NULL, `total_size` INTEGER NOT NULL, `cur_size` INTEGER NOT NULL, `local_download_id` INTEGER NOT NULL, PRIMARY KEY(`file_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `upload_info` (`file_path` TEXT NOT NULL, `file_name` TEXT, `mineType` TEXT, `file_type` TEXT, `parent_id` TEXT, `file_size` INTEGER NOT NULL, `drive_id` TEXT, `upload_status` INTEGER NOT NULL, `task_id` TEXT, `upload_time` INTEGER NOT NULL, `upload_url` INTEGER NOT NULL, `read_status` INTEGER NOT NULL, `channel_type` INTEGER NOT NULL, `is_pause` INTEGER NOT NULL, `is_checked` INTEGER NOT NULL, PRIMARY KEY(`file_path`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash must equal the identity hash passed to RoomOpenHelper below; a mismatch makes
        // Room treat the file as another schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a42dd83ab3c09f0db96eb73236531f6f')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `download_info`");
        db.execSQL("DROP TABLE IF EXISTS `upload_info`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // An existing file whose tables differ from the entities fails validation; with no
      // migration for that, the destructive fallback recreates both tables.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsDownloadInfo = new HashMap<String, TableInfo.Column>(20);
        _columnsDownloadInfo.put("file_id", new TableInfo.Column("file_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("download_url", new TableInfo.Column("download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("drive_id", new TableInfo.Column("drive_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("crc64_hash", new TableInfo.Column("crc64_hash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("download_status", new TableInfo.Column("download_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("download_time", new TableInfo.Column("download_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("thumb_nail", new TableInfo.Column("thumb_nail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("channel_type", new TableInfo.Column("channel_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("is_pause", new TableInfo.Column("is_pause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("is_local", new TableInfo.Column("is_local", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("total_size", new TableInfo.Column("total_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("cur_size", new TableInfo.Column("cur_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDownloadInfo.put("local_download_id", new TableInfo.Column("local_download_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDownloadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDownloadInfo = new TableInfo("download_info", _columnsDownloadInfo, _foreignKeysDownloadInfo, _indicesDownloadInfo);
        final TableInfo _existingDownloadInfo = TableInfo.read(db, "download_info");
        if (!_infoDownloadInfo.equals(_existingDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "download_info(com.common.bisns.mobidriver.database.DownloadInfo).\n"
                  + " Expected:\n" + _infoDownloadInfo + "\n"
                  + " Found:\n" + _existingDownloadInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsUploadInfo = new HashMap<String, TableInfo.Column>(15);
        _columnsUploadInfo.put("file_path", new TableInfo.Column("file_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("file_name", new TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("mineType", new TableInfo.Column("mineType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("file_type", new TableInfo.Column("file_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("parent_id", new TableInfo.Column("parent_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("file_size", new TableInfo.Column("file_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("drive_id", new TableInfo.Column("drive_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("upload_status", new TableInfo.Column("upload_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("task_id", new TableInfo.Column("task_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("upload_time", new TableInfo.Column("upload_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("upload_url", new TableInfo.Column("upload_url", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("read_status", new TableInfo.Column("read_status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("channel_type", new TableInfo.Column("channel_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("is_pause", new TableInfo.Column("is_pause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUploadInfo.put("is_checked", new TableInfo.Column("is_checked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUploadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUploadInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUploadInfo = new TableInfo("upload_info", _columnsUploadInfo, _foreignKeysUploadInfo, _indicesUploadInfo);
        final TableInfo _existingUploadInfo = TableInfo.read(db, "upload_info");
        if (!_infoUploadInfo.equals(_existingUploadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "upload_info(com.common.bisns.mobidriver.database.UploadFileInfo).\n"
                  + " Expected:\n" + _infoUploadInfo + "\n"
                  + " Found:\n" + _existingUploadInfo);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a42dd83ab3c09f0db96eb73236531f6f", "b55e37ff683fb2887617de781cf4d365");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "download_info", "upload_info");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `download_info`");
      _db.execSQL("DELETE FROM `upload_info`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(FileDao.class, FileDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public FileDao getFileDao() {
    if (_fileDao != null) {
      return _fileDao;
    } else {
      synchronized(this) {
        if(_fileDao == null) {
          _fileDao = new FileDao_Impl(this);
        }
        return _fileDao;
      }
    }
  }
}
