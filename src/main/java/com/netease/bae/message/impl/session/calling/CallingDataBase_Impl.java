/*
 * Room database implementation for schema version 1, holding the single table callingInvite.
 * createOpenHelper gives Room a delegate that creates the table and the room_master_table identity
 * row, checks on open that the stored table matches the expected columns, and forwards lifecycle
 * events to registered callbacks. The invalidation tracker watches only callingInvite.
 * callingInviteDao lazily creates one shared CallingInviteDao_Impl bound to this database.
 */
package com.netease.bae.message.impl.session.calling;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.netease.bae.message.impl.session.calling.CallingInviteDao;

public final class CallingDataBase_Impl extends CallingDataBase {
  /**
   * volatile so the double-checked initialisation in callingInviteDao publishes a fully built DAO
   * to other threads.
   */
  private volatile CallingInviteDao _callingInviteDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // 1 is the schema version; a database file at another version needs a migration or a
    // destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is the primary key, so a second row with the same id conflicts; all three columns
        // reject NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `callingInvite` (`id` TEXT NOT NULL, `userId` TEXT NOT NULL, `inviteTime` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room keeps this hash in row 42 and compares it with the first hash argument below to
        // tell whether the file matches this schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7551229e67def578aec8a01cc7438aff')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used by destructive migration; callbacks are notified after the table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `callingInvite`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database and tracker are set before user callbacks run, so those callbacks can
        // already query with change tracking.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected layout: id at primary-key position 1, the others at 0, with no foreign keys or
        // indices. A mismatch returns a failed result listing both layouts, which RoomOpenHelper
        // turns into an error on open.
        final HashMap<String, TableInfo.Column> _columnsCallingInvite = new HashMap<String, TableInfo.Column>(3);
        _columnsCallingInvite.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallingInvite.put("userId", new TableInfo.Column("userId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCallingInvite.put("inviteTime", new TableInfo.Column("inviteTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCallingInvite = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCallingInvite = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCallingInvite = new TableInfo("callingInvite", _columnsCallingInvite, _foreignKeysCallingInvite, _indicesCallingInvite);
        final TableInfo _existingCallingInvite = TableInfo.read(_db, "callingInvite");
        if (! _infoCallingInvite.equals(_existingCallingInvite)) {
          return new RoomOpenHelper.ValidationResult(false, "callingInvite(com.netease.bae.message.impl.session.meta.CallingInvite).\n"
                  + " Expected:\n" + _infoCallingInvite + "\n"
                  + " Found:\n" + _existingCallingInvite);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "7551229e67def578aec8a01cc7438aff", "1bd6aa29919b001979685edb9994b41a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views, so only writes to callingInvite notify observers.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "callingInvite");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. Rows are deleted in one transaction; afterwards the WAL is
    // checkpointed and VACUUM reclaims space. VACUUM is skipped inside an outer transaction
    // because SQLite refuses it there.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `callingInvite`");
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
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // The DAO needs no type converters, so its list is empty.
    _typeConvertersMap.put(CallingInviteDao.class, CallingInviteDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist at this version.
    List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  public CallingInviteDao callingInviteDao() {
    // Lock-free fast path; the second null check inside the lock stops two threads from each
    // creating a DAO.
    if (_callingInviteDao != null) {
      return _callingInviteDao;
    } else {
      synchronized(this) {
        if(_callingInviteDao == null) {
          _callingInviteDao = new CallingInviteDao_Impl(this);
        }
        return _callingInviteDao;
      }
    }
  }
}
