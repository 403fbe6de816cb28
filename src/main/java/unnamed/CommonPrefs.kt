/*
 * Returns SharedPreferences through CommonPreferenceUtils, using a fixed monitor preferences file
 * when the file name is null or empty.
 */
package unnamed

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.CommonPreferenceUtils

object CommonPrefs {

    fun getPreference(file: String? = null): SharedPreferences {
        return if (file.isNullOrEmpty()) CommonPreferenceUtils.getPreference(
            "com.netease.monitor.preferences",
            true
        )
        else CommonPreferenceUtils.getPreference(file, true)
    }

}
