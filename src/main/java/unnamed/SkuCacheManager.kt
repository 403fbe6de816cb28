/*
 * In-memory cache of SKU JSON keyed by id, each entry stamped with the time since boot when it is
 * stored. getSkuCache logs every lookup through logBillingBi and evicts any entry whose isValid is
 * false, so the next lookup is a plain miss. refreshCacheTime reads a configured lifetime in hours
 * and returns it in milliseconds.
 */
package unnamed

import android.os.SystemClock
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig
import com.netease.live.overseas.payment.impl.v2.cache.SkuCache
import com.netease.live.overseas.payment.impl.v2.logBillingBi

object SkuCacheManager {

    private val skuCaches = mutableMapOf<String, SkuCache>()
    /**
     * Stays -1 until refreshCacheTime assigns it.
     */
    private var cacheHours: Int = -1

    fun getSkuCache(id: String?): SkuCache? {
        if (id == null) {
            return null
        } else {
            val cache: SkuCache? = skuCaches.get(id)
            val result: Boolean = cache != null && cache!!.isValid
            var json: String? = cache?.skuJson

            // An empty string stands in for a missing entry so the log map never holds null.
            if (json == null) {
                json = ""
            }

            logBillingBi(
                mapOf(
                "process" to "getSkuCache",
                "id" to id,
                "json" to json,
                "result" to result))

            if (result) {
                return skuCaches.get(id)
            } else {
                // An entry that is not valid is removed here, so it costs one logged lookup and is
                // then gone.
                skuCaches.remove(id)
                return null
            }
        }
    }

    fun refreshCacheTime(): Long {
        // Falls back to 4 when the service or the config value is null; 4 hours becomes 4 × 60 ×
        // 60 × 1000 = 14,400,000 ms.
        cacheHours = ServiceFacade.getService(ICustomConfig::class.java)?.getMainAppCustomConfig(4, "global#googlePaySkuCacheTime")?.toInt() ?:4
        return cacheHours.toLong().times(60).times(60).times(1000)
    }

    fun putSkuCache(id: String?, json: String?, isProduct: Boolean) {
        if (id == null || json == null) return
        val cache: SkuCache = SkuCache()
        cache.skuJson = json
        // elapsedRealtime counts from boot and is not moved by changes to the wall clock.
        cache.cacheTime = SystemClock.elapsedRealtime()
        cache.isProductDetail = isProduct
        // A second put for the same id replaces the earlier entry.
        skuCaches.put(id, cache)
    }

    fun removeSkuCache(id: String?) {
        if(id == null) return
        skuCaches.remove(id)
    }
}
