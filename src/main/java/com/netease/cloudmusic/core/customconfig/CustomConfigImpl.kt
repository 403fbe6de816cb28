/*
 * Implements ICustomConfig by fetching remote custom config once and routing it either to
 * per-app-key AppCustomConfig instances or to a legacy instance without an app key. fetch picks
 * the endpoint by AppConfigManager's default mode, unwraps a code/data envelope and passes the
 * data to updateConfig, which fans it out with setConfig. Listeners from addListener are held
 * until the first update or fetch outcome releases them, and later ones run at once. Lookups
 * resolve an app key directly, through an alias or from AppConfigManager, then delegate to
 * AppCustomConfig, either synchronously or with a callback.
 */
package com.netease.cloudmusic.core.customconfig

import android.util.Log
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.cloudmusic.network.INetworkService
import okhttp3.Interceptor
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.AliasResolver
import unnamed.ConfigHeaderInterceptor
import unnamed.ExtWhiteList
import unnamed.Pair2
import unnamed.ServiceFacade
import unnamed.UrlInterceptors
import unnamed.UrlMatcher

class CustomConfigImpl : ICustomConfig {
    /**
     * Set once config has been applied or the fetch has ended; it decides whether addListener
     * queues a listener or runs it.
     */
    private var mUpdated = false

    private val configService: ConfigService by lazy {
        ServiceFacade.get(INetworkService::class.java).apiRetrofit.create(ConfigService::class.java)
    }

    @Volatile
    private var fetched = false

    /**
     * With a null app key this instance never reads asset defaults, and its async lookups answer
     * immediately.
     */
    private var legacyAppCustomConfig = com.netease.cloudmusic.core.customconfig.AppCustomConfig(null, null)
    private val mListeners = ArrayList<Function0<Unit>>()
    private var appKeyAlias: AliasResolver? = null

    constructor()

    /**
     * Registers the given app key configs with AppConfigManager and records the current time in
     * ConfigTimestampStore.
     */
    constructor(appKeyAlias: AliasResolver?, vararg pairs: Pair2<String, String>) : this() {
        this.appKeyAlias = appKeyAlias
        unnamed.AppConfigManager.setConfigs(*pairs)
        unnamed.ConfigTimestampStore.record(System.currentTimeMillis())
    }

    constructor(extWhiteList: ExtWhiteList?, appKeyAlias: AliasResolver?, vararg pairs: Pair2<String, String>) :
            this(appKeyAlias, *pairs)

    companion object {
        private const val TAG = "CustomConfigImpl"
    }

