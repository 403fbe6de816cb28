/*
 * Stores typed values in SharedPreferences, picking the typed getter or putter from the runtime
 * type of the default or new value. getValue and putValue pass an empty file name to
 * getPreferences, while the FromFile variants take a file name. PreferenceProperty wraps a key as
 * a property delegate that caches its value and calls these methods.
 */
package unnamed

import kotlin.reflect.KProperty
import android.content.SharedPreferences

open class PreferenceStore4 {
    open fun getPreferences(fileName: String): SharedPreferences {
        return ServiceFacade.getService(PreferenceKeys::class.java).getPreference(fileName, true)
    }

    inner class PreferenceProperty<T>(private val key: String, private val defaultValue: T) {

        /**
         * Holds the last value read or written; null means the value has not been loaded yet.
         */
        private var cachedValue: T? = null

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            if (cachedValue == null) {
                cachedValue = this@PreferenceStore4.getValue(key, defaultValue)
            }
            return cachedValue!!
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // Setting a value equal to the cached one skips the save, so repeated sets cause no
            // write.
            if (cachedValue != value) {
                cachedValue = value
                putValue(key, value)
            }
        }

    }


    fun <T> getValue(key: String, defValue: T): T {
        return getValueFromFile(key, defValue, "")
    }

    fun <T> getValueFromFile(key: String, defValue: T, fileName: String): T {
        val preferences = getPreferences(fileName)
        // The branch comes from defValue's runtime type: for example, a default of 0 reads through
        // getInt. A default of any other type, such as Double, is returned without reading. For a
        // set, only the first element's type is checked, and an empty default set throws
        // NoSuchElementException.
        val result = when (defValue) {
            is Int ->
                preferences.getInt(key, defValue)
            is Boolean ->
                preferences.getBoolean(key, defValue)
            is Float ->
                preferences.getFloat(key, defValue)
            is Long ->
                preferences.getLong(key, defValue)
            is String ->
                preferences.getString(key, defValue)
            is MutableSet<*> ->
                if (defValue.iterator().next() is String) {
                    preferences.getStringSet(key, defValue as MutableSet<String>)
                } else {
                    throw IllegalArgumentException("Wrong value")
                }
            else -> defValue
        }
        @Suppress("UNCHECKED_CAST")
        return result as T
    }

    /**
     * Returns the editor without saving. A value of an unmatched type, or a null value, puts
     * nothing.
     */
    fun <T> put(key: String, value: T, fileName: String = ""): SharedPreferences.Editor {
        val preferences: SharedPreferences = getPreferences(fileName)
        return preferences.edit().also {
            when (value) {
                is Int -> it.putInt(key, value)
                is Boolean -> it.putBoolean(key, value)
                is Float -> it.putFloat(key, value)
                is Long -> it.putLong(key, value)
                is String -> it.putString(key, value)
                is MutableSet<*> ->
                    if (value.iterator().next() is String) {
                        it.putStringSet(key, value as MutableSet<String>)
                    } else {
                        throw IllegalArgumentException("Wrong value")
                    }
            }
        }
    }


    fun <T> putValue(key: String, value: T) {
        putValueToFile(key, value, "")
    }

    fun <T> putValueToFile(key: String, value: T, fileName: String) {
        // apply queues the write to disk asynchronously.
        put(key, value, fileName).apply()
    }
}
