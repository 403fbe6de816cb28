/*
 * Stores typed key-value data in MMKV files and tells listeners about changes, both inside this
 * process and in other processes of the same app. Each read or write names a file, a multi-process
 * flag and a three-character type tag. openMmkv turns the file name and flag into a cached MMKV
 * instance, and the typed get and put helpers decode or encode under the tagged key. Every put
 * helper then calls notifyListeners. It calls the listeners kept in the process-wide listenerMap
 * and, when another process has published interest in that file through the shared registry
 * instance, sends a broadcast. Receiving processes pass that broadcast only to their multi-process
 * listeners, and listenerMap is only touched while lock is held.
 */
package com.netease.cloudmusic.core.kv.persistence

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences.OnSharedPreferenceChangeListener
import android.text.TextUtils
import android.util.LruCache
import androidx.annotation.GuardedBy
import androidx.annotation.WorkerThread
import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.kv.KvSharedPreferences
import com.netease.cloudmusic.core.kv.PersistenceFacade
import com.netease.cloudmusic.core.kv.meta.PersistenceException
import com.netease.cloudmusic.core.kv.meta.PersistenceResult
import com.netease.cloudmusic.utils.AppUtils
import com.tencent.mmkv.MMKV
import unnamed.KvStore
import unnamed.Logger3
import unnamed.StringSetFilter

/**
 * innerUseStrategy picks the storage root in openMmkv: 2 means basePath and any other value means
 * MMKV's default root. It is also part of every cache key, so instances with different values
 * never share a cached MMKV, even though the cache lives in the companion object.
 */
internal class MMKVStrategy(private val innerUseStrategy: Int) : KvStore {

    /**
     * Pairs a listener with the preferences object handed back to it, whether it accepts changes
     * broadcast from other processes, and an optional key filter; a null or empty keys list means
     * every key of the file is reported.
     */
    data class SpChangeListenerWrapper(
        var listener: OnSharedPreferenceChangeListener,
        var preference: KvSharedPreferences,
        var isMultiProcess: Boolean,
        var keys: List<String>?
    ) : INoProguard


    /**
     * Root directory used only when innerUseStrategy is 2; other strategies let MMKV choose its
     * own directory.
     */
    private val basePath = ApplicationWrapper.getInstance().filesDir.absolutePath + "/mmkv_example"

    /**
     * File ID used under strategy 2 when the caller passes an empty file name.
     */
    private val defaultFileName = "example_file_name"


    /**
     * Null until registerChangeReceiver creates the cross-process receiver on this instance.
     */
    private var receiver: BroadcastReceiver? = null

    /**
     * The default filter accepts every store.
     */
    override var filter: (KvStore) -> Boolean = { true }

    override val isEnabled: Boolean
        get() = invoke()

    /**
     * Clears every key of the file opened with the given flag, then reports a change with a null
     * key, which notifyListeners delivers to all local listeners of the file whatever their key
     * filters.
     */
    override fun setMultiProcess2(fileName: String, isMultiProcess: Boolean) {
        openMmkv(fileName, isMultiProcess).clearAll()
        notifyListeners(fileName, null, true)
    }

    /**
     * Answers with whether the key exists under the given type tag. Debug builds rethrow failures;
     * release builds return false with the error attached.
     */
    override fun removeItem(prefKey: String, fileName: String, firstType: String, isMultiProcess: Boolean): PersistenceResult<Boolean> {
        return try {
            PersistenceResult.createSuccess(containsTypedKey(prefKey, fileName, firstType, isMultiProcess))
        } catch (e: Exception) {
            if (AppUtils.isAppDebug()) {
                throw e
            }
            PersistenceResult.createSuccessWithError(false, e)
        }
    }

    /**
     * Save and commit both go through writeValue, save with sync set to true and commit with
     * false. Like the other wrappers, they rethrow only in debug builds and otherwise report false
     * with the exception.
     */
    @Throws(PersistenceException::class)
    override fun <T> saveValue(prefKey: String, fileName: String, isMultiProcess: Boolean, data: T, firstType: String): PersistenceResult<Boolean> {
        return try {
            PersistenceResult.createSuccess(writeValue(prefKey, fileName, isMultiProcess, data, true, firstType))
        } catch (e: Exception) {
            if (AppUtils.isAppDebug()) {
                throw e
            }
            PersistenceResult.createSuccessWithError(false, e)
        }
    }

