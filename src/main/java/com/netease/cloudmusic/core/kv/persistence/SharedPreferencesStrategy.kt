/*
 * Implements KvStore on Android SharedPreferences, and every operation reopens the named file with
 * its multi-process flag through CommonPreferenceUtils. Typed reads and writes pass through
 * getInner and putInner. These pick the SharedPreferences type from the prefix string and build
 * the stored key with buildKey, so a value written with one prefix is found again only with the
 * same prefix. Doubles are stored as Long raw bits and byte arrays as ISO-8859-1 strings. A
 * PersistenceException from an unsupported prefix is rethrown in debug builds and otherwise
 * wrapped into a PersistenceResult.
 */
package com.netease.cloudmusic.core.kv.persistence

import android.content.SharedPreferences
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import com.netease.cloudmusic.core.kv.KvSharedPreferences
import com.netease.cloudmusic.core.kv.PersistenceFacade
import com.netease.cloudmusic.core.kv.meta.PersistenceException
import com.netease.cloudmusic.core.kv.meta.PersistenceResult
import com.netease.cloudmusic.utils.AppUtils
import com.netease.cloudmusic.utils.CommonPreferenceUtils
import org.xjy.android.treasure.TreasurePreferences
import unnamed.KvStore
import unnamed.Logger3

/**
 * SharedPreferences 存储实现。
 */
class SharedPreferencesStrategy : KvStore {

    /**
     * Defaults to RejectAllPredicate, which answers false for any KvStore passed in. The property
     * is mutable, so callers may replace it.
     */
    override var filter: (KvStore) -> Boolean = RejectAllPredicate

    /**
     * Gets its result by reading through getInner, with value passed as the default returned when
     * the key is absent. Nothing is written on this path.
     */
    override fun <T> putValue(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: T,
        prefix: String
    ): PersistenceResult<T> {
        return try {
            val result: T? = getInner(key, fileName, isMultiProcess, value, prefix)
            PersistenceResult.createSuccess(result as T)
        } catch (e: PersistenceException) {
            // An unsupported prefix makes getInner throw. Debug builds rethrow so the problem
            // surfaces at once, while other builds return a success result that carries the
            // caller's value together with the exception.
            if (AppUtils.isAppDebug()) throw e else PersistenceResult.createSuccessWithError(value, e)
        }
    }

    /**
     * Removes every entry in the named file with clear followed by apply, so the in-memory
     * preferences are emptied at once and the disk write happens asynchronously.
     */
    override fun setMultiProcess2(fileName: String, isMultiProcess: Boolean) {
        val sharedPreferences: SharedPreferences =
            CommonPreferenceUtils.getPreferenceUseOriginalSp(fileName, isMultiProcess)
        sharedPreferences.edit().clear().apply()
    }

    /**
     * Delegates to putValue, so reads and their debug or non-debug error handling share one code
     * path.
     */
    override fun <T> getValue(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: T,
        prefix: String
    ): PersistenceResult<T> {
        return putValue(key, fileName, isMultiProcess, value, prefix)
    }

    /**
     * Returns the map from SharedPreferences.getAll unfiltered, so the keys carry whatever prefix
     * buildKey gave them. An empty file gives an empty map and size=0 in the log.
     */
    override fun getAll2(fileName: String, isMultiProcess: Boolean): PersistenceResult<Map<String, *>> {
        val sharedPreferences: SharedPreferences =
            CommonPreferenceUtils.getPreferenceUseOriginalSp(fileName, isMultiProcess)
        val result: Map<String, *> = sharedPreferences.all
        // The log line includes the number of stored entries of the file.
        Logger3.e(
            PersistenceFacade.tag,
            "SharedPreferencesStrategy:moveOut:fileName=$fileName,isMultiProcess=$isMultiProcess,size=${result.size}"
        )
        return PersistenceResult.createSuccess(result)
    }

    override fun removeItem(key: String, fileName: String, prefix: String, isMultiProcess: Boolean): PersistenceResult<Boolean> {
        val preferences: SharedPreferences =
            CommonPreferenceUtils.getPreferenceUseOriginalSp(fileName, isMultiProcess)
        return PersistenceResult.createSuccess(preferences.contains(key))
    }

