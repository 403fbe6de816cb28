/*
 * Throttles top-bar push popups per user by storing, in one preferences file, the last time each
 * kind was shown. Callers check shouldShowPopup and then record the show.
 */
package unnamed

import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.sp.put

class TopBarPushTimeStore : PreferenceStore4() {
    private val preferenceName = "TopBarPushTimePreference"
    private val normalShowTimeKey: String
        get() = "key_normal_show_time_${Session.userId}"
    private val picShowTimeKey: String
        get() = "key_pic_show_time_${Session.userId}"
    private val normalShowInterval = 30 * 60 * 1000L
    private val picShowInterval = 3 * 24 * 60 * 60 * 1000L

    /**
     * Type popup needs 30 minutes since the last normal show, and any other type needs 3 days
     * since the last picture show. With nothing recorded, the stored default of 0 lets the first
     * check pass.
     */
    fun shouldShowPopup(meta: ReceivedPushViewMeta): Boolean {
        val now = System.currentTimeMillis()
        return if (meta.type == "popup") {
            now - getNormalShowTime() >= normalShowInterval
        } else {
            now - getPicShowTime() >= picShowInterval
        }
    }

    private fun getNormalShowTime() = getPreferences(preferenceName).getLong(normalShowTimeKey, 0)

    private fun getPicShowTime(): Long = getPreferences(preferenceName).getLong(picShowTimeKey, 0)

    fun recordNormalShowTime() {
        getPreferences(preferenceName).put(normalShowTimeKey, System.currentTimeMillis()).apply()
    }

    fun recordPicShowTime() {
        getPreferences(preferenceName).put(picShowTimeKey, System.currentTimeMillis()).apply()
    }
}