    @Throws(PersistenceException::class)
    override fun <T> commitValue(prefKey: String, fileName: String, isMultiProcess: Boolean, data: T, firstType: String): PersistenceResult<Boolean> {
        return try {
            PersistenceResult.createSuccess(writeValue(prefKey, fileName, isMultiProcess, data, false, firstType))
        } catch (e: Exception) {
            if (AppUtils.isAppDebug()) {
                throw e
            }
            PersistenceResult.createSuccessWithError(false, e)
        }
    }

    /**
     * Chooses the typed put helper from the tag. A value of the wrong runtime type falls back to
     * zero or false for primitives and to null for strings, byte arrays and string sets. For
     * example, tag in_ with data "5" writes 0. An unknown tag throws PersistenceException.
     */
    @Throws(PersistenceException::class)
    private fun <T> writeValue(origKey: String, fileName: String, isMultiProcess: Boolean, data: T, sync: Boolean, firstType: String): Boolean = when (firstType) {
        "st_" -> {
            val key = prefixKeyWithTag(origKey, "st_")
            putString(key, fileName = fileName, isMultiProcess = isMultiProcess, data = data as? String, sync = sync)
        }
        "in_" -> {
            val key = prefixKeyWithTag(origKey, "in_")
            putInt(key, fileName = fileName, isMultiProcess = isMultiProcess, data = (data as? Int) ?: 0, sync = sync)
        }
        "fl_" -> {
            val key = prefixKeyWithTag(origKey, "fl_")
            putFloat(key, fileName = fileName, isMultiProcess = isMultiProcess, data = (data as? Float) ?: 0f, sync = sync)
        }
        "do_" -> {
            val key = prefixKeyWithTag(origKey, "do_")
            putDouble(key, fileName = fileName, isMultiProcess = isMultiProcess, data = (data as? Double) ?: 0.0, sync = sync)
        }
        "lo_" -> {
            val key = prefixKeyWithTag(origKey, "lo_")
            putLong(key, fileName = fileName, isMultiProcess = isMultiProcess, data = (data as? Long) ?: 0L, sync = sync)
        }
        "bo_" -> {
            val key = prefixKeyWithTag(origKey, "bo_")
            putBoolean(key, fileName = fileName, isMultiProcess = isMultiProcess, data = (data as? Boolean) ?: false, sync = sync)
        }
        "ba_" -> {
            val key = prefixKeyWithTag(origKey, "ba_")
            putBytes(key, fileName = fileName, isMultiProcess = isMultiProcess, data = data as? ByteArray, sync = sync)
        }
        "ss_" -> {
            val key = prefixKeyWithTag(origKey, "ss_")
            putStringSet(key, fileName = fileName, isMultiProcess = isMultiProcess, data = data as? Set<String>, sync = sync)
        }
        else -> {
            throw PersistenceException("${MMKVStrategy::class.java.name}-putInner: key:$$origKey$ map of type: not support!")
        }
    }


    /**
     * Registers a listener with no key filter, so it hears about every key of the file.
     */
    override fun registerListener(kv: KvSharedPreferences, isMultiProcess: Boolean, listener: OnSharedPreferenceChangeListener) {
        addListeners(kv, isMultiProcess, listener, null)
    }

    /**
     * @param isMultiProcess when true, changes broadcast by other processes are also received
     */
    override fun addListeners(kv: KvSharedPreferences,
                              isMultiProcess: Boolean,
                              listener: OnSharedPreferenceChangeListener,
                              keys: ArrayList<String>?) {
        try {
            if (isMultiProcess) {
                // Registered before taking the lock, and only once per process. Single-process
                // listeners never need broadcasts.
                registerChangeReceiver()
            }
            synchronized(lock) {
                // Nothing checks for duplicates: each call appends another wrapper, even for a
                // listener that is already present.
                val listeners = listenerMap[kv.fileName] ?: ArrayList()
                listeners.add(SpChangeListenerWrapper(listener, kv, isMultiProcess, keys))
                listenerMap[kv.fileName] = listeners
                // 每次注册时公布当前是否存在多进程监听，便于其它进程决策是否发送广播
                publishProcessFiles()
            }
        } catch (e: Exception) {
            // Any failure, including one from registering the receiver, is printed and not
            // rethrown.
            e.printStackTrace()
        }
    }

