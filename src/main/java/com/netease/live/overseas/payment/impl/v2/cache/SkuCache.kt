/*
 * Stores a SKU JSON string with the time it was cached, and reports whether that entry is still
 * within SkuCacheManager's refresh duration.
 */
package com.netease.live.overseas.payment.impl.v2.cache

import android.os.SystemClock
import com.netease.cloudmusic.INoProguard
import java.io.Serializable
import unnamed.SkuCacheManager

class SkuCache : INoProguard, Serializable {
    var cacheTime: Long = 0

    var isProductDetail: Boolean = false

    var skuJson: String? = null

    val isValid: Boolean
        get() {
            val validDuration = SkuCacheManager.refreshCacheTime()
            // cacheTime must be stamped with elapsedRealtime too; e.g. cacheTime 1000 and duration
            // 500 stay valid until 1500.
            return SystemClock.elapsedRealtime() - cacheTime < validDuration
        }

}
