/*
 * Stores and reads upload resume records in the "upload" table, one row per local file path,
 * through a single shared instance. A record is saved with insertUpload, read back with
 * queryByFilePath, patched with updateToken or updateContext, and dropped with deleteByFilePath.
 * Every method catches SQLiteException and reports failure as null or -1 instead of throwing.
 */
package com.netease.cloudmusic.core.upload;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import com.netease.cloudmusic.module.transfer.common.BaseTransferDao;

import unnamed.UploadObject;

class UploadDao extends BaseTransferDao {
    private static final UploadDao INSTANCE = new UploadDao();

    private UploadDao() {
    }

    static UploadDao getInstance() {
        return INSTANCE;
    }

    UploadObject queryByFilePath(String filePath) {
        Cursor cursor = null;
        try {
            cursor = getDatabase().rawQuery("SELECT * FROM upload WHERE file_path=?", new String[]{filePath});
            // Only the first matching row is read. The md5 column feeds callbackUrl and the
            // context column feeds fileName, the same pairing insertUpload writes, so a saved
            // object reads back field for field.
            if (cursor.moveToNext()) {
                UploadObject uploadObject = new UploadObject();
                uploadObject.setBucket(cursor.getString(cursor.getColumnIndex("bucket_name")));
                uploadObject.setObjectKey(cursor.getString(cursor.getColumnIndex("object_name")));
                uploadObject.setToken(cursor.getString(cursor.getColumnIndex("token")));
                uploadObject.setResourceId(cursor.getLong(cursor.getColumnIndex("file_id")));
                uploadObject.setCallbackUrl(cursor.getString(cursor.getColumnIndex("md5")));
                uploadObject.setFileName(cursor.getString(cursor.getColumnIndex("context")));
                return uploadObject;
            }
            return null;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return null;
        } finally {
            // Runs on every exit path, including the no-row return and the exception case.
            closeCursor(cursor);
        }
    }

    int insertUpload(String filePath, UploadObject uploadObject) {
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("file_path", filePath);
            contentValues.put("bucket_name", uploadObject.getBucket());
            contentValues.put("object_name", uploadObject.getObjectKey());
            contentValues.put("token", uploadObject.getToken());
            contentValues.put("file_id", Long.valueOf(uploadObject.getResourceId()));
            contentValues.put("md5", uploadObject.getCallbackUrl());
            contentValues.put("context", uploadObject.getFileName());
            // CONFLICT_REPLACE deletes any existing row that collides with a uniqueness constraint
            // before inserting, so saving a record again overwrites it instead of failing; 1 is
            // returned whenever the call does not throw.
            getDatabase().insertWithOnConflict("upload", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
            return 1;
        } catch (SQLiteException e) {
            e.printStackTrace();
            return -1;
        }
    }

    int deleteByFilePath(String filePath) {
        int i = -1;
        try {
            getDatabase().delete("upload", "file_path=?", new String[]{filePath});
            // 1 means the delete ran without error, not that a row existed; deleting an unknown
            // path also gives 1.
            i = 1;
        } catch (SQLiteException e) {
            handleException(e);
            e.printStackTrace();
        }
        return i;
    }

    int updateToken(String filePath, String token) {
        int i = -1;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("token", token);
            // Only the token column changes; a path with no row changes nothing and still returns
            // 1.
            getDatabase().update("upload", contentValues, "file_path=?", new String[]{filePath});
            i = 1;
        } catch (SQLiteException e) {
            handleException(e);
            e.printStackTrace();
        }
        return i;
    }

    int updateContext(String filePath, String context) {
        int i = -1;
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("context", context);
            // Same contract as updateToken, for the context column only.
            getDatabase().update("upload", contentValues, "file_path=?", new String[]{filePath});
            i = 1;
        } catch (SQLiteException e) {
            handleException(e);
            e.printStackTrace();
        }
        return i;
    }

    /**
     * Each call fetches the database from the shared helper rather than keeping one here.
     */
    public SQLiteDatabase getDatabase() {
        return UploadDatabaseHelper.getInstance().getDatabase();
    }
}
