/*
 * Property delegate that caches a value loaded from SharedDefaults under a key and writes changed
 * values back under the same key.
 */
package unnamed

import kotlin.reflect.KProperty

class PreferenceDelegate<T>(private val key: String, private val defaultValue: T) {

    private var value: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        // Null means not yet loaded, so the lookup runs again on every read while the loaded value
        // is null.
        if (null == value) value = SharedDefaults.getValueFromDetect(key, defaultValue)
        return value!!
    }


    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // Assigning an equal value skips the write.
        if (this.value != value) {
            this.value = value
            SharedDefaults.putValueToDetect(key, value)
        }
    }
}
