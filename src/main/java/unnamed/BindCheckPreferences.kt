/*
 * Keeps the time of the last account bind check in a preference file so callers can tell whether
 * the check already ran today.
 */
package unnamed

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import com.netease.cloudmusic.utils.TimeUtils
import com.netease.cloudmusic.utils.sp.put

object BindCheckPreferences : PreferenceStore4() {
    /**
     * An empty name selects the default bind-check file; any other name is opened as given.
     */
    override fun getPreferences(file: String): SharedPreferences {
        return if (file.isEmpty()) {
            CommonPreferenceUtils.getPreference(
                "com.netease.heatup.accountBindCheckWeakPreference",
                true
            )
        } else {
            CommonPreferenceUtils.getPreference(file, true)
        }
    }

    /**
     * A missing timestamp reads as 0.
     */
    fun isCheckedToday() = TimeUtils.isToday(getPreferences("").getLong("key_time", 0))

    fun markToday() {
        getPreferences("").put("key_time", System.currentTimeMillis()).apply()
    }
}
