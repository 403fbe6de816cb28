/*
 * Room DAO for CallingInvite rows, with both methods run as coroutines through
 * CoroutinesRoom.execute. insert writes one row inside a transaction using a prepared INSERT OR
 * REPLACE, so a row with the same id is overwritten. queryInvites builds its SQL at call time,
 * with one placeholder per id. It binds the ids and then the userId, and maps each cursor row back
 * to a CallingInvite.
 */
package com.netease.bae.message.impl.session.calling;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.netease.bae.message.impl.session.meta.CallingInvite;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import com.netease.bae.message.impl.session.calling.CallingInviteDao;
import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class CallingInviteDao_Impl implements CallingInviteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CallingInvite> __insertionAdapterOfCallingInvite;

  public CallingInviteDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The statement is compiled once per DAO and rebound for each entity.
    this.__insertionAdapterOfCallingInvite = new EntityInsertionAdapter<CallingInvite>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `callingInvite` (`id`,`userId`,`inviteTime`) VALUES (?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CallingInvite value) {
        // Nulls are bound as NULL, but the table declares id and userId NOT NULL, so such an
        // insert fails with a constraint error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        stmt.bindLong(3, value.getInviteTime());
      }
    };
  }

  @Override
  public Object insert(final CallingInvite invite, final Continuation<? super Unit> resultContinuation) {
    // true runs the block on Room's transaction executor; the explicit begin and end make the
    // insert commit or roll back as one.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCallingInvite.insert(invite);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, resultContinuation);
  }

  @Override
  public Object queryInvites(final List<String> ids, final String userId,
      final Continuation<? super List<CallingInvite>> continuation) {
    // For ids ["a", "b"] this yields "... where id in (?,?) and userId = ?" with 3 arguments and
    // userId at index 3.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("select * from callingInvite where id in (");
    // An empty list gives "in ()", which SQLite accepts and treats as matching nothing, so the
    // result is an empty list.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") and userId = ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    // Taken from Room's shared query pool and released in the finally below; it must not be used
    // after release.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // userId always takes the slot after the last id, whatever the loop above bound.
    _argIndex = 1 + _inputSize;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Lets cancelling the calling coroutine abort the running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CallingInvite>>() {
      @Override
      public List<CallingInvite> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are looked up by name once, and a missing column throws instead of reading the
          // wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfInviteTime = CursorUtil.getColumnIndexOrThrow(_cursor, "inviteTime");
          final List<CallingInvite> _result = new ArrayList<CallingInvite>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpId = _cursor.isNull(_cursorIndexOfId) ? null : _cursor.getString(_cursorIndexOfId);
            final String _tmpUserId = _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId);
            // inviteTime is NOT NULL, so it is read without a null check.
            final long _tmpInviteTime = _cursor.getLong(_cursorIndexOfInviteTime);
            _result.add(new CallingInvite(_tmpId, _tmpUserId, _tmpInviteTime));
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Reported to the database's converter map; this DAO uses no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
