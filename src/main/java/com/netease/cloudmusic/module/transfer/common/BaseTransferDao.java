package com.netease.cloudmusic.module.transfer.common;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

/**
 * Base of the transfer tables' access objects: each gives its database, and shares the cursor
 * closing and the logging of failed statements.
 */
public abstract class BaseTransferDao {

    public abstract SQLiteDatabase getDatabase();

    protected void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    protected void handleException(SQLiteException e) {
        Log.w(getClass().getSimpleName(), "statement failed", e);
    }
}