    /**
     * In default mode the whole object goes to the legacy instance. Otherwise each top-level key
     * is an app key whose object value replaces that app's config, and non-object values or
     * unregistered keys are skipped. Listeners run even when parsing fails.
     */
    private fun updateConfig(jsonData: String) {
        try {
            val jsonObject = JSON.parseObject(jsonData)
            if (unnamed.AppConfigManager.isDefault()) {
                legacyAppCustomConfig.setConfig(jsonObject)
            } else {
                jsonObject.entries.forEach {
                    val value = it.value
                    if (it.key != null && value is JSONObject) {
                        val appKey = it.key
                        val config = unnamed.AppConfigManager.getConfig(appKey)
                        config?.setConfig(value)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "updateConfig error ${e.message}")
        }
        // Listeners run under the same lock addListener takes, so a concurrent addition is either
        // queued in time or run directly, never both.
        synchronized(this) {
            mUpdated = true
            mListeners.forEach {
                it.invoke()
            }
        }
    }


    /**
     * Runs the queued listeners only if no update already ran them, then clears the queue, so each
     * listener runs once.
     */
    private fun releaseListeners() {
        synchronized(this) {
            if (!mUpdated) {
                mUpdated = true
                mListeners.forEach {
                    it.invoke()
                }
            }
            mListeners.clear()
        }
    }

    override fun addListener(listener: Function0<Unit>) {
        synchronized(this) {
            if (!mUpdated) {
                mListeners.add(listener)
            } else {
                listener.invoke()
            }
        }
    }

    /**
     * The flag is set before the request is made, so a failed request is never retried by a later
     * call.
     */
    override fun fetch() {
        synchronized(this) {
            if (fetched) return
            fetched = true
        }
        val call = if (unnamed.AppConfigManager.isDefault()) {
            configService.getConfig()
        } else {
            configService.getNewConfig()
        }
        call.enqueue(object : Callback<Map<String, @JvmSuppressWildcards Any>> {
            override fun onResponse(
                call: Call<Map<String, Any>>,
                response: Response<Map<String, Any>>
            ) {
                Log.i(TAG, "Get config response code: ${response.code()}")
                val map = if (response.isSuccessful) {
                    val map = response.body()
                    if (map == null) {
                        Log.e(TAG, "Get config failed cause null body")
                    }
                    map
                } else {
                    Log.e(TAG, "Get config failed cause response error")
                    null
                }
                if (map != null) {
                    // The code is read only as a Double: 200.0 becomes 200 and continues, while
                    // any other type gives null and is logged as a failure.
                    val value = map["code"] as? Double
                    val code = value?.toInt()
                    if (code != null && code == 200) {
                        val dataValue = map["data"]
                        if (dataValue != null) {
                            try {
                                // The data map is serialized with org.json and parsed again by
                                // fastjson in updateConfig; a data value that is not a map is
                                // ignored.
                                val config0 = dataValue as? MutableMap<*, *>
                                if (config0 != null) {
                                    val config = org.json.JSONObject(config0).toString()
                                    updateConfig(config)
                                }
                            } catch (e: JSONException) {
                                Log.e(TAG, "Get config failed cause exception", e)
                            }
                        }
                    } else {
                        Log.e(TAG, "Get config failed, code: $code")
                    }
                }
                // Runs any listeners still waiting, then drops the queue. After a successful
                // update they have already run.
                releaseListeners()
            }

            override fun onFailure(call: Call<Map<String, Any>>, t: Throwable) {
                Log.e(TAG, "Get config failed cause exception", t)
                releaseListeners()
            }
        })
    }

    /**
     * An app key without a registered config, or a null lookup result, returns defaultValue.
     */
    override fun <T> getAppCustomConfig(appKey: String, defaultValue: T, vararg keys: String): T {
        return unnamed.AppConfigManager.getConfig(appKey)?.getConfigValue(defaultValue, *keys) ?: defaultValue
    }

    override fun <T> getCustomConfigByAlias(
        defaultValue: T,
        vararg keys: String
    ): T {
        if (keys.isEmpty()) {
            return defaultValue
        }
        // The first key has the form "alias#key#key"; the alias is resolved to an app key
        val dismembered = keys[0].split("#")
        if (dismembered.size != 3) {
            return getMainAppCustomConfig(defaultValue, *keys)
        }
        // Example: for "shop#ui#color" the alias "shop" is resolved, and the lookup uses
        // "ui#color" as the first key with the other keys unchanged. Any other part count, or an
        // alias that does not resolve, falls back to the main app with the original keys.
        val oldAlias = dismembered[0]
        val modify1 = dismembered[1]
        val modify2 = dismembered[2]
        val newAlias = appKeyAlias?.resolveAlias(oldAlias) ?: return getMainAppCustomConfig(defaultValue, *keys)
        val newKeys = keys.toMutableList().apply {
            this[0] = "$modify1#$modify2"
        }.toTypedArray()
        return getAppCustomConfig(newAlias, defaultValue, *newKeys)
    }

    override fun <T> getMainAppCustomConfig(defaultValue: T, vararg keys: String): T {
        // Uses AppConfigManager's main app key when one is set, otherwise the legacy instance.
        val key = unnamed.AppConfigManager.appKey
        return if (key != null) {
            getAppCustomConfig(key, defaultValue, *keys)
        } else {
            getCustomSettingConfig(defaultValue, *keys)
        }
    }

    override fun <T> getAppCustomConfig(
        appKey: String,
        defaultValue: T,
        callback: Function1<T, Unit>,
        vararg keys: String
    ) {
        // With no registered config the callback gets defaultValue synchronously. Otherwise
        // getConfigAsync may answer later, on the main thread.
        unnamed.AppConfigManager.getConfig(appKey)?.getConfigAsync(defaultValue, callback, *keys) ?: callback(defaultValue)
    }

    override fun <T> getMainAppCustomConfig(
        defaultValue: T,
        callback: Function1<T, Unit>,
        vararg keys: String
    ) {
        val appKey = unnamed.AppConfigManager.appKey
        if (appKey != null) {
            getAppCustomConfig(appKey, defaultValue, callback, *keys)
        } else {
            legacyAppCustomConfig.getConfigAsync(defaultValue, callback, *keys)
        }
    }

    override fun addBucketInterceptor(bucketInterceptor: UrlMatcher) {
        UrlInterceptors.addInterceptor(bucketInterceptor)
    }

    override fun clearConfig() {
        CustomConfigStore.clear()
    }

    override fun getConfigBucket(appKey: String): Long {
        // Returns the stored bucket parsed as a Long, or 0 when it is absent or not numeric.
        return CustomConfigStore.getBucket()?.toLongOrNull() ?: 0L
    }

    override fun <T> getCustomSettingConfig(defaultValue: T, vararg keys: String): T {
        return legacyAppCustomConfig.getConfigValue(defaultValue, *keys)
    }

    override fun getInterceptor(): Interceptor {
        return ConfigHeaderInterceptor()
    }

    override fun init(logEnabled: Boolean) {
        // Starts the one-time fetch; calling it more than once has no further effect.
        fetch()
    }

    override fun removeBucketInterceptor(bucketInterceptor: UrlMatcher) {
        UrlInterceptors.removeInterceptor(bucketInterceptor)
    }
}
