/*
 * Answers per-API and per-SDK throttling questions from three configuration sets: per-API items,
 * whitelist windows and quota windows. API lookups normalize the path with cleanKey and read
 * apiConfigs under the shared read lock. The time checks treat a window as active only when the
 * current time lies strictly between its start and end. limit is shared by the whitelist-threshold
 * test and the SDK-quota test. refreshBlackoutState and isSdkThrottled also push state changes to
 * registered listeners outside the lock.
 */
package com.netease.cloudmusic.network.throttle2

import unnamed.BooleanStateListener
import unnamed.ValueChangeListener
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantReadWriteLock

class ThrottleManager {
    @Volatile
    private var limit: Long = 0
    @Volatile
    private var lastCheckState: Boolean = false

    /**
     * Keys are cleaned API paths, so every lookup must go through cleanKey first.
     */
    private val apiConfigs = HashMap<String /*apiName*/, ApiConfig2>()
    private val whitelistConfigs = ArrayList<ThrottleWindow>()
    private val throttleConfigs = ArrayList<QuotaWindow>()
    private val sdkListeners = ConcurrentHashMap<String /*sdk*/, ValueChangeListener>()
    private val dateListeners: List<BooleanStateListener> = ArrayList()
    private val readWriteLock = ReentrantReadWriteLock()

    @Volatile
    private var notifyPending: Boolean = false

    /**
     * The unlock runs in finally, so early returns from the block, as isDateMatched uses, still
     * release the lock.
     */
    inline fun <T> ReadWriteLock.withReadLock(lock: () -> T): T {
        try {
            readLock().lock()
            return lock()
        } finally {
            readLock().unlock()
        }
    }

    /**
     * Only the first matching prefix kind is handled, and every occurrence of it is replaced. For
     * example, "/eapi/x" becomes "/x", while "/eapi/x/api/y" becomes "/x/api/y".
     */
    private fun cleanKey(api: String): String {
        return when {
            api.contains("/eapi/") -> api.replace("/eapi/", "/")
            api.contains("/api/") -> api.replace("/api/", "/")
            else -> api
        }
    }

    /**
     * Only the first window that contains now is examined. It matches when the key is not in its
     * apiKeys, its threshold exceeds limit, and some rule has the same name and value as the item.
     */
    private fun isDateMatched(key: String, item: ConfigItem): Boolean {
        val now = Date(System.currentTimeMillis())
        readWriteLock.withReadLock {
            for (next in this.whitelistConfigs) {
                // Both bounds are exclusive, so a time exactly at start or end counts as outside
                // the window.
                if (now > next.start && now < next.end) {
                    if (cleanKey(key) !in next.apiKeys && next.threshold > limit) {
                        next.rules.forEach {
                            if (it.value == item.value && it.name == item.name) {
                                return true
                            }
                        }
                        return false
                    }
                    return false
                }
            }
        }
        return false
    }

    fun getCdn(api: String): ApiConfig2.CdnConfig? {
        val config = readWriteLock.withReadLock { apiConfigs[cleanKey(api)] }
        if (config == null || config.items.isEmpty()) return null
        // A missing key gives null, and an item of another class stored under "cdn" throws
        // ClassCastException.
        return config.items["cdn"] as ApiConfig2.CdnConfig?
    }

    /**
     * Returns null rather than an empty list when no item qualifies. Each isDateMatched call takes
     * its own read lock.
     */
    fun getRulesForApi(api: String): List<ConfigItem>? {
        val cleanKey = cleanKey(api)
        val config = readWriteLock.withReadLock { apiConfigs[cleanKey] }
        if (config == null || config.configKeys.isEmpty()) return null
        val list = ArrayList<ConfigItem>(3)
        for (key in config.configKeys) {
            val item = config.items[key]
            if (item != null && isDateMatched(cleanKey, item)) {
                list.add(item)
            }
        }
        return if (list.isEmpty()) null else list
    }

    fun getLocalCache(api: String): ApiConfig2.LocalCacheConfig? {
        val config = readWriteLock.withReadLock { apiConfigs[cleanKey(api)] }
        if (config == null || config.items.isEmpty()) return null
        // CdnConfig extends LocalCacheConfig, so a CdnConfig stored under "localCache" also passes
        // this cast.
        return config.items["localCache"] as ApiConfig2.LocalCacheConfig?
    }

