/*
 * Room database implementation holding one table, maleUserReward, keyed by accId. createOpenHelper
 * builds a RoomOpenHelper whose delegate creates, drops, opens and validates that schema at
 * version 1, and the base class uses the resulting helper for all reads and writes.
 * createInvalidationTracker watches the same table, clearAllTables empties it, and rewardDao
 * lazily creates the one MaleRewardDao_Impl that issues queries against this instance.
 */
package com.netease.bae.message.impl.external.malerewards;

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

import unnamed.MaleUserRewardDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MaleRewardBase_Impl extends MaleRewardBase {
  // volatile so the unsynchronized first check in rewardDao sees a fully constructed DAO published
  // by another thread.
  private volatile MaleUserRewardDao _maleUserRewardDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. The two hash strings passed after the delegate are
    // compared with the hash stored in room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nine columns, all NOT NULL; accId is the only primary-key column, so the table holds at
        // most one row per accId.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `maleUserReward` (`accId` TEXT NOT NULL, `content` TEXT NOT NULL, `lastSaveTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `seconds` INTEGER NOT NULL, `point` TEXT NOT NULL, `taskType` TEXT NOT NULL, `mineId` TEXT NOT NULL, `timeCount` INTEGER NOT NULL, PRIMARY KEY(`accId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores this schema's identity hash, which Room later reads back to check that the
        // file matches the expected schema.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '21f01957367f1c408bb9f53fe9c809b1')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Used for destructive migration; registered callbacks are notified after the table has
        // been dropped.
        _db.execSQL("DROP TABLE IF EXISTS `maleUserReward`");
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
        // mDatabase must be assigned and the invalidation tracker initialized before user
        // callbacks run, so a callback that queries already sees a working database.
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
        // Removes full-text-search sync triggers before migrating; this schema declares no FTS
        // tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Describes the expected table. Each column lists its SQL type, a NOT NULL flag and its
        // primary-key position, where 1 marks accId as the first key column and 0 means not part
        // of the key.
        final HashMap<String, TableInfo.Column> _columnsMaleUserReward = new HashMap<String, TableInfo.Column>(9);
        _columnsMaleUserReward.put("accId", new TableInfo.Column("accId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaleUserReward.put("content", new TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaleUserReward.put("lastSaveTime", new TableInfo.Column("lastSaveTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaleUserReward.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaleUserReward.put("seconds", new TableInfo.Column("seconds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaleUserReward.put("point", new TableInfo.Column("point", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaleUserReward.put("taskType", new TableInfo.Column("taskType", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaleUserReward.put("mineId", new TableInfo.Column("mineId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMaleUserReward.put("timeCount", new TableInfo.Column("timeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMaleUserReward = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMaleUserReward = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMaleUserReward = new TableInfo("maleUserReward", _columnsMaleUserReward, _foreignKeysMaleUserReward, _indicesMaleUserReward);
        // Reads the table as it exists in the file. Any difference in columns, types, nullability,
        // keys, foreign keys or indices fails validation, with a message showing expected versus
        // found.
        final TableInfo _existingMaleUserReward = TableInfo.read(_db, "maleUserReward");
        if (! _infoMaleUserReward.equals(_existingMaleUserReward)) {
          return new RoomOpenHelper.ValidationResult(false, "maleUserReward(com.netease.bae.message.impl.external.MaleUserReward).\n"
                  + " Expected:\n" + _infoMaleUserReward + "\n"
                  + " Found:\n" + _existingMaleUserReward);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "21f01957367f1c408bb9f53fe9c809b1", "f14523894f0e41619d52891f74525918");
    // The file name comes from the configuration, and the configuration's open-helper factory
    // chooses the concrete SQLite implementation.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only maleUserReward is tracked, with no shadow tables or views, so invalidation observers
    // react to writes to that one table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "maleUserReward");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete, checkpoint and VACUUM below block
    // on disk I/O.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // If the DELETE throws, setTransactionSuccessful is skipped and endTransaction rolls the
      // deletion back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `maleUserReward`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint writes pending pages into the main file.
      // VACUUM then compacts the file, but only when no outer transaction is open, since SQLite
      // rejects VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Maps the DAO to the converters it needs; MaleRewardDao_Impl.getConverters returns an empty
    // list.
    _typeConvertersMap.put(MaleUserRewardDao.class, MaleRewardDao_Impl.getConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    // No auto-migration specs are declared, so the set is empty.
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist for this version-1 schema.
    return Arrays.asList();
  }

  @Override
  public MaleUserRewardDao rewardDao() {
    // Double-checked locking: once the DAO exists, the fast path skips the lock, and the second
    // check inside synchronized stops two racing threads from each creating one.
    if (_maleUserRewardDao != null) {
      return _maleUserRewardDao;
    } else {
      synchronized(this) {
        if(_maleUserRewardDao == null) {
          _maleUserRewardDao = new MaleRewardDao_Impl(this);
        }
        return _maleUserRewardDao;
      }
    }
  }
}
