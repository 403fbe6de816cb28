/*
 * Maps WebResInfo to and from the webappinfo table. Every lookup goes through query and read,
 * which copy one row's columns into a fresh WebResInfo, and writes delete by res_id or app_id. A
 * write that throws SQLiteException is printed and abandoned.
 */
package com.netease.cloudmusic.core.webcache.res.cache

import android.annotation.SuppressLint
import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteException
import com.netease.cloudmusic.core.webcache.vo.WebResInfo
import unnamed.WebCacheDbHelper

/**
 * The stored resource records, one row of the webappinfo table per resource id. Database errors
 * are printed and read as no rows.
 */
class ResourceStore(private val helper: WebCacheDbHelper) {

    /**
     * Every stored record, read afresh on each access.
     */
    val resInfos: List<WebResInfo>
        get() = query(null, null)

    /**
     * Null when no row matches; if several rows match, only the first is taken.
     */
    fun getResInfo(resId: String): WebResInfo? = query("res_id=?", arrayOf(resId)).firstOrNull()

    /**
     * A record replaces the one stored under the same resource id.
     */
    fun saveResInfo(resInfo: WebResInfo) {
        // A record with no resource id is not stored.
        val resId = resInfo.resID ?: return
        try {
            val db = helper.getDatabase()
            val values = ContentValues()
            values.put("res_id", resId)
            values.put("res_version", resInfo.resVersion)
            values.put("full_url", resInfo.fullUrl)
            values.put("md5", resInfo.fullMd5)
            values.put("app_id", resInfo.appID)
            values.put("state", resInfo.state)
            values.put("is_pre_load", if (resInfo.isNeedPreload) 1 else 0)
            // The delete and insert share a transaction, so a failed insert rolls back the delete
            // and the old record stays.
            db.beginTransaction()
            try {
                db.delete(TABLE, "res_id=?", arrayOf(resId))
                db.insert(TABLE, null, values)
                db.setTransactionSuccessful()
            } finally {
                db.endTransaction()
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
    }

    fun removeResources(resIds: Set<String>) {
        if (resIds.isEmpty()) return
        try {
            val db = helper.getDatabase()
            // Runs one delete per id; an exception stops the loop, and the ids deleted before it
            // stay removed.
            resIds.forEach { db.delete(TABLE, "res_id=?", arrayOf(it)) }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
    }

    /**
     * Deletes the records of the app and gives back their resource ids.
     */
    fun removeApp(appId: String): Set<String> {
        // The ids are read before the delete so they can be returned; a failed read gives an empty
        // set while the delete still runs.
        val ids = query("app_id=?", arrayOf(appId)).mapNotNull { it.resID }.toSet()
        try {
            helper.getDatabase().delete(TABLE, "app_id=?", arrayOf(appId))
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
        return ids
    }

    fun clear() {
        try {
            helper.getDatabase().delete(TABLE, null, null)
        } catch (e: SQLiteException) {
            e.printStackTrace()
        }
    }

    /**
     * A null selection and args match every row.
     */
    private fun query(selection: String?, args: Array<String>?): List<WebResInfo> {
        val list = ArrayList<WebResInfo>()
        var cursor: Cursor? = null
        try {
            cursor = helper.getDatabase().query(TABLE, null, selection, args, null, null, null)
            while (cursor.moveToNext()) {
                list.add(read(cursor))
            }
        } catch (e: SQLiteException) {
            e.printStackTrace()
        } finally {
            // The cursor is closed on every path; it is still null when the query call itself
            // throws.
            cursor?.close()
        }
        return list
    }

    @SuppressLint("Range")
    private fun read(cursor: Cursor): WebResInfo {
        val info = WebResInfo()
        info.resID = cursor.getString(cursor.getColumnIndex("res_id"))
        info.resVersion = cursor.getString(cursor.getColumnIndex("res_version"))
        info.fullUrl = cursor.getString(cursor.getColumnIndex("full_url"))
        info.fullMd5 = cursor.getString(cursor.getColumnIndex("md5"))
        info.appID = cursor.getString(cursor.getColumnIndex("app_id"))
        info.state = cursor.getInt(cursor.getColumnIndex("state"))
        // is_pre_load holds 1 or 0 as saveResInfo writes it; any other number reads as false.
        info.isNeedPreload = cursor.getInt(cursor.getColumnIndex("is_pre_load")) == 1
        return info
    }

    private companion object {
        const val TABLE = "webappinfo"
    }
}
