/*
 * Base for key-value stores: each access to preferences resolves the file again through
 * ServiceLocator from simpleConfig and isGlobal. put writes with apply(), set is an alias for put,
 * and edit returns the editor without applying it.
 */
package unnamed

import android.content.SharedPreferences

import com.netease.cloudmusic.utils.sp.get
import com.netease.cloudmusic.utils.sp.put

abstract class PreferenceStore {
    val preferences: SharedPreferences get() = ServiceLocator.getService(PreferenceKeys::class.java).getPreference(simpleConfig, isGlobal)
    open fun <T> get(key: String, defValue: T): T = preferences.get(key, defValue)
    open fun <T> put(key: String, value: T) = edit(key, value).apply()
    open fun <T> set(key: String, value: T) = put(key, value)
    open fun <T> edit(key: String, value: T): SharedPreferences.Editor = preferences.put(key, value)

    abstract val simpleConfig: String
    abstract val isGlobal: Boolean
}
