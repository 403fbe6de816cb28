/*
 * Sends preference lookups with an empty file name to a fixed default file, and all other names
 * through unchanged.
 */
package unnamed

import android.content.SharedPreferences

object BadgePreferences : PreferenceStore4() {
    override fun getPreferences(file: String): SharedPreferences {
        return when {
            file.isEmpty() -> super.getPreferences("com.netease.heatup.showbadge")
            else -> super.getPreferences(file)
        }
    }
}