    /**
     * Passes true as putInner's sync flag, which reaches commitEditor as commit. The write
     * therefore blocks on commit, and the result reports whether that commit succeeded.
     */
    override fun <T> saveValue(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: T,
        prefix: String
    ): PersistenceResult<Boolean> {
        return try {
            val result: Boolean? = putInner(key, fileName, isMultiProcess, true, value, prefix)
            PersistenceResult.createSuccess(result ?: false)
        } catch (e: PersistenceException) {
            // Same debug or non-debug split as putValue, with false as the value carried alongside
            // the exception.
            if (AppUtils.isAppDebug()) throw e else PersistenceResult.createSuccessWithError(false, e)
        }
    }

    /**
     * Passes false as the sync flag, so the write goes through apply and reports true for any
     * supported prefix before the disk write finishes.
     */
    override fun <T> commitValue(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: T,
        prefix: String
    ): PersistenceResult<Boolean> {
        return try {
            val result: Boolean? = putInner(key, fileName, isMultiProcess, false, value, prefix)
            PersistenceResult.createSuccess(result ?: false)
        } catch (e: PersistenceException) {
            if (AppUtils.isAppDebug()) throw e else PersistenceResult.createSuccessWithError(false, e)
        }
    }

    /**
     * Checks the key exactly as given; unlike putInner and getInner, buildKey adds no prefix here.
     */
    override fun containsKey(key: String, fileName: String, isMultiProcess: Boolean): Boolean {
        val sharedPreferences: SharedPreferences =
            CommonPreferenceUtils.getPreferenceUseOriginalSp(fileName, isMultiProcess)
        return sharedPreferences.contains(key)
    }

    override val isEnabled: Boolean
        get() = invoke()

    /**
     * Bulk import is never supported by this store. Debug builds throw, and other builds get an
     * error result with the same message.
     */
    override fun saveAll(fileName: String, data: Map<String, *>, isMultiProcess: Boolean): PersistenceResult<Boolean> {
        if (AppUtils.isAppDebug()) {
            throw PersistenceException("SharedPreferences is not support moveIn")
        }
        return PersistenceResult.createError(PersistenceException("SharedPreferences is not support moveIn"))
    }

    override fun addListeners(
        persistencePref: KvSharedPreferences,
        isMultiProcess: Boolean,
        listener: OnSharedPreferenceChangeListener,
        keys: ArrayList<String>?
    ) {
        val prefs: SharedPreferences =
            getPreferences(persistencePref.fileName, isMultiProcess)
        // Key-filtered registration happens only on TreasurePreferences. For any other SharedPreferences
        // this call registers nothing.
        if (prefs is TreasurePreferences) {
            prefs.registerOnSharedPreferenceChangeListener(listener, keys)
        }
    }

    /**
     * Registers the listener for changes to any key in the file, unlike addListeners, which
     * filters by keys and does so only on TreasurePreferences.
     */
    override fun registerListener(
        persistencePref: KvSharedPreferences,
        isMultiProcess: Boolean,
        listener: OnSharedPreferenceChangeListener
    ) {
        getPreferences(persistencePref.fileName, isMultiProcess)
            .registerOnSharedPreferenceChangeListener(listener)
    }

    /**
     * The listener may be null and is handed on unchanged to
     * unregisterOnSharedPreferenceChangeListener.
     */
    override fun unregisterListener(
        fileName: String,
        isMultiProcess: Boolean,
        listener: OnSharedPreferenceChangeListener?
    ) {
        getPreferences(fileName, isMultiProcess).unregisterOnSharedPreferenceChangeListener(listener)
    }

    /**
     * An empty key or file name is ignored. Otherwise the key is removed as given, without
     * buildKey's prefix, and the removal is written through apply.
     */
    override fun remove2(fileName: String, key: String, isMultiProcess: Boolean) {
        if (key.isNotEmpty() && fileName.isNotEmpty()) {
            getPreferences(fileName, isMultiProcess).edit().remove(key).apply()
        }
    }

