/*
 * Stores publish drafts in the publishDraftEntity table through Room. insertDraft writes a whole
 * entity with INSERT OR REPLACE, and deleteDraft removes the row that matches both an id and a
 * business type. Both statements are built once in the constructor. Each write runs inside an
 * explicit database transaction via CoroutinesRoom.execute, and its suspend result goes back
 * through the given Continuation. The insertion adapter maps entity getters to nine positional
 * placeholders, converting the resource data to JSON and the state to an integer first.
 */
package com.netease.cloudmusic.core.publish.base;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.cloudmusic.core.publish.base.data.PublishDraftState;

import java.util.concurrent.Callable;

import unnamed.PublishDraftDao;
import unnamed.PublishResConverters;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class PublishDraftDaoImpl implements PublishDraftDao {
    private final RoomDatabase database;
    /**
     * Reused for every insert. Its bind positions must follow the column list in createQuery
     * exactly, from 1 for data_json to 9 for auto_save.
     */
    private final EntityInsertionAdapter<PublishDraftEntity> insertionAdapter;
    /**
     * Pooled delete statement: each acquire must be paired with a release so the compiled
     * statement can be reused.
     */
    private final SharedSQLiteStatement deleteStatement;

    public PublishDraftDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        this.insertionAdapter = new EntityInsertionAdapter<PublishDraftEntity>(roomDatabase) {

            @Override // androidx.room.EntityInsertionAdapter
            public void bind(SupportSQLiteStatement supportSQLiteStatement, PublishDraftEntity publishDraftEntity) {
                // Each nullable getter is checked so that a missing value is bound as SQL NULL
                // instead of a string.
                if (publishDraftEntity.getDataJson() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, publishDraftEntity.getDataJson());
                }
                // Resource data is converted to JSON by PublishResConverters before binding, and a
                // null result stores NULL in res_data.
                String json2 = PublishResConverters.toJson2(publishDraftEntity.getResData());
                if (json2 == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, json2);
                }
                // The table declares id, user_id, biz_type and sub_biz_type NOT NULL, so binding
                // null at positions 3 to 6 makes SQLite reject the row with a constraint error.
                if (publishDraftEntity.getId() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, publishDraftEntity.getId());
                }
                if (publishDraftEntity.getUserId() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, publishDraftEntity.getUserId());
                }
                if (publishDraftEntity.getBizType() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, publishDraftEntity.getBizType());
                }
                if (publishDraftEntity.getSubBizType() == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, publishDraftEntity.getSubBizType());
                }
                // The last three columns are primitives: update_ts as the raw long, state through
                // PublishDraftState's toDbValue mapping, and auto_save as 1 for true and 0 for
                // false.
                supportSQLiteStatement.bindLong(7, publishDraftEntity.getUpdateTime());
                supportSQLiteStatement.bindLong(8, PublishDraftState.Companion.toDbValue(publishDraftEntity.getState()));
                supportSQLiteStatement.bindLong(9, publishDraftEntity.getAutoSave() ? 1 : 0);
            }

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // OR REPLACE makes an insert with an existing id overwrite that draft, so
                // insertDraft also acts as an update.
                return "INSERT OR REPLACE INTO `publishDraftEntity` (`data_json`,`res_data`,`id`,`user_id`,`biz_type`,`sub_biz_type`,`update_ts`,`state`,`auto_save`) VALUES (?,?,?,?,?,?,?,?,?)";
            }
        };
        this.deleteStatement = new SharedSQLiteStatement(roomDatabase) {

            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Both keys must match, so a row with the right id but a different biz_type is
                // left in place.
                return "delete from publishDraftEntity where id = ? and biz_type = ?";
            }
        };
    }

    @Override // unnamed.PublishDraftDao
    public Object insertDraft(final PublishDraftEntity publishDraftEntity, Continuation<? super Unit> resultContinuation) {
        // The true flag marks the work as transactional, so Room runs the callable on its
        // transaction executor.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                PublishDraftDaoImpl.this.database.beginTransaction();
                // setTransactionSuccessful is reached only if insert returns normally. On an
                // exception, endTransaction in the finally block rolls the insert back and the
                // exception reaches the caller.
                try {
                    PublishDraftDaoImpl.this.insertionAdapter.insert(publishDraftEntity);
                    PublishDraftDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PublishDraftDaoImpl.this.database.endTransaction();
                }
            }
        }, resultContinuation);
    }

    @Override // unnamed.PublishDraftDao
    public Object deleteDraft(final String bizType, final String id, Continuation<? super Unit> resultContinuation) {
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {

            @Override // java.util.concurrent.Callable
            public Unit call() throws Exception {
                SupportSQLiteStatement acquire = PublishDraftDaoImpl.this.deleteStatement.acquire();
                String idArg = id;
                if (idArg == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, idArg);
                }
                String bizTypeArg = bizType;
                if (bizTypeArg == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, bizTypeArg);
                }
                // Binding happens before the transaction starts. The finally block ends the
                // transaction first and then returns the statement to the pool, so it is released
                // even when the delete throws.
                PublishDraftDaoImpl.this.database.beginTransaction();
                try {
                    // A pair that matches no row is not an error, and the affected-row count is
                    // discarded.
                    acquire.executeUpdateDelete();
                    PublishDraftDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    PublishDraftDaoImpl.this.database.endTransaction();
                    PublishDraftDaoImpl.this.deleteStatement.release(acquire);
                }
            }
        }, resultContinuation);
    }
}
