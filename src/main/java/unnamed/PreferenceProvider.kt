package unnamed

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.CommonPreferenceUtils

/**
 * The app's common preference store: values under a key in one shared-preferences file for all
 * processes, or in the named file. Writes are applied at once in memory and saved in the
 * background.
 */
object PreferenceProvider : PreferenceStore4() {

    private const val FILE_NAME = "com.netease.heatup.preferences"

    @JvmStatic
    val instance: PreferenceProvider
        get() = this

    val store: PreferenceProvider
        get() = this

    val preferenceStore: PreferenceProvider
        get() = this

    /** The default file. */
    val preferences: SharedPreferences
        get() = getPreferences("")

    override fun getPreferences(fileName: String): SharedPreferences {
        return CommonPreferenceUtils.getPreference(fileName.ifEmpty { FILE_NAME }, true)
    }

    fun getSharedPreferences(fileName: String): SharedPreferences = getPreferences(fileName)

    fun <T> get(key: String, defValue: T): T = getValue(key, defValue)

    fun <T> read(key: String, defValue: T): T = getValue(key, defValue)

    fun <T> getValue(key: String, defValue: T, fileName: String): T = getValueFromFile(key, defValue, fileName)

    fun <T> set(key: String, value: T) = putValue(key, value)

    fun <T> save(key: String, value: T) = putValue(key, value)

    fun <T> putValue(key: String, value: T, fileName: String) = putValueToFile(key, value, fileName)

    fun getBoolean(key: String, defValue: Boolean): Boolean = getValue(key, defValue)

    fun getString(key: String, defValue: String): String = getValue(key, defValue)

    /** Saves the value and hands back the editor it was written with. */
    fun putBoolean(key: String, value: Boolean): SharedPreferences.Editor = put(key, value).also { it.apply() }

    fun putLong(key: String, value: Long): SharedPreferences.Editor = put(key, value).also { it.apply() }

    fun putString(key: String, value: String?): SharedPreferences.Editor =
        getPreferences("").edit().putString(key, value).also { it.apply() }
}
