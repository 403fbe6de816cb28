/*
 * Stores a per-user follow update timestamp in shared preferences, under a fixed prefix plus the
 * user id, and reads it back as 0 when absent.
 */
package unnamed

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.CommonPreferenceUtils

object FollowPreferences : PreferenceStore4() {
    override fun getPreferences(file: String): SharedPreferences {
        // An empty file name falls back to the default follow preferences file.
        return if (file.isEmpty()) {
            CommonPreferenceUtils.getPreference("com.netease.bae.feed.follow.preferences", true)
        } else {
            CommonPreferenceUtils.getPreference(file, true)
        }
    }

    fun getFollowUpdateTime(userId: String): Long {
        return getValue(KEY_PREFIX + userId, 0L)
    }

    fun setFollowUpdateTime(userId: String, value: Long) {
        putValue(KEY_PREFIX + userId, value)
    }

    private const val KEY_PREFIX = "follow_update_time_"
}
