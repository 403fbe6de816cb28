/*
 * Holds the fields sent to verify an in-app purchase, plus an optional Play Billing Purchase and
 * the resulting ChargeResult. The class is Serializable so it can be passed or stored whole.
 * toString gives a one-line summary for logs.
 */
package com.netease.bae.pay.impl.meta

import com.android.billingclient.api.Purchase
import com.netease.cloudmusic.INoProguard
import com.netease.live.overseas.payment.ChargeResult

import java.io.Serializable

data class VerifyRequest(
        var userId: String? = null,
        var orderId: String? = null,
        var packageName: String? = null,
        var purchaseToken: String? = null,
        var purchaseStatus: Int = 0,
        var purchaseTimeStamp: Long = 0L,
        var productId: String? = null,
        var purchase: Purchase? = null,
        //产品是否已购买
        var itemAlreadyOwned: Boolean = false,
        var requestTime: Long = 0L
) : Serializable, INoProguard {

    /**
     * Declared in the body rather than the constructor, so the generated equals, hashCode, copy
     * and componentN all ignore it.
     */
    var chargeResult: ChargeResult? = null
    /**
     * Builds "key=value," pairs, each ending with a comma. purchaseTimeStamp, requestTime and
     * chargeResult are not appended. A missing purchase prints as "purchase=null,".
     */
    override fun toString(): String = StringBuilder().apply {
        append("userId=$userId,")
        append("orderId=$orderId,")
        append("packageName=$packageName,")
        append("purchaseToken=$purchaseToken,")
        append("purchaseStatus=$purchaseStatus,")
        append("productId=$productId,")
        append("purchase=${purchase?.originalJson},")
        append("itemAlreadyOwned=$itemAlreadyOwned,")
    }.toString()
}