    /**
     * Removes every wrapper for the file whose listener equals the given one and drops the file
     * entry when none remain. It then republishes this process's file set, so other processes stop
     * broadcasting for files no longer watched here across processes.
     */
    override fun unregisterListener(fileName: String, mainProcess: Boolean, listener: OnSharedPreferenceChangeListener?) {
        if (listener == null) {
            return
        }
        try {
            synchronized(lock) {
                val listeners = listenerMap[fileName]
                if (listeners != null) {
                    val iterator = listeners.iterator()
                    while (iterator.hasNext()) {
                        if (iterator.next().listener == listener) {
                            iterator.remove()
                        }
                    }
                }
                if (listeners != null && listeners.isEmpty()) {
                    listenerMap.remove(fileName)
                }
                publishProcessFiles()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * getValue reads through readValue; on error, release builds return the caller's default with
     * the exception attached.
     */
    override fun <T> getValue(prefKey: String, fileName: String, isMultiProcess: Boolean, defaultValue: T, firstType: String): PersistenceResult<T> {
        return try {
            PersistenceResult.createSuccess(readValue(defaultValue, prefKey, firstType, fileName, isMultiProcess))
        } catch (e: Exception) {
            if (AppUtils.isAppDebug()) {
                throw e
            }
            PersistenceResult.createSuccessWithError(defaultValue, e)
        }
    }

    /**
     * Goes through readValue just as getValue does, returning the stored value or the default.
     */
    override fun <T> putValue(prefKey: String, fileName: String, isMultiProcess: Boolean, defaultValue: T, firstType: String): PersistenceResult<T> {
        return try {
            PersistenceResult.createSuccess(readValue(defaultValue, prefKey, firstType, fileName, isMultiProcess))
        } catch (e: Exception) {
            if (AppUtils.isAppDebug()) {
                throw e
            }
            PersistenceResult.createSuccessWithError(defaultValue, e)
        }
    }


    /**
     * Mirrors writeValue: the tag picks the decoder, and a default of the wrong type becomes zero,
     * false or null. The decoded value is cast to T without a check, so a tag that does not match
     * T hands back a value of the tag's type.
     */
    private fun <T> readValue(defaultValue: T, preKey: String, firstType: String, fileName: String, isMultiProcess: Boolean): T =
        when (firstType) {
            "st_" -> {
                getString(prefixKeyWithTag(preKey, "st_"), fileName = fileName, isMultiProcess = isMultiProcess, defaultValue = defaultValue as? String) as T
            }
            "in_" -> {
                getInt(prefixKeyWithTag(preKey, "in_"), fileName = fileName, isMultiProcess = isMultiProcess, defaultValue = (defaultValue as? Int) ?: 0) as T
            }
            "fl_" -> {
                getFloat(prefixKeyWithTag(preKey, "fl_"), fileName = fileName, isMultiProcess = isMultiProcess, defaultValue = (defaultValue as? Float) ?: 0f) as T
            }
            "do_" -> {
                getDouble(prefixKeyWithTag(preKey, "do_"), fileName = fileName, isMultiProcess = isMultiProcess, defaultValue = (defaultValue as? Double) ?: 0.0) as T
            }
            "lo_" -> {
                getLong(prefixKeyWithTag(preKey, "lo_"), fileName = fileName, isMultiProcess = isMultiProcess, defaultValue = (defaultValue as? Long) ?: 0L) as T
            }
            "bo_" -> {
                getBoolean(prefixKeyWithTag(preKey, "bo_"), fileName = fileName, isMultiProcess = isMultiProcess, defaultValue = (defaultValue as? Boolean) ?: false) as T
            }
            "ba_" -> {
                getBytes(prefixKeyWithTag(preKey, "ba_"), fileName = fileName, isMultiProcess = isMultiProcess, bytes = defaultValue as? ByteArray) as T
            }
            "ss_" -> {
                getStringSet(prefixKeyWithTag(preKey, "ss_"), fileName = fileName, isMultiProcess = isMultiProcess, set = defaultValue as? Set<String>) as T
            }
            else -> {
                throw PersistenceException("${MMKVStrategy::class.java.name}-putInner: key:$$preKey$ map of type: not support!")
            }
        }


    /**
     * Scans every stored key rather than looking up one tagged key. A stored key matches when it
     * contains key and is exactly three characters longer, the length of a type tag. For key
     * "vol", stored "in_vol" (6 = 3 + 3) matches. An empty key or file name returns false without
     * opening a file.
     */
    override fun containsKey(key: String, fileName: String, isMultiProcess: Boolean): Boolean {
        if (key.isNotEmpty() && fileName.isNotEmpty()) {
            val mmkv = openMmkv(fileName, isMultiProcess)
            mmkv.allKeys()?.let {
                for (storedKey in it) {
                    if (storedKey.contains(key) && storedKey.length == key.length + 3) {
                        return true
                    }
                }
            }
        }
        return false
    }


    /**
     * Removes the name under whatever type tag it was stored with, using the same
     * contains-plus-three-characters match as containsKey, and notifies listeners once for each
     * stored key removed. mainProcess is passed to openMmkv as its multi-process flag.
     */
    override fun remove2(fileName: String, prefKey: String, mainProcess: Boolean) {
        if (prefKey.isNotEmpty() && fileName.isNotEmpty()) {
            val mmkv = openMmkv(fileName, mainProcess)
            mmkv.allKeys()?.let {
                for (storedKey in it) {
                    if (storedKey.contains(prefKey) && storedKey.length == prefKey.length + 3) {
                        mmkv.removeValueForKey(storedKey)
                        notifyListeners(fileName, storedKey, true)
                    }
                }
            }
        }
    }

    /**
     * Builds a map of the file's contents keyed by untagged name, so "bo_dark" is returned as
     * "dark". Problems such as an invalid file or an unknown tag are collected into one message
     * while the remaining keys are still read. Debug builds then throw; release builds return the
     * partial map with the error.
     */
    override fun getAll2(prefName: String, mainProcess: Boolean): PersistenceResult<Map<String, *>> {
        val map = HashMap<String, Any>()
        val sb = StringBuilder()
        if (!MMKV.isFileValid(prefName)) {
            sb.append("MMKVStrategy:setAll: file is invalid:fileName:" + prefName + ",isMultiProcess:" + mainProcess)
        }
        val mmkv = openMmkv(prefName, mainProcess)
        val it = mmkv.allKeys()
        if (it != null) {
            for (k in it) {
                try {
                    val v = when {
                        k.startsWith("bo_") -> getBoolean(key = k, fileName = prefName, isMultiProcess = mainProcess, defaultValue = false)
                        k.startsWith("in_") -> getInt(key = k, fileName = prefName, isMultiProcess = mainProcess, defaultValue = 0)
                        k.startsWith("fl_") -> getFloat(key = k, fileName = prefName, isMultiProcess = mainProcess, defaultValue = 0f)
                        k.startsWith("do_") -> getDouble(key = k, fileName = prefName, isMultiProcess = mainProcess, defaultValue = 0.0)
                        k.startsWith("lo_") -> getLong(key = k, fileName = prefName, isMultiProcess = mainProcess, defaultValue = 0L)
                        k.startsWith("ba_") -> getBytes(key = k, fileName = prefName, isMultiProcess = mainProcess, bytes = ByteArray(0))
                        k.startsWith("st_") -> getString(key = k, fileName = prefName, isMultiProcess = mainProcess, defaultValue = "")
                        k.startsWith("ss_") -> getStringSet(key = k, fileName = prefName, isMultiProcess = mainProcess, set = emptySet())
                        else -> throw PersistenceException("${MMKVStrategy::class.java}-moveOut key:$$k$ of fileName:$$prefName$ unknown prefix")
                    }
                    if (v != null) {
                        // Decoders hand back the default for a missing key, so this check keeps
                        // defaults from being reported as stored values.
                        if (mmkv.containsKey(k)) {
                            map[k.substring(3, k.length)] = v
                        }
                    }
                } catch (e: Exception) {
                    // A failing key only adds a line to the message, so the other keys are still
                    // exported.
                    sb.append(e.message + "\n")
                }
            }
        }
        if (sb.isNotEmpty()) {
            val exception = PersistenceException(sb.toString())
            if (AppUtils.isAppDebug()) {
                throw exception
            } else {
                return PersistenceResult.createSuccessWithError(map, exception)
            }
        } else {
            return PersistenceResult.createSuccess(map)
        }
    }

    /**
     * Imports a map into the file, choosing each entry's tag from its runtime value. Entries whose
     * tagged key already exists are left untouched, so existing data wins over imported data. An
     * empty map returns false with an error before any file is opened.
     */
    @WorkerThread
    override fun saveAll(prefName: String, kvProxy: Map<String, *>, mainProcess: Boolean): PersistenceResult<Boolean> {
        if (kvProxy.isEmpty()) {
            return PersistenceResult.createSuccessWithError(false, PersistenceException("MMKVStrategy:setAll:transfer data is null or empty:fileName:" + prefName + ",data:" + kvProxy + ",isMultiProcess:" + mainProcess));
        }
        val sb = StringBuilder()
        Logger3.e(PersistenceFacade.tag, "MMKVStrategy:moveIn:fileName=" + prefName + ",size=" + kvProxy.size + ",isMultiProcess=" + mainProcess)
        for (x in kvProxy.entries) {
            try {
                // The presence check uses the same type-derived tag as the write, so the same name
                // stored under another type does not block it.
                if (!containsValueKey(x.key, prefName, x.value, mainProcess)) {
                    writeAny(x.key, prefName, mainProcess, true, x.value)
                }
            } catch (e: Exception) {
                sb.append(e.message + "\n")
            }
        }
        if (sb.isNotEmpty()) {
            val exception = PersistenceException(sb.toString())
            if (AppUtils.isAppDebug()) {
                throw exception
            } else {
                return PersistenceResult.createSuccessWithError(false, exception)
            }
        } else {
            return PersistenceResult.createSuccess(true)
        }
    }

    /**
     * Writes a value whose type is known only at runtime. An empty key or a null value returns
     * false without writing, and an unsupported type such as a List throws PersistenceException.
     * String sets go through StringSetFilter.filterStrings before they are stored.
     */
    private fun <T> writeAny(key: String, fileName: String, mainProcess: Boolean, sync: Boolean, v: T): Boolean {
        return if (key.isEmpty() || (v == null))
            false
        else {
            when (v) {
                is Boolean -> putBoolean(prefixKeyByType(key, v), fileName, mainProcess, v, sync)
                is Int -> putInt(prefixKeyByType(key, v), fileName, mainProcess, v, sync)
                is Float -> putFloat(prefixKeyByType(key, v), fileName, mainProcess, v, sync)
                is Double -> putDouble(prefixKeyByType(key, v), fileName, mainProcess, v, sync)
                is Long -> putLong(prefixKeyByType(key, v), fileName, mainProcess, v, sync)
                is ByteArray -> putBytes(prefixKeyByType(key, v), fileName, mainProcess, v, sync)
                is String -> putString(prefixKeyByType(key, v), fileName, mainProcess, v, sync)
                is Set<*> -> putStringSet(prefixKeyByType(key, v), fileName, mainProcess, StringSetFilter.filterStrings(v as Set<String>), sync)
                else -> {
                    throw PersistenceException("${MMKVStrategy::class.java.name}-putInner: key:$$key$ map of type: not support!")
                }
            }
        }
    }

    /**
     * Registers the broadcast receiver at most once per process: the flag lives in the companion
     * object and is checked and set under lock, so concurrent callers cannot register twice.
     */
    private fun registerChangeReceiver() {
        synchronized(lock) {
            if (changeReceiverRegistered) {
                return
            }
            receiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    val processId = intent?.getStringExtra("process_id")
                    if (processId == ApplicationWrapper.getInstance().getProcessId().toString()) {
                        // 同进程不再重复通知，避免与本地 listenerMap 双重分发
                        return
                    }
                    val name = intent?.getStringExtra("name")
                    if (TextUtils.isEmpty(name)) {
                        return
                    }
                    val keyWithPrefix = intent?.getStringExtra("key")
                    // Passing false calls only multi-process listeners and sends no new broadcast,
                    // which keeps processes from echoing each change back and forth.
                    notifyListeners(name!!, keyWithPrefix, false)
                }
            }
            // The action must match the one notifyListeners puts on its intent.
            ApplicationWrapper.getInstance().registerReceiver(receiver, IntentFilter("com.netease.cloudmusic.persistence.PREFERENCES_CHANGE"))
            changeReceiverRegistered = true
        }
    }

    // 当某个 kv 被编辑时调用，要以在那个进程写为主、广播为辅的方式进行。这个方法可能在多个进程中被调动
    private fun notifyListeners(
        fileName: String,
        keyWithPrefix: String?,
        isThisProcess: Boolean) {
        // Listeners are called on a copy of the list taken under lock. The lock is therefore not
        // held while listener code runs, and a callback can register or unregister without
        // disturbing the loop.
        try {
            if (TextUtils.isEmpty(fileName)) {
                return
            }
            // Strips the three-character tag, so "in_vol" is reported as "vol"; a null key stays
            // null and means the whole file changed.
            val key = keyWithPrefix?.substring(3) ?: keyWithPrefix
            val wrapperListeners = ArrayList<SpChangeListenerWrapper>()
            synchronized(lock) {
                listenerMap[fileName]?.let {
                    wrapperListeners.addAll(it) //处理当前进程被监听的数据
                }
            }
            for (x in wrapperListeners) {
                // Local writes reach every listener of the file; changes arriving by broadcast
                // reach only listeners registered as multi-process.
                if (isThisProcess || x.isMultiProcess) {
                    val keys = x.keys
                    // Listeners without a key filter, and changes without a key, are always
                    // delivered; otherwise the untagged key must be in the listener's list.
                    if (keys.isNullOrEmpty() || key.isNullOrEmpty()) {
                        x.listener.onSharedPreferenceChanged(x.preference, key)
                    } else if (keys.contains(key)) {
                        x.listener.onSharedPreferenceChanged(x.preference, key)
                    }
                }
            }
            // Only local writes are broadcast, and only when some other process has published a
            // multi-process listener on this file. The tagged key is sent, so the receiver strips
            // it the same way.
            if (isThisProcess && hasOtherProcessFile(fileName)) {
                val intent = Intent("com.netease.cloudmusic.persistence.PREFERENCES_CHANGE")
                // Restricting the intent to this package keeps the broadcast inside the app.
                intent.setPackage(ApplicationWrapper.getInstance().packageName)
                intent.putExtra("name", fileName)
                intent.putExtra("key", keyWithPrefix)
                intent.putExtra("process_id", ApplicationWrapper.getInstance().getProcessId().toString())
                try {
                    ApplicationWrapper.getInstance().sendBroadcast(intent)
                } catch (e: RuntimeException) {
                    Logger3.e("MMKVStrategy", "send notifyFileDataChanged broadcast failed, e = ${e.message}")
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Tags key by the runtime type of v, the same way writeAny does, before checking presence.
     */
    private fun <T> containsValueKey(key: String, fileName: String, v: T, isMultiProcess: Boolean): Boolean {
        return openMmkv(fileName, isMultiProcess).containsKey(prefixKeyByType(key, v))
    }

    /**
     * Checks presence for an explicit tag string, as passed in by removeItem.
     */
    private fun containsTypedKey(key: String, fileName: String, firstType: String, isMultiProcess: Boolean): Boolean {
        val tk = prefixKeyWithTag(key, firstType)
        return openMmkv(fileName, isMultiProcess).containsKey(tk)
    }

    /**
     * The typed getters decode directly from the cached MMKV instance and expect an already tagged
     * key; MMKV returns the given default when the key is absent.
     */
    fun getBoolean(key: String,
                   fileName: String,
                   isMultiProcess: Boolean,
                   defaultValue: Boolean) = openMmkv(fileName, isMultiProcess).decodeBool(key, defaultValue)

    fun getBytes(key: String,
                 fileName: String,
                 isMultiProcess: Boolean,
                 bytes: ByteArray?) = openMmkv(fileName, isMultiProcess).decodeBytes(key, bytes)

    fun getDouble(key: String,
                  fileName: String,
                  isMultiProcess: Boolean,
                  defaultValue: Double) = openMmkv(fileName, isMultiProcess).decodeDouble(key, defaultValue)

    fun getFloat(key: String,
                 fileName: String,
                 isMultiProcess: Boolean,
                 defaultValue: Float) = openMmkv(fileName, isMultiProcess).decodeFloat(key, defaultValue)

    fun getInt(key: String,
               fileName: String,
               isMultiProcess: Boolean,
               defaultValue: Int) = openMmkv(fileName, isMultiProcess).decodeInt(key, defaultValue)

    fun getLong(key: String,
                fileName: String,
                isMultiProcess: Boolean,
                defaultValue: Long) = openMmkv(fileName, isMultiProcess).decodeLong(key, defaultValue)

    fun getString(key: String, fileName: String, isMultiProcess: Boolean, defaultValue: String?) = openMmkv(fileName, isMultiProcess).decodeString(key, defaultValue)

    /**
     * Falls back to the given set when decoding yields null.
     */
    fun getStringSet(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        set: Set<String>?
    ): Set<String>? {
        return openMmkv(fileName, isMultiProcess).decodeStringSet(key, set) ?: set
    }

    /**
     * Each put helper encodes under the tagged key, then reports the change as local through
     * notifyListeners, and returns MMKV's encode result.
     */
    fun putBoolean(key: String,
                   fileName: String,
                   isMultiProcess: Boolean,
                   data: Boolean,
                   sync: Boolean): Boolean {
        val rst = openMmkv(fileName, isMultiProcess).encode(key, data)
        notifyListeners(fileName, key, true)
        return rst
    }

    fun putBytes(key: String,
                 fileName: String,
                 isMultiProcess: Boolean,
                 data: ByteArray?,
                 sync: Boolean): Boolean {
        val rst = openMmkv(fileName, isMultiProcess).encode(key, data)
        notifyListeners(fileName, key, true)
        return rst
    }

    fun putDouble(key: String,
                  fileName: String,
                  isMultiProcess: Boolean,
                  data: Double,
                  sync: Boolean): Boolean {
        val rst = openMmkv(fileName, isMultiProcess).encode(key, data)
        notifyListeners(fileName, key, true)
        return rst
    }

    fun putFloat(key: String,
                 fileName: String,
                 isMultiProcess: Boolean,
                 data: Float,
                 sync: Boolean): Boolean {
        val rst = openMmkv(fileName, isMultiProcess).encode(key, data)
        notifyListeners(fileName, key, true)
        return rst
    }

    fun putInt(key: String,
               fileName: String,
               isMultiProcess: Boolean,
               data: Int,
               sync: Boolean): Boolean {
        val rst = openMmkv(fileName, isMultiProcess).encode(key, data)
        notifyListeners(fileName, key, true)
        return rst
    }

    fun putLong(key: String,
                fileName: String,
                isMultiProcess: Boolean,
                data: Long,
                sync: Boolean): Boolean {
        val rst = openMmkv(fileName, isMultiProcess).encode(key, data)
        notifyListeners(fileName, key, true)
        return rst
    }

    fun putString(key: String,
                  fileName: String,
                  isMultiProcess: Boolean,
                  data: String?,
                  sync: Boolean): Boolean {
        val rst = openMmkv(fileName, isMultiProcess).encode(key, data)
        notifyListeners(fileName, key, true)
        return rst
    }

    fun putStringSet(
        key: String,
        fileName: String,
        isMultiProcess: Boolean,
        data: Set<String>?,
        sync: Boolean
    ): Boolean {
        val rst = openMmkv(fileName, isMultiProcess).encode(key, data)
        notifyListeners(fileName, key, true)
        return rst
    }

    /**
     * State shared by every MMKVStrategy instance in the process: one lock, one listener registry,
     * one receiver flag and one MMKV cache.
     */
    private companion object {
        /**
         * Guards listenerMap, changeReceiverRegistered and the creation of sharedMmkv.
         */
        private val lock = Object()

        /**
         * Maps a file name to the listeners registered for it in this process; an entry is removed
         * when its last listener is unregistered.
         */
        @GuardedBy("sLock")
        private val listenerMap = HashMap<String, MutableList<SpChangeListenerWrapper>>()

        @GuardedBy("lock")
        private var changeReceiverRegistered = false

        /**
         * Holds up to 32 opened instances keyed by suffixFileName; an evicted entry is reopened by
         * the next openMmkv call.
         */
        private val mmkvCache = LruCache<String, MMKV>(32)

        /**
         * Cross-process registry: each key is a process ID, and its value is the set of file names
         * that process watches with multi-process listeners. Volatile lets ensureSharedMmkv skip
         * the lock once the registry is set.
         */
        @Volatile
        private var sharedMmkv: MMKV? = null

        /**
         * For example, "player", true, 2 gives "player_mp_2" and "player", false, 2 gives
         * "player_2", so the single-process and multi-process handles of one file are cached
         * apart.
         */
        private fun suffixFileName(fileName: String, isMultiProcess: Boolean, innerUseStrategy: Int): String {
            return if (isMultiProcess) {
                "${fileName}_mp_$innerUseStrategy"
            } else {
                "${fileName}_$innerUseStrategy"
            }
        }

        /**
         * True only when a process other than this one lists fileName in the shared registry; if
         * the registry could not be created, it returns false and no broadcast is sent.
         */
        private fun hasOtherProcessFile(fileName: String): Boolean {
            val processId = ApplicationWrapper.getInstance().getProcessId().toString()
            ensureSharedMmkv()
            val shared = sharedMmkv ?: return false
            return shared.allKeys()?.any { key ->
                key != processId && shared.decodeStringSet(key)?.contains(fileName) == true
            } ?: false
        }

        /**
         * Creates the shared registry lazily with double-checked locking. Java monitors are
         * reentrant, so publishProcessFiles can call this while already holding lock without
         * deadlocking. Creation errors are printed and leave sharedMmkv null.
         */
        private fun ensureSharedMmkv() {
            try {
                if (sharedMmkv != null) {
                    return
                }
                synchronized(lock) {
                    if (sharedMmkv != null) {
                        return
                    }
                    // A shared-memory MMKV instance opened in multi-process mode, so other
                    // processes opening the same ID read the same entries.
                    sharedMmkv = MMKV.mmkvWithAshmemID(
                        ApplicationWrapper.getInstance(),
                        "register_listener_file_name_mmkv_id",
                        300 * 1024,
                        MMKV.MULTI_PROCESS_MODE,
                        null
                    )
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * Overwrites this process's entry with the files that have at least one multi-process
         * listener. Callers hold lock because listenerMap is read here. An empty set is still
         * written, which clears this process from every file's interest.
         */
        private fun publishProcessFiles() {
            val processFiles = linkedSetOf<String>()
            listenerMap.forEach { (fileName, listeners) ->
                if (listeners.any { it.isMultiProcess }) {
                    processFiles.add(fileName)
                }
            }
            ensureSharedMmkv()
            sharedMmkv?.encode(ApplicationWrapper.getInstance().getProcessId().toString(), processFiles)
        }
    }

    /**
     * Returns the cached instance for this file, mode and strategy, or opens one and caches it.
     * Strategy 2 opens files under basePath and maps an empty name to defaultFileName. Any other
     * strategy uses MMKV's default directory and maps an empty name to the default MMKV instance.
     * MMKV has to be initialised before the first call.
     */
    private fun openMmkv(fileName: String, isMultiProcess: Boolean): MMKV {
        val cachedKey = MMKVStrategy.suffixFileName(fileName, isMultiProcess, innerUseStrategy)
        mmkvCache.get(cachedKey)?.let { return it }
        val mmkv = when (innerUseStrategy) {
            2 -> {
                if (isMultiProcess && fileName.isNotEmpty()) {
                    MMKV.mmkvWithID(fileName, MMKV.MULTI_PROCESS_MODE, null, basePath)
                } else if (!isMultiProcess && fileName.isNotEmpty()) {
                    MMKV.mmkvWithID(fileName, basePath)
                } else if (isMultiProcess && fileName.isEmpty()) {
                    MMKV.mmkvWithID(defaultFileName, MMKV.MULTI_PROCESS_MODE, null, basePath)
                } else if (!isMultiProcess && fileName.isEmpty()) {
                    MMKV.mmkvWithID(defaultFileName, basePath)
                } else {
                    MMKV.mmkvWithID(defaultFileName, basePath)
                }
            }
            else -> {
                if (isMultiProcess && fileName.isNotEmpty()) {
                    MMKV.mmkvWithID(fileName, MMKV.MULTI_PROCESS_MODE)
                } else if (!isMultiProcess && fileName.isNotEmpty()) {
                    MMKV.mmkvWithID(fileName)
                } else if (isMultiProcess && fileName.isEmpty()) {
                    MMKV.defaultMMKV(MMKV.MULTI_PROCESS_MODE, null)
                } else {
                    MMKV.defaultMMKV()
                }
            }
        }
        mmkvCache.put(cachedKey, mmkv)
        return mmkv
    }
}
