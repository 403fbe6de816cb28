package unnamed

import android.content.SharedPreferences
import com.netease.cloudmusic.utils.CommonPreferenceUtils

/**
 * Typed access to SharedPreferences files
 */
open class PreferenceStore3 {

    /**
     * Read value from SharedPreferences by the [key]. If it does not exist, use [defValue] for default
     */
    fun <T> readDefaultValue(key: String, defValue: T) = readValue(key, defValue, "")

    /**
     * Read value from SharedPreferences by the [key] and [file]. If it does not exist, use [defValue] for default
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> readValue(key: String, defValue: T, file: String): T {
        // An empty file name reads the default file; the same applies to every method here.
        val prefs: SharedPreferences = getPreferences(file)
        // The runtime type of defValue picks the getter, so a null default skips every typed
        // branch and is returned as-is.
        val res: Any? = when (defValue) {
            is Int -> prefs.getInt(key, defValue)
            is Boolean -> prefs.getBoolean(key, defValue)
            is Float -> prefs.getFloat(key, defValue)
            is Long -> prefs.getLong(key, defValue)
            is String -> prefs.getString(key, defValue)
            else -> if (defValue is MutableSet<*>) {
                // The default set must be non-empty: its first element decides the type, and only
                // String sets are accepted.
                when ((defValue as Set<*>).iterator().next()) {
                    is String -> {
                        prefs.getStringSet(key, defValue as MutableSet<String>)
                    }
                    else -> throw IllegalArgumentException("Wrong value")
                }
            } else {
                // Unsupported types are never read from storage; the default is returned
                // unchanged.
                defValue
            }
        }
        return res as T
    }

    /**
     * Write value to SharedPreferences by the [key] in the default file
     */
    fun <T> writeDefaultValue(key: String, value: T) = writeValue(key, value, "")

    /**
     * Write value to SharedPreferences by the [key] and [file]
     */
    fun <T> writeValue(key: String, value: T, file: String) {
        // apply() updates memory at once and writes to disk in the background, so no result
        // reaches the caller.
        openEditor(key, value, file).apply()
    }

    /**
     * Return an editor of [file] with the [value] put under the [key]
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> openEditor(key: String, value: T, file: String): SharedPreferences.Editor {
        val editor = getPreferences(file).edit()
        // Unsupported value types put nothing, but the editor is still returned.
        when (value) {
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Float -> editor.putFloat(key, value)
            is Long -> editor.putLong(key, value)
            is String -> editor.putString(key, value)
            else -> if (value is MutableSet<*>) {
                // Sets follow the same rule as in readValue: non-empty, String elements only.
                when ((value as Set<*>).iterator().next()) {
                    is String -> {
                        editor.putStringSet(key, value as MutableSet<String>)
                    }
                    else -> throw IllegalArgumentException("Wrong value")
                }
            }
        }
        return editor
    }

    /**
     * Open so that subclasses can supply a different preferences source.
     */
    open fun getPreferences(file: String): SharedPreferences {
        return CommonPreferenceUtils.getPreference(file, true)
    }
}
