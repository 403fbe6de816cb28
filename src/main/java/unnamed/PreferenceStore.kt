/*
 * Preference store bound to one file name and a global flag. It adds a property delegate that
 * reads a key once, caches the value, and writes back only changed values.
 */
package unnamed

import kotlin.reflect.KProperty

open class PreferenceStore2(
    private val spFileName: String, private val multiProcess: Boolean
) : PreferenceStore() {

    override fun <T> get(key: String, defValue: T): T {
        return super.get(key, defValue)
    }

    override val isGlobal: Boolean get() = multiProcess

    override val simpleConfig: String get() = spFileName

    /**
     * Writes are routed through put.
     */
    override fun <T> set(key: String, value: T) {
        put(key, value)
    }

    // Delegate that caches the value read for key and writes changed values back.
    inner class Preference<T>(private val key: String, private val defValue: T) {
        private var cached: T? = null

        operator fun getValue(thisRef: Any?, property: KProperty<*>): T {
            // The cache counts as empty while null, so a null value is read again on every access.
            // cached!! requires that read to return non-null.
            if (cached == null) {
                cached = this@PreferenceStore2.get(key, defValue)
            }
            return cached!!
        }

        operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
            // An equal value skips the write, so setting true twice stores it once. The cache is
            // updated before the store.
            if (cached != value) {
                cached = value
                this@PreferenceStore2.set(key, value)
            }
        }
    }
}
