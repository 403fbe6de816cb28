/*
 * Reads and writes single values in named SharedPreferences files, choosing the typed getter or
 * putter from the runtime type of the default or value. putValueToFile builds an editor through
 * createEditor and saves it with Editor.apply(). The Detect variants fix the file name to one
 * preference file.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import com.netease.live.image.opt.detect.LargeImageManager

open class SharedPreferencesHelper {

    fun <T> getValueFromFile(key: String, default: T, file: String): T {
        val preferences = getPreferences(file)
        // Types other than Int, Boolean, Float, Long, String and string sets return the default
        // unchanged. A set is checked by its first element, so an empty default set makes next()
        // throw NoSuchElementException.
        return when (default) {
            is Int -> preferences.getInt(key, default)
            is Boolean -> preferences.getBoolean(key, default)
            is Float -> preferences.getFloat(key, default)
            is Long -> preferences.getLong(key, default)
            is String -> preferences.getString(key, default)
            is MutableSet<*> -> if (default.iterator().next() is String) {
                preferences.getStringSet(key, default as MutableSet<String>)
            } else throw IllegalArgumentException("Wrong value")
            else -> default
        } as T
    }

    /**
     * Open so a subclass can supply a different preferences source.
     */
    open fun getPreferences(file: String): SharedPreferences {
        return LargeImageManager.getApplication().getSharedPreferences(file, Context.MODE_PRIVATE)
    }

    @SuppressLint("CommitPrefEdits")
    fun <T> createEditor(key: String, value: T, file: String): SharedPreferences.Editor {
        val editor = getPreferences(file).edit().apply {
            // An unsupported value type adds nothing, so the returned editor writes no change.
            when (value) {
                is Int -> putInt(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                is Long -> putLong(key, value)
                is String -> putString(key, value)
                is MutableSet<*> -> if (value.iterator().next() is String) {
                    putStringSet(key, value as MutableSet<String>)
                } else throw IllegalArgumentException("Wrong value")
            }
        }

        return editor
    }

    fun <T> putValueToFile(key: String, value: T, file: String) =
        with(createEditor(key, value, file)) { apply() }

    fun <T> getValueFromDetect(key: String, value: T): T {
        return getValueFromFile(key, value, "com.netease.live.detect.preference")
    }

    fun <T> putValueToDetect(key: String, value: T) {
        putValueToFile(key, value, "com.netease.live.detect.preference")
    }
}