    /**
     * Listeners are called outside the lock. For example, if the previous result was false and a
     * window is now active, they receive true once, and a repeat call gives them nothing.
     */
    fun refreshBlackoutState(): Boolean {
        val now = Date(System.currentTimeMillis())
        val nowActive = readWriteLock.withReadLock {
            this.whitelistConfigs.any { now > it.start && now < it.end }
        }

        if (nowActive != lastCheckState) {
            this.dateListeners.forEach { listener ->
                listener.onStateChanged(nowActive)
            }
        }
        lastCheckState = nowActive
        return nowActive
    }

    fun isInQuotaWindow(): Boolean {
        val now = Date(System.currentTimeMillis())
        return readWriteLock.withReadLock {
            this.throttleConfigs.any { now > it.start && now < it.end }
        }
    }

    /**
     * The first active quota window decides. An SDK absent from its quotas is not throttled;
     * otherwise, with limit 5, a quota of 5 gives true and 4 gives false.
     */
    fun isSdkThrottled(sdkKey: String): Boolean {
        val now = Date(System.currentTimeMillis())
        
        val result = readWriteLock.withReadLock {
            for (window in this@ThrottleManager.throttleConfigs) {
                if (now > window.start && now < window.end) {
                    val quota = window.quotas[sdkKey] ?: return@withReadLock false
                    return@withReadLock quota >= limit
                }
            }
            false
        }

        if (this.notifyPending) {
            // The flag is cleared before the loop, so the recursive calls below do not enter this
            // block again.
            this.notifyPending = false
            for (key in this.sdkListeners.keys) {
                // A key removed during the iteration yields null and is skipped.
                val listener = this.sdkListeners[key] ?: continue
                listener.onResult(key, isSdkThrottled(key))
            }
        }

        return result
    }

    /**
     * Each SDK key has one listener, and registering again replaces the previous callback.
     */
    fun registerSdkListener(sdkKey: String, callback: ValueChangeListener) {
        this.sdkListeners[sdkKey] = callback
    }

    /**
     * isDateMatched compares name and value against the whitelist rules, and each subclass sets
     * value to its item kind.
     */
    open class ConfigItem {
        val name: String = ""
        var value: String = ""

        companion object
    }

    class QuotaWindow {
        val start: Date = Date()
        val end: Date = Date()
        val quotas: HashMap<String, Long> = HashMap(4)
    }

    class ThrottleWindow {
        /**
         * Holds cleaned API paths. An API listed here is never matched by this window.
         */
        val apiKeys: Array<String> = emptyArray()
        val threshold: Long = 0
        val start: Date = Date()
        val end: Date = Date()
        val rules: List<ConfigItem> = emptyList()
    }

    class ApiConfig2 {
        /**
         * Sets the order in which getRulesForApi reads items. getCdn and getLocalCache ignore it.
         */
        val configKeys: Array<String> = emptyArray()
        val items: HashMap<String, ConfigItem> = HashMap(4)
        private val keysBackup: Array<String> = emptyArray()

        open class LocalCacheConfig : ConfigItem {
            val enabled: Boolean = false
            val rawHosts: String = ""

            constructor() {
                value = "localCache"
            }

            // Keeps only entries with exactly one dot and returns the part after that dot, so
            // "a.b,c,d.e.f" gives ["b"]. An empty rawHosts gives an empty list.
            fun parseHosts(): List<String> {
                return rawHosts.split(",")
                    .map { it.split(".") }
                    .filter { it.size == 2 }
                    .map { it[1] }
            }
        }

        class CdnConfig : LocalCacheConfig {
            val host: String = ""

            /**
             * This body runs after the parent constructor, so it overwrites "localCache" with
             * "cdn".
             */
            constructor() {
                value = "cdn"
            }
        }

        class StaticCodeConfig : ConfigItem {
            val code: Int = 500

            constructor() {
                value = "staticCode"
            }

            companion object {
                fun create(): StaticCodeConfig = StaticCodeConfig()
            }
        }
    }
}
