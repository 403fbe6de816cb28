/*
 * Implements GooglePayBridge by forwarding each call straight to GooglePayMangerV2 and holds no
 * state of its own. Connection setup and teardown, consuming orders, starting a payment and
 * caching SKU details are all handled by GooglePayMangerV2.
 */
package com.netease.live.overseas.payment.impl

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.INoProguard
import com.netease.live.overseas.payment.ChargeResult
import com.netease.live.overseas.payment.impl.v2.GooglePayMangerV2
import unnamed.GooglePayBridge
import unnamed.PaymentListener

class GooglePayImplV2 : GooglePayBridge, INoProguard {

    override fun startConnection(activity: FragmentActivity) {
        GooglePayMangerV2.startConnection(activity)
    }

    override fun endConnection() {
        GooglePayMangerV2.endConnection()
    }

    override fun consumeOrders(activity: FragmentActivity, callback: PaymentListener<ChargeResult?>) {
        GooglePayMangerV2.consumeOrders(activity, callback)
    }

    override fun googlePay(activity: FragmentActivity, result: ChargeResult?, callback: PaymentListener<ChargeResult?>) {
        // A null result skips the payment entirely, so the callback is not invoked at all for that
        // call.
        result?.run { GooglePayMangerV2.startGooglePay(activity, this, callback) }
    }

    override fun cacheSkuDetails(activity: Activity) {
        GooglePayMangerV2.cacheSkuDetails(activity)
    }
}
