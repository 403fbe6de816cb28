/*
 * Keeps a per-user JSON list of day windows in SharedPreferences, each with a showed flag, using
 * the shared Moshi instance. Construction seeds three consecutive local days starting at today's
 * midnight, but only if nothing is stored yet. hasPendingDay asks whether the current moment falls
 * in a window not yet shown, and markCurrentDayShown flags that window and rewrites the list.
 */
package com.netease.bae.message.impl.input

import android.content.SharedPreferences
import com.netease.appservice.network.retrofit.NetworkRetrofitHolder
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.sp.put
import com.squareup.moshi.Types
import java.util.Calendar

class ThreeDayRecordStore {

    /**
     * The preference file is resolved on first access using the user id at that time, and it is
     * kept for the life of this store.
     */
    private val prefsLazy = lazy(SessionPrefsProvider)

    init {
        // Seed the day ranges only when nothing is stored yet
        val raw = getPreferences().getString("key_threeDays", null)
        if (raw == null) {
            saveDays()
        }
    }

    private fun loadRecords(): MutableList<RecordDay> {
        // A missing key or JSON that decodes to null yields an empty list. Parse exceptions are
        // not caught here.
        val raw = getPreferences().getString("key_threeDays", null) ?: return mutableListOf()
        val type = Types.newParameterizedType(List::class.java, RecordDay::class.java)
        return NetworkRetrofitHolder.provideMoshi().adapter<List<RecordDay>>(type).fromJson(raw)?.toMutableList()
            ?: mutableListOf()
    }

    /**
     * Example with today's midnight at T: the windows are [T, T+86399999], [T+86400000,
     * T+172799999] and [T+172800000, T+259199999]. Inclusive ends let the windows abut without
     * overlapping.
     */
    private fun saveDays(days: Int = 3) {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = System.currentTimeMillis()
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        val todayStart = calendar.timeInMillis
        val items = mutableListOf<RecordDay>()
        var i = 0
        while (i < days) {
            items.add(
                RecordDay(
                    start = todayStart + i.toLong() * 86400000,
                    end = todayStart + (i + 1).toLong() * 86400000 - 1,
                    showed = false
                )
            )
            i++
        }
        writeRecords(items)
    }

    private fun writeRecords(records: List<RecordDay>) {
        val type = Types.newParameterizedType(List::class.java, RecordDay::class.java)
        val json = NetworkRetrofitHolder.provideMoshi().adapter<List<RecordDay>>(type).toJson(records)
        // commit writes synchronously, so a following loadRecords sees the new list. Its boolean
        // result is ignored.
        getPreferences().put("key_threeDays", json).commit()
    }

    fun hasPendingDay(): Boolean {
        val now = System.currentTimeMillis()
        return loadRecords().any { now in it.start..it.end && !it.showed }
    }

    fun markCurrentDayShown() {
        val now = System.currentTimeMillis()
        val records = loadRecords()
        // Flags only the first matching unshown window. Nothing is written when no window matches.
        val index = records.indexOfFirst { now in it.start..it.end && !it.showed }
        if (index >= 0) {
            records[index].showed = true
            writeRecords(records)
        }
    }

    private fun getPreferences(): SharedPreferences {
        return prefsLazy.value
    }

    companion object {
        private object SessionPrefsProvider : Function0<SharedPreferences> {
            override fun invoke(): SharedPreferences {
                return CommonPreferenceUtils.getPreference("sp_newFemale_" + Session.instance.userId, true)
            }
        }
    }
}