    /**
     * Maps the prefix to one Editor put method and casts value with as?, so a value of the wrong
     * type does not throw but is replaced by a fallback. For example, prefix "in_" with the String
     * "5" writes 0. The sync flag is handed on as commitEditor's commit argument.
     */
    private fun <T> putInner(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        sync: Boolean,
        value: T,
        prefix: String
    ): Boolean {
        // An empty key writes nothing and reports false, before buildKey runs.
        if (key.isEmpty()) return false
        val realKey: String = buildKey(key, prefix)
        return when (prefix) {
            "st_" -> putString2(realKey, fileName, isMultiProcess, value as? String, sync)
            "in_" -> putInt2(realKey, fileName, isMultiProcess, value as? Int ?: 0, sync)
            "lo_" -> putLong2(realKey, fileName, isMultiProcess, value as? Long ?: 0L, sync)
            "fl_" -> putFloat2(realKey, fileName, isMultiProcess, value as? Float ?: 0F, sync)
            "bo_" -> putBoolean2(realKey, fileName, isMultiProcess, value as? Boolean ?: false, sync)
            "ba_" -> putBytes(realKey, fileName, isMultiProcess, value as? ByteArray?, sync)
            "ss_" -> putStringSet2(
                realKey, fileName, isMultiProcess, value as? Set<String>, sync
            )
            "do_" -> putDouble(realKey, fileName, isMultiProcess, value as? Double ?: 0.0, sync)
            else -> throw PersistenceException(
                SharedPreferencesStrategy::class.java.name + "-putInner: key:\$$key\$ map of type: not support!"
            )
        }
    }

    /**
     * commit blocks and returns whether the write to disk succeeded. apply returns nothing, so
     * true is reported without waiting for the write.
     */
    private fun commitEditor(editor: SharedPreferences.Editor, commit: Boolean): Boolean =
        if (commit) editor.commit() else editor.apply().let { true }

    /**
     * Mirrors putInner's prefix table for reads. value is the default returned for a missing key,
     * and a default of the wrong type falls back the same way; for example, "in_" with a null
     * default returns 0 when the key is absent.
     */
    private fun <T> getInner(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: T,
        prefix: String
    ): T {
        // Uses the same buildKey call as putInner, so a read finds a write only when both use the
        // same key and prefix.
        val realKey: String = buildKey(key, prefix)
        @Suppress("UNCHECKED_CAST")
        val out: T = when (prefix) {
            "st_" -> getString2(realKey, fileName, isMultiProcess, value as? String) as T
            "in_" -> getInt2(realKey, fileName, isMultiProcess, value as? Int ?: 0) as T
            "lo_" -> getLong2(realKey, fileName, isMultiProcess, value as? Long ?: 0L) as T
            "fl_" -> getFloat2(realKey, fileName, isMultiProcess, value as? Float ?: 0F) as T
            "bo_" -> getBoolean2(realKey, fileName, isMultiProcess, value as? Boolean ?: false) as T
            "ba_" -> getBytes2(realKey, fileName, isMultiProcess, value as? ByteArray?) as T
            "ss_" -> getStringSet2(realKey, fileName, isMultiProcess, value as? Set<String>) as T
            "do_" -> getDouble(realKey, fileName, isMultiProcess, value as? Double ?: 0.0) as T
            else -> throw PersistenceException(
                SharedPreferencesStrategy::class.java.name + "-putInner: key:\$$key\$ map of type: not support!"
            )
        }
        return out
    }

    fun putBoolean2(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: Boolean,
        commit: Boolean
    ): Boolean {
        val sp: SharedPreferences = getPreferences(fileName, isMultiProcess)
        val editor: SharedPreferences.Editor = sp.edit().putBoolean(key, value)
        return commitEditor(editor, commit)
    }

    /**
     * A null array becomes a null string, which SharedPreferences.Editor treats as removing the
     * key.
     */
    fun putBytes(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: ByteArray?,
        commit: Boolean
    ): Boolean {
        val sp: SharedPreferences = getPreferences(fileName, isMultiProcess)
        // stored as ISO-8859-1 text, one char per byte, so that getBytes2 gets every byte back
        val editor: SharedPreferences.Editor =
            sp.edit().putString(key, value?.let { String(it, Charsets.ISO_8859_1) })
        return commitEditor(editor, commit)
    }

    fun putDouble(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: Double,
        commit: Boolean
    ): Boolean {
        val sp: SharedPreferences = getPreferences(fileName, isMultiProcess)
        // Doubles are kept as the Long of their raw bits, so getDouble reads back the exact value.
        val editor: SharedPreferences.Editor = sp.edit().putLong(key, value.toRawBits())
        return commitEditor(editor, commit)
    }

    fun putFloat2(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: Float,
        commit: Boolean
    ): Boolean {
        val sp: SharedPreferences = getPreferences(fileName, isMultiProcess)
        val editor: SharedPreferences.Editor = sp.edit().putFloat(key, value)
        return commitEditor(editor, commit)
    }

