/*
 * SQLite helper for a web resource info table. getDatabase caches one writable connection and
 * reopens it once it is closed. Opening retries lock and disk-full errors every 200 ms for about
 * 10 s, then gives up with a wrapped exception.
 */
package unnamed

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteDatabaseLockedException
import android.database.sqlite.SQLiteException
import android.database.sqlite.SQLiteFullException
import android.database.sqlite.SQLiteOpenHelper
import android.os.SystemClock

internal class WebResInfoDbHelper(context: Context) : SQLiteOpenHelper(context,
    DB_NAME, null, DB_VERSION) {

    private var database: SQLiteDatabase? = null

    /**
     * E.g. a lock held for 450 ms fails at 0, 200 and 400 ms and succeeds near 600 ms; other
     * SQLite errors are wrapped and thrown at once.
     */
    private fun openWritableDatabase(): SQLiteDatabase {
        val startTime = SystemClock.uptimeMillis()
        while (true) {
            try {
                return writableDatabase
            } catch (e: SQLiteException) {
                if (isLockException(e) || e is SQLiteFullException) {
                    // The timeout is checked before sleeping, so the last try can land up to one
                    // interval past 10 s.
                    if (SystemClock.uptimeMillis() - startTime < WAIT_TIMEOUT) {
                        SystemClock.sleep(WAIT_INTERVAL)
                        continue
                    }
                }
                throw SQLiteException(String.format("Get writable database %s failed", databaseName), e)
            }
        }
    }

    private fun isLockException(e: SQLiteException): Boolean {
        // Also matches any message containing "lock", which catches lock errors raised as a plain
        // SQLiteException.
        return e is SQLiteDatabaseLockedException ||
            e.cause is SQLiteDatabaseLockedException ||
            e.message?.contains("lock") == true
    }

    /**
     * Synchronized so concurrent callers share one open and one cached connection.
     */
    @Synchronized
    fun getDatabase(): SQLiteDatabase {
        var db = database
        if (db == null || !db.isOpen) {
            db = openWritableDatabase()
            database = db
        }
        return db
    }

    override fun onCreate(db: SQLiteDatabase?) {
        // SQLiteOpenHelper calls this only when the database file is first created at DB_VERSION.
        db?.execSQL("CREATE TABLE IF NOT EXISTS webappinfo (res_id VARCHAR PRIMARY KEY, res_version VARCHAR, md5 VARCHAR, full_url VARCHAR, app_id VARCHAR, state INTEGER, is_pre_load, INTEGER)")
    }

    override fun onUpgrade(db: SQLiteDatabase?, oldVersion: Int, newVersion: Int) {

    }

    companion object {
        private const val DB_VERSION = 1
        private const val DB_NAME = "multi_web_res_info.db"
        private const val WAIT_INTERVAL = 200L
        private const val WAIT_TIMEOUT = 10_000L
    }
}
