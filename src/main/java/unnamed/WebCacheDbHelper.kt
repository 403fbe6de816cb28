/*
 * Opens the SQLite database that holds the webappinfo table and hands out one shared writable
 * connection. getDatabase caches the handle under a lock and reopens it when it is closed, going
 * through openWritableDatabase. openWritableDatabase retries lock and disk-full failures for up to
 * ten seconds. onCreate creates the table on first open; onUpgrade does nothing at version 1.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.os.SystemClock

class WebCacheDbHelper(context: Context) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    private var database: SQLiteDatabase? = null

    /**
     * 获取可写DB，保护：如果DB锁定，最多等待10秒
     */
    private fun openWritableDatabase(): SQLiteDatabase {
        val startAt = SystemClock.uptimeMillis()
        do {
            try {
                return writableDatabase
            } catch (e: SQLiteException) {
                // Retries every 200 ms while the error is lock- or full-related and less than
                // 10000 ms have passed: an error 9,900 ms in sleeps and tries again, while one at
                // 10,000 ms is wrapped and thrown. uptimeMillis keeps wall-clock changes from
                // affecting this window.
                if ((isLockedError(e) || e is SQLiteFullException) && SystemClock.uptimeMillis() - startAt < 10000) {
                    SystemClock.sleep(200L)
                } else {
                    throw SQLiteException(
                        String.format("Get writable database %s failed", databaseName),
                        e
                    )
                }
            }
        } while (true)
    }

    private fun isLockedError(e: SQLiteException): Boolean {
        return (e is SQLiteDatabaseLockedException
            || e.cause is SQLiteDatabaseLockedException
            || e.message?.contains("lock") == true)
    }

    @Synchronized
    fun getDatabase(): SQLiteDatabase {
        if (database == null || !database!!.isOpen) {
            database = openWritableDatabase()
        }
        return database!!
    }

    override fun onCreate(db: SQLiteDatabase?) {
        if (db != null) {
            db.execSQL(CREATE_WEB_APP_INFO_TABLE_COMMAND)
        }
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    companion object {
        const val DATABASE_NAME = "web_cache_info.db"
        const val DATABASE_VERSION = 1

        const val CREATE_WEB_APP_INFO_TABLE_COMMAND = ("CREATE TABLE IF NOT EXISTS webappinfo "
                + "("
                + "res_id VARCHAR, "
                + "res_version VARCHAR, "
                + "md5 VARCHAR, "
                + "full_url VARCHAR, "
                + "app_id VARCHAR, "
                + "state INTEGER, "
                + "is_pre_load, INTEGER"
                + ")")

    }
}
