/*
 * Keeps one app key's custom configuration in memory, parsed from CustomConfigStore, with a
 * fallback snapshot parsed from a bundled asset. Reads go through loadConfig, which parses the
 * stored text again whenever the version reported by the store listener differs from the version
 * last applied. ConfigLoader runs on a background executor only when the stored version is not
 * positive. It fills the snapshot and hands it, on the main thread, to callbacks that
 * getConfigAsync queued. setConfig and saveConfig write through the store and broadcast a change
 * intent, and the object's monitor guards the shared fields.
 */
package com.netease.cloudmusic.core.customconfig

import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.common.ApplicationWrapper
import unnamed.BackgroundExecutor
import unnamed.Pair2
import java.io.BufferedReader
import java.io.InputStreamReader

class AppCustomConfig(private val appKey: String?, private val appVersion: String?) {

    companion object {
        const val ACTION_CHANGE = "com.netease.cloudmusic.action.CUSTOM_CONFIG_CHANGE"
        const val CONFIG_APP_KEY = "config_app_key"
    }

    interface JsonCallback {
        fun onLoaded(config: JSONObject?)
    }

    /**
     * Fires when this app key's store changes. Refreshing cacheVersion makes the next loadConfig
     * see a mismatch and parse again.
     */
    private val prefsListener = android.content.SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
        synchronized(this) {
            cacheVersion = getStoredVersion()
        }
    }

    /**
     * Both versions start null and so match, which leaves only the null config to force the first
     * parse.
     */
    private var appliedVersion: Int? = null
    private var cacheVersion: Int? = null

    private val loader = ConfigLoader()

    /**
     * Reads default_custom_config_<appKey>.json from assets and joins its lines without separators
     * before parsing. On success the snapshot and loaded are set under the outer lock, the same
     * lock getConfigAsync checks under. So a callback is either queued before dispatch, or the
     * caller sees loaded and reads the snapshot itself. On any failure the callbacks receive null.
     */
    inner class ConfigLoader : Runnable {
        private val callbacks = ArrayList<JsonCallback>()

        @Volatile
        private var loaded = false
        fun isLoaded() = loaded

        override fun run() {
            var reader: BufferedReader? = null
            try {
                val sb = StringBuilder()
                val context = ApplicationWrapper.getInstance()
                val assets = context.assets
                val inputStream = assets.open("default_custom_config_${appKey}.json")
                val bufferedReader = BufferedReader(InputStreamReader(inputStream))
                reader = bufferedReader
                var line: String? = bufferedReader.readLine()
                while (line != null) {
                    sb.append(line)
                    line = bufferedReader.readLine()
                }
                val content = synchronized(this@AppCustomConfig) {
                    val parsed: JSONObject = JSON.parseObject(sb.toString())
                    snapshot = parsed
                    loaded = true
                    parsed
                }
                dispatch(content)
            } catch (e: Exception) {
                loaded = true
                dispatch(null)
                e.printStackTrace()
            } finally {
                try {
                    reader?.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        // Drains the queue under the lock so each callback runs once, then runs the copies on the
        // main looper.
        private fun dispatch(config: JSONObject?) {
            val cb = synchronized(this@AppCustomConfig) {
                val cb = ArrayList(callbacks)
                callbacks.clear()
                cb
            }
            Handler(Looper.getMainLooper()).post {
                cb.forEach { it.onLoaded(config) }
            }
        }

        // Only called from getConfigAsync while it holds the outer lock, which is what guards the
        // callback list.
        fun addCallback(callback: JsonCallback) {
            callbacks.add(callback)
        }
    }

    private var config: JSONObject? = null
    /**
     * loadConfig runs first so that a pending reparse can clear the snapshot. The result is then
     * (true, snapshot) while defaults are held, else (false, stored config).
     */
    fun getConfig(): Pair2<Boolean, JSONObject> {
        val config = loadConfig()
        return snapshot?.let { Pair2(true, it) } ?: Pair2(false, config)
    }

    @Volatile
    private var snapshot: JSONObject? = null

    /**
     * The initializers above, snapshot included, run before this block, so none of them can
     * overwrite what the loader publishes.
     */
    init {
        CustomConfigStore.registerListener(appKey, prefsListener)
        loadDefaultsIfNeeded()
    }

    @Synchronized
    private fun clearSnapshot() {
        snapshot = null
    }

    @Synchronized
    private fun getSnapshot(): JSONObject? {
        return snapshot
    }

    @Synchronized
    private fun loadConfig(): JSONObject {
        // Example: the listener sets cacheVersion to 3 while appliedVersion is 2, so the stored
        // text is parsed again and appliedVersion becomes 3.
        if (config == null || appliedVersion != cacheVersion) {
            appliedVersion = cacheVersion
            config = JSON.parseObject(
                CustomConfigStore.readConfig(
                    appKey
                )
            )
            // A non-empty stored config with a positive version supersedes the asset defaults, so
            // getConfig stops returning them.
            if ((config?.size ?: 0) > 0 && getStoredVersion() > 0) {
                clearSnapshot()
            }
        }
        return config!!
    }

    /**
     * Looks in the stored config first and falls back to the snapshot; a null from both yields
     * defaultValue. The runtime type of defaultValue picks the getter used in findValue.
     */
    fun <T> getConfigValue(defaultValue: T, vararg keys: String): T {
        val config = loadConfig()
        @Suppress("UNCHECKED_CAST")
        val defValue = (findValue(config, defaultValue, *keys) ?: findValue(getSnapshot(), defaultValue, *keys)) as T?
        return defValue ?: defaultValue
    }

    fun <T> getConfigAsync(
        defaultValue: T,
        callback: Function1<T, Unit>,
        vararg keys: String
    ) {
        // There are three outcomes. A versioned, non-empty stored config answers at once. A
        // finished loader, a null app key or a positive version makes the snapshot or an empty
        // object answer at once. Otherwise the request waits for the asset parse and searches only
        // that result.
        val find = synchronized(this) {
            val config = loadConfig()
            if (config.size > 0 && getStoredVersion() > 0) {
                config
            } else {
                if (loader.isLoaded() || appKey == null || getStoredVersion() > 0) {
                    getSnapshot() ?: JSONObject()
                } else {
                    loader.addCallback(object : JsonCallback {
                        override fun onLoaded(config: JSONObject?) {
                            @Suppress("UNCHECKED_CAST")
                            val value = (findValue(config, defaultValue, *keys) ?: defaultValue) as T
                            callback(value)
                        }
                    })
                    null
                }
            }
        }
        if (find != null) {
            @Suppress("UNCHECKED_CAST")
            callback((findValue(find, defaultValue, *keys) ?: defaultValue) as T)
        }
    }

    private fun loadDefaultsIfNeeded() {
        appKey ?: return
        // A positive stored version means config already exists, so the asset is not read.
        if (getStoredVersion() <= 0) {
            BackgroundExecutor.execute(loader)
        }
    }

    /**
     * Every key but the last selects a nested object, and the last is read with the getter
     * matching default's type. Example: keys ("a","b") with default 0 read config.a, then
     * getInteger("b"). No keys, a missing level or a conversion exception gives null, and a null
     * default reads the raw value.
     */
    private fun <T> findValue(config: JSONObject?, default: T, vararg keys: String): Any? {
        config ?: return null
        val totalKey = keys.size - 1
        var currentConfig: JSONObject = config
        var index = 0
        if (totalKey >= 0) {
            try {
                while (index != totalKey) {
                    currentConfig = currentConfig.getJSONObject(keys[index]) ?: return null
                    ++index
                }
                return when (default) {
                    is Boolean -> {
                        currentConfig.getBoolean(keys[index])
                    }
                    is Byte -> {
                        currentConfig.getByte(keys[index])
                    }
                    is Int -> {
                        currentConfig.getInteger(keys[index])
                    }
                    is Long -> {
                        currentConfig.getLong(keys[index])
                    }
                    is Float -> {
                        currentConfig.getFloat(keys[index])
                    }
                    is Double -> {
                        currentConfig.getDouble(keys[index])
                    }
                    is String -> {
                        currentConfig.getString(keys[index])
                    }
                    is JSONArray -> {
                        currentConfig.getJSONArray(keys[index])
                    }
                    is JSONObject -> {
                        currentConfig.getJSONObject(keys[index])
                    }
                    else -> {
                        currentConfig[keys[index]]
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    fun sendChangeBroadcast() {
        ApplicationWrapper.getInstance().run {
            Intent(ACTION_CHANGE).run {
                putExtra(CONFIG_APP_KEY, appKey)
                // Delivery is limited to this app's package, and receivers tell instances apart by
                // the app key extra.
                setPackage(ApplicationWrapper.getInstance().packageName)
                sendBroadcast(this)
            }
        }
    }

    /**
     * Replaces the in-memory config and the stored text without touching either version. The
     * broadcast is sent after the lock is released.
     */
    fun setConfig(config: JSONObject) {
        synchronized(this) {
            this.config = config
            CustomConfigStore.writeConfig(appKey, config.toString())
        }
        sendChangeBroadcast()
    }

    /**
     * Parsing comes first, so malformed text throws before anything changes. Setting both versions
     * to modify keeps loadConfig from parsing the text again, and the snapshot is dropped because
     * stored config now replaces it.
     */
    fun saveConfig(value: String, modify: Int) {
        try {
            synchronized(this) {
                this.config = JSON.parseObject(value)
                this.cacheVersion = modify
                this.appliedVersion = modify
                CustomConfigStore.saveConfig(appKey, value, modify)
                sendChangeBroadcast()
                clearSnapshot()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getStoredVersion(): Int {
        return CustomConfigStore.storedVersion(appKey)
    }

    fun getAppVersion() = appVersion
}
