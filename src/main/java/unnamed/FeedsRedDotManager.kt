/*
 * Keeps two per-user feed counters, a follow count and a notify count, in a preferences file, and
 * mirrors them into one LiveData of FeedsRedDotMeta. Each counter method writes storage first and
 * then updates the meta. The follow count reaches the meta only as a show-dot flag (count above
 * zero), while the notify count is copied as the number itself. refreshFromStorage reloads both
 * values for the current session user.
 */
package unnamed

import androidx.lifecycle.MutableLiveData

import com.netease.bae.feed.meta.FeedsRedDotMeta
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.ISession

object FeedsRedDotManager {
    private val redDotLiveData = MutableLiveData<FeedsRedDotMeta>()

    private fun getPrefs() = org.xjy.android.treasure.TreasurePreferences.getInstance(ApplicationWrapper.getInstance(), "core_feeds_sp")

    fun getRedDotLiveData(): MutableLiveData<FeedsRedDotMeta> = redDotLiveData

    fun addFollowCount(count: Int) {
        // Keys carry the current session user id, so each account has its own counters. The dot
        // shows only when the new total is above zero.
        val current = incrementCount("follow_count_${ServiceFacade.getService(ISession::class.java).strUserId}", count)
        updateShowDot(current > 0)
    }

    fun addNotifyCount(count: Int) {
        val current = incrementCount("notify_count_${ServiceFacade.getService(ISession::class.java).strUserId}", count)
        updateRedDotCount(current)
    }

    fun clearFollowCount() {
        getPrefs().edit().putInt("follow_count_${ServiceFacade.getService(ISession::class.java).strUserId}", 0).apply()
        updateShowDot(false)
    }

    fun clearNotifyCount() {
        getPrefs().edit().putInt("notify_count_${ServiceFacade.getService(ISession::class.java).strUserId}", 0).apply()
        updateRedDotCount(0)
    }

    fun refreshFromStorage() {
        val meta = getOrCreateMeta().also {
            it.showDot = getPrefs().getInt("follow_count_${ServiceFacade.getService(ISession::class.java).strUserId}", 0) > 0
            it.redDotCount = getPrefs().getInt("notify_count_${ServiceFacade.getService(ISession::class.java).strUserId}", 0)
        }
        redDotLiveData.value = meta
    }

    private fun getOrCreateMeta(): FeedsRedDotMeta {
        return redDotLiveData.value ?: FeedsRedDotMeta()
    }

    private fun updateShowDot(show: Boolean) {
        // The same meta instance is mutated in place and then assigned again, which still notifies
        // observers. Setting value must happen on the main thread.
        getOrCreateMeta().apply { showDot = show }.let { redDotLiveData.value = it }
    }

    private fun updateRedDotCount(count: Int) {
        getOrCreateMeta().apply { redDotCount = count }.let { redDotLiveData.value = it }
    }

    private fun incrementCount(key: String, delta: Int): Int {
        // Reads, adds and writes back: a stored 2 plus a delta of 3 saves and returns 5. A
        // negative delta can take the total to zero or below, which addFollowCount turns into no
        // dot.
        val current = getPrefs().getInt(key, 0) + delta
        getPrefs().edit().putInt(key, current).apply()
        return current
    }
}
