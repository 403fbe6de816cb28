/*
 * Ignores the file argument and returns the same named preference store for every file.
 */
package unnamed

import android.content.SharedPreferences

import com.netease.cloudmusic.utils.CommonPreferenceUtils

object VideoBeautyPreferenceProvider : PreferenceStore4() {
    override fun getPreferences(file: String): SharedPreferences {
        return CommonPreferenceUtils.getPreference("VideoBeautyPreference", true)
    }
}
