/*
 * Data access for the maleUserReward table: insert upserts a whole MaleUserReward, deleteByAccId
 * removes one account's row, and queryMaleReward loads at most one row matching both accId and
 * mineId. Each method hands a Callable to CoroutinesRoom.execute together with the Continuation
 * and returns its result, so callers suspend until the work finishes. The insert adapter and the
 * delete statement are built once in the constructor and reused by every call on the shared
 * RoomDatabase.
 */
package com.netease.bae.message.impl.external.malerewards;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.bae.message.impl.external.MaleUserReward;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import unnamed.MaleUserRewardDao;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MaleRewardDao_Impl implements MaleUserRewardDao {
  private final RoomDatabase __db;

  // Compiled once per DAO and reused; binds the nine columns in the order of its INSERT column
  // list.
  private final EntityInsertionAdapter<MaleUserReward> __insertionAdapterOfMaleUserReward;

  // Shared prepared statement; acquire and release let calls reuse one compiled statement instead
  // of preparing a new one each time.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByAccId;

  public MaleRewardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMaleUserReward = new EntityInsertionAdapter<MaleUserReward>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR REPLACE with accId as the primary key replaces the whole existing row.
        // Example: saving ("a", mineId "m1") and then ("a", mineId "m2") leaves only the "m2" row.
        return "INSERT OR REPLACE INTO `maleUserReward` (`accId`,`content`,`lastSaveTime`,`endTime`,`seconds`,`point`,`taskType`,`mineId`,`timeCount`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MaleUserReward value) {
        // Bind indexes 1 to 9 follow the column list above; a null string property is bound as SQL
        // NULL rather than skipped.
        if (value.getAccId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getAccId());
        }
        if (value.getContent() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getContent());
        }
        // Numeric columns have no null branch and are bound directly as longs.
        stmt.bindLong(3, value.getLastSaveTime());
        stmt.bindLong(4, value.getEndTime());
        stmt.bindLong(5, value.getSeconds());
        if (value.getPoint() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPoint());
        }
        if (value.getTaskType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTaskType());
        }
        if (value.getMineId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMineId());
        }
        stmt.bindLong(9, value.getTimeCount());
      }
    };
    this.__preparedStmtOfDeleteByAccId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "delete from maleUserReward where accId = ?";
        return _query;
      }
    };
  }

  @Override
  public Object insert(final MaleUserReward user,
      Continuation<? super Unit> resume) {
    // true selects Room's transaction dispatcher; the explicit begin and end below wrap the single
    // insert.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfMaleUserReward.insert(user);
          // Reached only when the insert did not throw; otherwise endTransaction rolls back and
          // the exception resumes the caller.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, resume);
  }

  @Override
  public Object deleteByAccId(final String accId, Continuation<? super Unit> resume) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Arguments are bound before the transaction starts, and the statement is released in
        // finally so it returns to the shared slot even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByAccId.acquire();
        int _argIndex = 1;
        // A null accId binds NULL, and because accId = NULL is never true in SQL, no row is
        // deleted.
        if (accId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, accId);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteByAccId.release(_stmt);
        }
      }
    }, resume);
  }

  @Override
  public Object queryMaleReward(final String accId, final String mineId,
      Continuation<? super MaleUserReward> resume) {
    // Both conditions must match. A row saved with accId "a" and mineId "m1" is returned for ("a",
    // "m1"), but ("a", "m2") gives null.
    final String _sql = "select * from maleUserReward where accId = ? and mineId = ?";
    // Pooled query object with two bind slots; it is released in the callable's finally block
    // after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (accId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, accId);
    }
    _argIndex = 2;
    if (mineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, mineId);
    }
    // Passed to CoroutinesRoom.execute so cancelling the calling coroutine can cancel the running
    // query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false: a plain read that is not wrapped in a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<MaleUserReward>() {
      @Override
      public MaleUserReward call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the order of select * does not matter; a missing
          // column throws.
          final int _cursorIndexOfAccId = CursorUtil.getColumnIndexOrThrow(_cursor, "accId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfLastSaveTime = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSaveTime");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "seconds");
          final int _cursorIndexOfPoint = CursorUtil.getColumnIndexOrThrow(_cursor, "point");
          final int _cursorIndexOfTaskType = CursorUtil.getColumnIndexOrThrow(_cursor, "taskType");
          final int _cursorIndexOfMineId = CursorUtil.getColumnIndexOrThrow(_cursor, "mineId");
          final int _cursorIndexOfTimeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "timeCount");
          final MaleUserReward _result;
          // Only the first row is mapped; since accId is the primary key, at most one row can
          // match anyway.
          if(_cursor.moveToFirst()) {
            final String _tmpAccId;
            if (_cursor.isNull(_cursorIndexOfAccId)) {
              _tmpAccId = null;
            } else {
              _tmpAccId = _cursor.getString(_cursorIndexOfAccId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final long _tmpLastSaveTime;
            _tmpLastSaveTime = _cursor.getLong(_cursorIndexOfLastSaveTime);
            final long _tmpEndTime;
            _tmpEndTime = _cursor.getLong(_cursorIndexOfEndTime);
            final int _tmpSeconds;
            _tmpSeconds = _cursor.getInt(_cursorIndexOfSeconds);
            final String _tmpPoint;
            if (_cursor.isNull(_cursorIndexOfPoint)) {
              _tmpPoint = null;
            } else {
              _tmpPoint = _cursor.getString(_cursorIndexOfPoint);
            }
            final String _tmpTaskType;
            if (_cursor.isNull(_cursorIndexOfTaskType)) {
              _tmpTaskType = null;
            } else {
              _tmpTaskType = _cursor.getString(_cursorIndexOfTaskType);
            }
            final String _tmpMineId;
            if (_cursor.isNull(_cursorIndexOfMineId)) {
              _tmpMineId = null;
            } else {
              _tmpMineId = _cursor.getString(_cursorIndexOfMineId);
            }
            // The constructor takes eight values. timeCount is not among them, so it is read next
            // and set through its setter.
            _result = new MaleUserReward(_tmpAccId,_tmpContent,_tmpLastSaveTime,_tmpEndTime,_tmpSeconds,_tmpPoint,_tmpTaskType,_tmpMineId);
            final int _tmpTimeCount;
            _tmpTimeCount = _cursor.getInt(_cursorIndexOfTimeCount);
            _result.setTimeCount(_tmpTimeCount);
          } else {
            // With no matching row, the caller resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the query returned to the pool whether mapping succeeds or
          // throws, so _statement must not be used after this.
          _cursor.close();
          _statement.release();
        }
      }
    }, resume);
  }

  public static List<Class<?>> getConverters() {
    // This DAO relies on no type converters, which is what MaleRewardBase_Impl registers for it.
    return Collections.emptyList();
  }
}
