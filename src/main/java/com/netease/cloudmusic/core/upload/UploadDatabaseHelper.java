package com.netease.cloudmusic.core.upload;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.netease.cloudmusic.common.ApplicationWrapper;

/**
 * The database of resumable uploads: one "upload" table, a row per local file (file_path is
 * unique), holding the bucket, object name, token and resource id of its upload, and the callback
 * url (md5 column) and file name (context column) as UploadDao writes them.
 */
class UploadDatabaseHelper extends SQLiteOpenHelper {
    private static volatile UploadDatabaseHelper instance;

    private UploadDatabaseHelper() {
        super(ApplicationWrapper.getInstance(), "upload.db", null, 1);
    }

    static UploadDatabaseHelper getInstance() {
        if (instance == null) {
            synchronized (UploadDatabaseHelper.class) {
                if (instance == null) {
                    instance = new UploadDatabaseHelper();
                }
            }
        }
        return instance;
    }

    SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS upload (file_path TEXT PRIMARY KEY, bucket_name TEXT, "
                + "object_name TEXT, token TEXT, file_id INTEGER, md5 TEXT, context TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
