/*
 * Decides whether to show a red dot on the pack entry, keeping its state in SharedPreferences
 * under keys suffixed with the current user id. showRedPointIfNeeded checks in a fixed order: the
 * first call per user, then the luck-turn flag, then the once-a-day limit, then newly seen pack
 * ids, then packs expiring within two days. Only the last two branches record the show time that
 * isShownToday reads, and hasNewPacks replaces the stored id set each time it is reached.
 */
package com.netease.heatup.gift.impl.pack

import android.content.SharedPreferences
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.sp.put
import com.netease.play.gift.meta.PackItem
import java.util.Calendar

class PackRedPointHelper {
    companion object {
        /**
         * 24 * 3600 * 1000 = 86,400,000 ms.
         */
        private const val ONE_DAY = 24 * 3600L * 1000L
    }

    private val preferences: SharedPreferences by lazy {
        CommonPreferenceUtils.getPreference(
            "packRedPoint", true
        )
    }

    /**
     * The key is rebuilt on every call, so after a user switch the same helper reads that user's
     * flags.
     */
    private fun initKey() = "keyInit_" + Session.instance.userId

    private fun luckTurnKey() = "keyLuckTurn_" + Session.instance.userId

    private fun lastShownKey() = "key__" + Session.instance.userId

    private fun packIdsKey() = "keyPack__" + Session.instance.userId

    /**
     * The first two calls per user show the dot unconditionally without saving a show time, so
     * they do not count against the daily limit.
     */
    fun showRedPointIfNeeded(packs: List<PackItem>, showRedPoint: () -> Unit) {
        if (!preferences.getBoolean(initKey(), false)) {
            //直接显示小红点
            showRedPoint.invoke()
            preferences.put(initKey(), true).apply()
            return
        }
        if (!preferences.getBoolean(luckTurnKey(), false)) {
            //显示小红点
            showRedPoint.invoke()
            preferences.put(luckTurnKey(), true).apply()
            return
        }
        // When the dot was already shown today, hasNewPacks is not reached, so the stored id set
        // is not updated that day.
        if (isShownToday()) {
            return
        }

        // With an empty list, no id is new and earliestTime is null, so no dot is shown.
        val packIds = packs.map { it.id }
        if (hasNewPacks(packIds)) {
            //显示red point，保存最后一次展示时间
            preferences.put(lastShownKey(), System.currentTimeMillis()).commit()
            showRedPoint.invoke()
            return
        }

        val earliestTime = packs.map { it.property.expiredTime }.minOrNull()
        if (earliestTime != null) {
            //已经拥有背包，看下该如何显示
            val now = System.currentTimeMillis()
            // If the earliest expiry is one day away, the difference is 86,400,000, which is below
            // 172,800,000, so the dot shows; an already expired pack gives a negative difference
            // and also shows it.
            if (earliestTime - now < 2 * ONE_DAY) {
                //要过期了，显示红点
                preferences.put(lastShownKey(), System.currentTimeMillis()).commit()
                showRedPoint.invoke()
                return
            }
        }
    }

    /**
     * Saves the current ids before comparing them, so each id counts as new only once: stored
     * {1,2} and current [2,3] returns true for 3 and stores {2,3}.
     */
    private fun hasNewPacks(packIds: List<Long>): Boolean {
        val oldPackIds = preferences.getStringSet(packIdsKey(), emptySet())
        //保存新的pack id
        preferences.put(packIdsKey(), packIds.map { it.toString() }.toSet()).commit()

        packIds.forEach { packId ->
            val find = oldPackIds?.find { it == packId.toString() }
            if (find == null) {
                return true
            }
        }
        return false
    }

    //同一天内只显示一次小红点
    private fun isShownToday(): Boolean {
        val lastShownTime = preferences.getLong(lastShownKey(), 0)
        // 0 means no show time was ever saved.
        if (lastShownTime == 0L) {
            return false
        }
        val current = System.currentTimeMillis()
        val lastDate = Calendar.getInstance()
        lastDate.timeInMillis = lastShownTime
        val lastYear = lastDate.get(Calendar.YEAR)
        val lastMonth = lastDate.get(Calendar.MONTH)
        val lastDay = lastDate.get(Calendar.DAY_OF_MONTH)
        val currentDate = Calendar.getInstance()
        currentDate.timeInMillis = current
        val currentYear = currentDate.get(Calendar.YEAR)
        val currentMonth = currentDate.get(Calendar.MONTH)
        val currentDay = currentDate.get(Calendar.DAY_OF_MONTH)
        // Compares calendar dates in the device's default time zone, not a 24-hour window: a show
        // at 23:59 followed by a check at 00:01 counts as a new day.
        return (lastYear == currentYear && lastMonth == currentMonth && lastDay == currentDay)
    }
}
