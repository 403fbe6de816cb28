/*
 * Supplies a per-user preferences file whose name ends with Session.userId; the file argument is
 * ignored, so every file name maps to the same store.
 */
package unnamed

import android.content.SharedPreferences

import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils

class NewUserPreferenceProvider : PreferenceStore4() {
    override fun getPreferences(file: String): SharedPreferences {
        return CommonPreferenceUtils.getPreference("com.netease.heatup.newuser.preferences${Session.userId}", true)
    }
}
