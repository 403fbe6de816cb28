/*
 * Contract for key-value persistence in named preference files, optionally shared across
 * processes, with results wrapped in PersistenceResult. When isEnabled is true, stored keys carry
 * a type prefix: prefixKeyByType derives it from a default value's runtime type, while
 * prefixKeyWithTag takes it from the caller; when false, keys pass through unchanged. Calling the
 * store as a function runs its filter against it.
 */
package unnamed

import android.content.SharedPreferences
import com.netease.cloudmusic.core.kv.KvSharedPreferences
import com.netease.cloudmusic.core.kv.meta.PersistenceException
import com.netease.cloudmusic.core.kv.meta.PersistenceResult

@Suppress("UNUSED_EXPRESSION", "USELESS_IS_CHECK", "UNCHECKED_CAST")
interface KvStore {
    fun saveAll(fileName: String, data: Map<String, *>, isMultiProcess: Boolean): PersistenceResult<Boolean>

    fun getAll2(
        fileName: String,
        isMultiProcess: Boolean
    ): PersistenceResult<Map<String, *>>

    fun setMultiProcess2(imKey: String, env: Boolean)

    fun <T : Any?> putValue(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        msg: T,
        typeTag: String
    ): PersistenceResult<T>

    @Throws(PersistenceException::class)
    fun <T : Any?> saveValue(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        data: T,
        typeTag: String
    ): PersistenceResult<Boolean>

    @Throws(PersistenceException::class)
    fun <T : Any?> commitValue(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        data: T,
        typeTag: String
    ): PersistenceResult<Boolean>

    fun <T : Any?> getValue(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        rawPayload: T,
        typeTag: String
    ): PersistenceResult<T>

    fun removeItem(
        key: String,
        fileName: String,
        typeTag: String,
        isMultiProcess: Boolean
    ): PersistenceResult<Boolean>

    fun containsKey(
        key: String,
        fileName: String,
        isMultiProcess: Boolean
    ): Boolean

    fun registerListener(
        kvSharedPreferences: KvSharedPreferences,
        env: Boolean,
        imKey: SharedPreferences.OnSharedPreferenceChangeListener
    )

    fun unregisterListener(
        str: String,
        env: Boolean,
        onSharedPreferenceChangeListener: SharedPreferences.OnSharedPreferenceChangeListener?
    )

    fun addListeners(
        sharedPreferences: KvSharedPreferences,
        list: Boolean,
        msgId: SharedPreferences.OnSharedPreferenceChangeListener,
        arrayList: ArrayList<String>?
    )

    fun remove2(imKey: String, sceneId: String, env: Boolean)
    val isEnabled: Boolean

    /**
     * Predicate run by invoke; it can be reassigned, so what store() returns may change at
     * runtime.
     */
    var filter: (KvStore) -> Boolean

    /**
     * The prefix comes from the runtime type of defaultValue: key "volume" with default 3 becomes
     * "in_volume", with 3L "lo_volume", and with true "bo_volume". A null default or an unlisted
     * type such as List throws PersistenceException.
     */
    fun <T : Any?> prefixKeyByType(key: String, defaultValue: T): String {
        val str: String
        // When disabled, the type is never checked, so even a null or unsupported default returns
        // the key as is.
        return if (!isEnabled) {
            key
        } else when (defaultValue) {
            is Boolean -> {
                str = "bo_"

                str + key
            }
            is Int -> {
                str = "in_"

                str + key
            }
            is Float -> {
                str = "fl_"

                str + key
            }
            is Double -> {
                str = "do_"

                str + key
            }
            is Long -> {
                str = "lo_"

                str + key
            }
            is ByteArray -> {
                str = "ba_"

                str + key
            }
            is String -> {
                str = "st_"

                str + key
            }
            is Set<*> -> {
                // Any Set reaches here, whatever its element type, because the check is on the
                // erased type.
                str = "ss_"

                str + key
            }
            else ->
                throw PersistenceException("${javaClass.name}-getInner: key:$" + key + "$ default type:$ is not support!")
        }
    }

    /**
     * Same enabled check, but the caller supplies the prefix, so no type check or exception
     * happens.
     */
    fun prefixKeyWithTag(key: String, typeTag: String): String {
        return if (!isEnabled) {
            key;

        } else {
            typeTag + key
        }

    }

    /**
     * Lets callers write store() to run the filter with this store as its argument.
     */
    operator fun invoke(): Boolean {
        return filter(this)
    }


}
