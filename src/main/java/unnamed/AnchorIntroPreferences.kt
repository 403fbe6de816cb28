/*
 * Keeps a per-user flag for the anchor introduction under a key built from a fixed prefix plus the
 * session user id. The flag stays true until it is marked shown.
 */
package unnamed

import android.content.SharedPreferences
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.utils.CommonPreferenceUtils

class AnchorIntroPreferences : PreferenceStore4() {

    private val preferenceFileName = "com.netease.heatup.anchorIntro"

    private val keyPrefix = "key_first_"


    override fun getPreferences(file: String): SharedPreferences {
        // An empty name selects this class's own preference file, and any other name opens that
        // file instead.
        return if (file.isEmpty()) {
            CommonPreferenceUtils.getPreference(preferenceFileName, true)
        } else {
            CommonPreferenceUtils.getPreference(file, true)
        }
    }

    fun isFirstAnchorIntro(): Boolean {
        // Defaults to true, so a user with no stored key counts as seeing it for the first time.
        return getValue(keyPrefix + Session.instance.userId, true)
    }

    fun markAnchorIntroShown() {
        putValue(keyPrefix + Session.instance.userId, false)
    }
}
