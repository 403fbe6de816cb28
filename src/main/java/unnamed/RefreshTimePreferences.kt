/*
 * Stores one refresh timestamp in a preferences store, and falls back to a fixed file name when an
 * empty name is requested.
 */
package unnamed

import android.content.SharedPreferences

class RefreshTimePreferences : PreferenceStore4() {
    private val FILE_NAME = "com.netease.heatup.pointtask"
    private val KEY_REFRESH_TIME = "key_refresh_time"
    override fun getPreferences(name: String): SharedPreferences {
        // An empty name maps to FILE_NAME; any other name passes through unchanged.
        if (name.isEmpty()) {
            return super.getPreferences(FILE_NAME)
        }
        return super.getPreferences(name)
    }

    fun getRefreshTime(): Long {
        // Returns 0 when no time has been saved.
        return getValue(KEY_REFRESH_TIME, 0L)
    }

    fun setRefreshTime(time: Long) {
        putValue(KEY_REFRESH_TIME, time)
    }
}
