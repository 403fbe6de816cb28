/*
 * Preference store singleton that swaps an empty file name for a fixed default before delegating
 * to the parent store.
 */
package unnamed

import android.content.SharedPreferences

object AppPreferences : PreferenceStore4() {

    override fun getPreferences(file: String): SharedPreferences {
        val realName = if (file.isEmpty()) "com.netease.heatup.showface" else file
        return super.getPreferences(realName)
    }

}
