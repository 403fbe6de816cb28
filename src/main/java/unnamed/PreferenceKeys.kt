package unnamed

import com.netease.cloudmusic.utils.ext.SharedPreferencesExt

/**
 * The service that hands out preference files by name, shared by all processes when multiProcess
 * is set.
 */
interface PreferenceKeys {
    fun getPreference(fileName: String, multiProcess: Boolean): SharedPreferencesExt

    fun getPreference(fileName: String, multiProcess: Boolean, config: KvConfig): SharedPreferencesExt
}
