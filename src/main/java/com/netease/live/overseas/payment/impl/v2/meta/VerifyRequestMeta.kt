/*
 * Holds the Google Play purchase fields carried by a verification request as a serializable data
 * class, and its toString prints them as comma-separated name=value pairs.
 */
package com.netease.live.overseas.payment.impl.v2.meta

import com.android.billingclient.api.Purchase
import com.netease.cloudmusic.INoProguard
import java.io.Serializable

/**
 * Every field is a var with a default, so an instance can be built empty and filled in step by
 * step.
 */
data class VerifyRequestMeta(
        var orderId: String? = null,
        var packageName: String? = null,
        var purchaseToken: String? = null,
        var purchaseStatus: Int = 0,
        var purchaseTimeStamp: Long = 0,
        var productId: String? = null,
        var purchase: Purchase? = null,
        var itemAlreadyOwned: Boolean = false
) : Serializable, INoProguard {

    /**
     * The output keeps a trailing comma, e.g. "orderId=a,...,itemAlreadyOwned=false,", and
     * purchaseTimeStamp is not among the printed fields.
     */
    override fun toString(): String {
        val sb = StringBuilder()
        sb.append("orderId=" + orderId + ",")
        sb.append("packageName=" + packageName + ",")
        sb.append("purchaseToken=" + purchaseToken + ",")
        sb.append("purchaseStatus=" + purchaseStatus + ",")
        sb.append("productId=" + productId + ",")
        // Only purchase.originalJson is shown; a null purchase prints as "null".
        sb.append("purchase=" + purchase?.originalJson + ",")
        sb.append("itemAlreadyOwned=" + itemAlreadyOwned + ",")
        return sb.toString()
    }
}
