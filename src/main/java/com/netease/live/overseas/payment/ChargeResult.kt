/*
 * Serializable payment order result in which only the constructor fields take part in data-class
 * equals, hashCode and copy; the body fields are extra mutable state.
 */
package com.netease.live.overseas.payment

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

data class ChargeResult(
    var orderId: String? = null,
    var payUrl: String? = null,
    var price: String? = null,
    var rechargeAmount: String? = null,
) : Serializable, INoProguard {
    var payVersion: String? = null
    var skuFromCache: Boolean = false
    var startTime: Long = 0
    var source: String = ""
    var product: String = ""
    var channel: String = ""
    var applyParams: Map<String, Any> = emptyMap()
}
