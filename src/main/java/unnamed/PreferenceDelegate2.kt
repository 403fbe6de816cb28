/*
 * Property delegate that reads a preference once and caches it, and writes back only when the
 * assigned value differs from the cache.
 */
package unnamed

import kotlin.reflect.KProperty
import com.netease.cloudmusic.utils.sp.BasePreference

class PreferenceDelegate2<T>(
    private val storage: BasePreference,
    private val key: String,
    private val defaultValue: T
) {
    private var cachedValue: T? = null

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
        if (cachedValue == null) {
            cachedValue = storage.get(key, defaultValue)
        }
        return cachedValue!!
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        // The comparison uses equals, so assigning an equal value skips storage.apply.
        if (cachedValue != value) {
            cachedValue = value
            storage.apply(key, value)
        }
    }
}