    fun putInt2(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: Int,
        commit: Boolean
    ): Boolean {
        val sp: SharedPreferences = getPreferences(fileName, isMultiProcess)
        val editor: SharedPreferences.Editor = sp.edit().putInt(key, value)
        return commitEditor(editor, commit)
    }

    fun putLong2(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: Long,
        commit: Boolean
    ): Boolean {
        val sp: SharedPreferences = getPreferences(fileName, isMultiProcess)
        val editor: SharedPreferences.Editor = sp.edit().putLong(key, value)
        return commitEditor(editor, commit)
    }

    /**
     * A null value removes the key, per Editor.putString, so a later "st_" read through getInner
     * returns its default.
     */
    fun putString2(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: String?,
        commit: Boolean
    ): Boolean {
        val sp: SharedPreferences = getPreferences(fileName, isMultiProcess)
        val editor: SharedPreferences.Editor = sp.edit().putString(key, value)
        return commitEditor(editor, commit)
    }

    fun putStringSet2(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        value: Set<String>?,
        commit: Boolean
    ): Boolean {
        val sp: SharedPreferences = getPreferences(fileName, isMultiProcess)
        val editor: SharedPreferences.Editor = sp.edit().putStringSet(key, value)
        return commitEditor(editor, commit)
    }

    /**
     * Every typed accessor reaches the file through this helper, which asks CommonPreferenceUtils
     * on each call. This class keeps no reference to the preferences of its own.
     */
    private fun getPreferences(fileName: String, isMultiProcess: Boolean): SharedPreferences =
        CommonPreferenceUtils.getPreferenceUseOriginalSp(fileName, isMultiProcess)

    /**
     * The returned set comes straight from SharedPreferences, and by that API's contract callers
     * must not modify it.
     */
    fun getStringSet2(key: String, fileName: String, isMultiProcess: Boolean, def: Set<String>?): Set<String>? =
        getPreferences(fileName, isMultiProcess).getStringSet(key, def)

    fun getBoolean2(key: String, fileName: String, isMultiProcess: Boolean, def: Boolean): Boolean =
        getPreferences(fileName, isMultiProcess).getBoolean(key, def)

    fun getBytes2(key: String, fileName: String, isMultiProcess: Boolean, def: ByteArray?): ByteArray? {
        // The default takes the same ISO-8859-1 text form that putBytes stores, and
        // toByteArray encodes back in ISO-8859-1. A missing key with a null default yields null.
        val s: String? = getPreferences(fileName, isMultiProcess)
            .getString(key, def?.let { String(it, Charsets.ISO_8859_1) })
        return s?.toByteArray(Charsets.ISO_8859_1)
    }

    /**
     * The default is converted to raw bits as well, so a missing key gives def back exactly. For
     * example, def 1.5 becomes its Long bits, and Double.fromBits restores 1.5.
     */
    fun getDouble(key: String, fileName: String, isMultiProcess: Boolean, def: Double): Double =
        Double.fromBits(getPreferences(fileName, isMultiProcess).getLong(key, def.toRawBits()))

    fun getFloat2(key: String, fileName: String, isMultiProcess: Boolean, def: Float): Float =
        getPreferences(fileName, isMultiProcess).getFloat(key, def)

    fun getInt2(key: String, fileName: String, isMultiProcess: Boolean, def: Int): Int =
        getPreferences(fileName, isMultiProcess).getInt(key, def)

    fun getLong2(key: String, fileName: String, isMultiProcess: Boolean, def: Long): Long =
        getPreferences(fileName, isMultiProcess).getLong(key, def)

    /**
     * Only forwards to prefixKeyWithTag. putInner and getInner go through it, while containsKey,
     * remove2 and removeItem use keys unchanged.
     */
    fun buildKey(key: String, prefix: String): String =
        prefixKeyWithTag(key, prefix)

    fun getString2(key: String, fileName: String, isMultiProcess: Boolean, def: String?): String? =
        getPreferences(fileName, isMultiProcess).getString(key, def)

    /**
     * Rejects every store: test returns false for any argument, and invoke only forwards to it.
     */
    private object RejectAllPredicate : (KvStore) -> Boolean {
        fun test(store: KvStore): Boolean = false
        override fun invoke(p1: KvStore): Boolean = test(p1)
    }
}
