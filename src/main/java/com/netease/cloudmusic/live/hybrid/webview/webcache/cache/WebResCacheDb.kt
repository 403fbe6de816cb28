/*
 * Keeps WebResInfo rows in the webappinfo table of the database from WebResInfoDbHelper, opened
 * lazily on first access. Every read, write and delete goes through openDatabase(), which a
 * subclass may override. SQLiteException is printed and swallowed: a failed query returns null,
 * and a failed save or delete changes nothing.
 */
package com.netease.cloudmusic.live.hybrid.webview.webcache.cache

import android.annotation.SuppressLint
import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteException
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import com.netease.cloudmusic.module.transfer.common.BaseViewModel
import unnamed.WebResInfoDbHelper

class WebResCacheDb(private val context: Context): BaseViewModel() {

    private val database by lazy {
        return@lazy WebResInfoDbHelper(context).getDatabase()
    }

    @SuppressLint("Range")
    private fun readWebResInfo(cursor: Cursor): WebResInfo {
        val webResInfo = WebResInfo()
        webResInfo.resID = cursor.getString(cursor.getColumnIndex("res_id"))
        webResInfo.resVersion = cursor.getString(cursor.getColumnIndex("res_version"))
        webResInfo.fullUrl = cursor.getString(cursor.getColumnIndex("full_url"))
        webResInfo.fullMd5 = cursor.getString(cursor.getColumnIndex("md5"))
        webResInfo.appID = cursor.getString(cursor.getColumnIndex("app_id"))
        webResInfo.state = cursor.getInt(cursor.getColumnIndex("state"))
        webResInfo.isNeedPreload = cursor.getInt(cursor.getColumnIndex("is_pre_load")) == 1
        return webResInfo
    }

    fun deleteResInfos(set: Set<String>) {
        try {
            // Each id is quoted and escaped as an SQL string literal
            val where = "res_id IN (${set.joinToString { DatabaseUtils.sqlEscapeString(it) }})"
            // The where args are null because the ids are already inlined as escaped literals.
            openDatabase().delete("webappinfo", where, null)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
    }

    fun queryResInfo(resId: String): WebResInfo? {
        var cursor: Cursor? = null

        try {
            cursor = openDatabase().rawQuery("SELECT * FROM webappinfo WHERE res_id=?", arrayOf(resId))
            // Only the first matching row is read.
            if (cursor.moveToNext()) {
                return readWebResInfo(cursor)
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            // Runs on the return path and on exceptions alike, so the cursor is released either
            // way.
            closeCursor(cursor)
        }

        return null
    }

    open fun openDatabase() = database

    fun saveResInfo(resInfo: WebResInfo) {
        try {
            val values = ContentValues()
            values.put("res_id", resInfo.resID)
            values.put("res_version", resInfo.resVersion)
            values.put("full_url", resInfo.fullUrl)
            values.put("md5", resInfo.fullMd5)
            values.put("app_id", resInfo.appID)
            values.put("state", resInfo.state)
            // The Boolean is stored as 1 or 0, which matches the == 1 check in readWebResInfo.
            values.put("is_pre_load", resInfo.isNeedPreload)
            // If the row breaks a unique constraint on the table, the old row is replaced rather
            // than the insert failing.
            openDatabase().insertWithOnConflict("webappinfo", null, values, SQLiteDatabase.CONFLICT_REPLACE)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
    }

}
