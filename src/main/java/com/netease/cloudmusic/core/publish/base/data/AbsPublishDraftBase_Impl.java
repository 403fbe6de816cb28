/*
 * Implements a Room database with one table, publishDraftEntity, and hands out a single shared
 * draft DAO. createOpenHelper supplies a lifecycle delegate at schema version 1 that creates,
 * drops, validates and opens the table, and it forwards create, open and destructive-migration
 * events to the registered callbacks. createInvalidationTracker watches the same table, and
 * clearAllTables empties it and compacts the file. The DAO is created on first request and reused
 * afterwards, bound to this database instance.
 */
package com.netease.cloudmusic.core.publish.base.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.netease.cloudmusic.core.publish.base.PublishDraftDaoImpl;

import java.util.HashMap;
import java.util.HashSet;

import unnamed.PublishDraftDao;

public final class AbsPublishDraftBase_Impl extends AbsPublishDraftBase {
    /**
     * Volatile so that the unsynchronized fast-path read in getPublishDraftDao sees a fully
     * constructed instance.
     */
    private volatile PublishDraftDao draftDao;

    @Override // androidx.room.RoomDatabase
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The delegate's version 1 is the schema version that RoomOpenHelper works against when it
        // creates, upgrades or opens the file.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new RoomOpenHelper.Delegate(1) {

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void createAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Only data_json and res_data accept NULL. This must stay in step with the column
                // map in onValidateSchema, or validation fails on every open.
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS `publishDraftEntity` (`data_json` TEXT, `res_data` TEXT, `id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `biz_type` TEXT NOT NULL, `sub_biz_type` TEXT NOT NULL, `update_ts` INTEGER NOT NULL, `state` INTEGER NOT NULL, `auto_save` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                supportSQLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The identity string written here is the same as the first string passed to
                // RoomOpenHelper at the end of this call.
                supportSQLiteDatabase.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '79c09a80c17be9d5898924aa4af978fd')");
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void dropAllTables(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Runs on destructive migration: the table is dropped and each registered callback
                // gets onDestructiveMigration with the same database handle.
                supportSQLiteDatabase.execSQL("DROP TABLE IF EXISTS `publishDraftEntity`");
                if (AbsPublishDraftBase_Impl.this.mCallbacks != null) {
                    int size = AbsPublishDraftBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AbsPublishDraftBase_Impl.this.mCallbacks.get(i)).onDestructiveMigration(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onCreate(SupportSQLiteDatabase supportSQLiteDatabase) {
                if (AbsPublishDraftBase_Impl.this.mCallbacks != null) {
                    int size = AbsPublishDraftBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AbsPublishDraftBase_Impl.this.mCallbacks.get(i)).onCreate(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onOpen(SupportSQLiteDatabase supportSQLiteDatabase) {
                // The opened handle is stored first so the invalidation tracker and the callbacks
                // that follow see this database as the current one.
                AbsPublishDraftBase_Impl.this.mDatabase = supportSQLiteDatabase;
                AbsPublishDraftBase_Impl.this.internalInitInvalidationTracker(supportSQLiteDatabase);
                if (AbsPublishDraftBase_Impl.this.mCallbacks != null) {
                    int size = AbsPublishDraftBase_Impl.this.mCallbacks.size();
                    for (int i = 0; i < size; i++) {
                        ((RoomDatabase.Callback) AbsPublishDraftBase_Impl.this.mCallbacks.get(i)).onOpen(supportSQLiteDatabase);
                    }
                }
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Builds the expected table shape to compare with what is on disk. Each Column
                // gives a name, an SQL type, a NOT NULL flag, a primary-key position (1 only for
                // id, 0 for the rest) and no default value.
                HashMap hashMap = new HashMap(9);
                hashMap.put("data_json", new TableInfo.Column("data_json", "TEXT", false, 0, null, 1));
                hashMap.put("res_data", new TableInfo.Column("res_data", "TEXT", false, 0, null, 1));
                hashMap.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                hashMap.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, 1));
                hashMap.put("biz_type", new TableInfo.Column("biz_type", "TEXT", true, 0, null, 1));
                hashMap.put("sub_biz_type", new TableInfo.Column("sub_biz_type", "TEXT", true, 0, null, 1));
                hashMap.put("update_ts", new TableInfo.Column("update_ts", "INTEGER", true, 0, null, 1));
                hashMap.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, 1));
                hashMap.put("auto_save", new TableInfo.Column("auto_save", "INTEGER", true, 0, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected on the
                // table.
                TableInfo tableInfo = new TableInfo("publishDraftEntity", hashMap, new HashSet(0), new HashSet(0));
                TableInfo read = TableInfo.read(supportSQLiteDatabase, "publishDraftEntity");
                // Any difference fails validation. For example, a file where user_id allows NULL
                // would not be equal, and the message would list both the expected and the found
                // shapes.
                if (tableInfo.equals(read)) {
                    return new RoomOpenHelper.ValidationResult(true, null);
                }
                return new RoomOpenHelper.ValidationResult(false, "publishDraftEntity(com.netease.cloudmusic.core.publish.base.PublishDraftEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPostMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
            }

            @Override // androidx.room.RoomOpenHelper.Delegate
            public void onPreMigrate(SupportSQLiteDatabase supportSQLiteDatabase) {
                // Full-text-search sync triggers are removed before any migration step runs.
                DBUtil.dropFtsSyncTriggers(supportSQLiteDatabase);
            }
        }, "79c09a80c17be9d5898924aa4af978fd", "37020badde915f3095f4471f16e6c76c");
        // The helper is built from the configuration's factory with the database name and this
        // RoomOpenHelper as its callback, so the delegate above handles create, upgrade and open.
        SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context);
        builder.name(databaseConfiguration.name).callback(roomOpenHelper);
        return databaseConfiguration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override // androidx.room.RoomDatabase
    protected InvalidationTracker createInvalidationTracker() {
        // The empty shadow-table and view maps leave publishDraftEntity as the only observed
        // table.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "publishDraftEntity");
    }

    @Override // androidx.room.RoomDatabase
    public void clearAllTables() {
        // Throws if called on the main thread, because the delete, checkpoint and VACUUM below all
        // block.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // The delete runs in a transaction. Afterwards a full WAL checkpoint runs, and VACUUM
            // runs only if no outer transaction is still open on this connection, since SQLite
            // refuses VACUUM inside a transaction.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `publishDraftEntity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // com.netease.cloudmusic.core.publish.base.data.AbsPublishDraftBase
    public PublishDraftDao getPublishDraftDao() {
        PublishDraftDao publishDraftDao;
        // Double-checked locking: the first read avoids taking the lock once the DAO exists, and
        // the second check inside synchronized stops two threads from each building one.
        if (this.draftDao != null) {
            return this.draftDao;
        }
        synchronized (this) {
            if (this.draftDao == null) {
                this.draftDao = new PublishDraftDaoImpl(this);
            }
            publishDraftDao = this.draftDao;
        }
        return publishDraftDao;
    }
}
