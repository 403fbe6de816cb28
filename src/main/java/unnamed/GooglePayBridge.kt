/*
 * Declares the Google Play payment steps: opening and closing the billing connection, caching SKU
 * details, paying for a charge, and consuming orders, with results sent to a PaymentListener.
 */
package unnamed

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.netease.live.overseas.payment.ChargeResult

interface GooglePayBridge {

    fun startConnection(activity: FragmentActivity)

    fun endConnection()

    fun cacheSkuDetails(activity: Activity)

    fun googlePay(activity: FragmentActivity, chargeResult: ChargeResult?, listener: PaymentListener<ChargeResult?>)

    fun consumeOrders(activity: FragmentActivity, listener: PaymentListener<ChargeResult?>)
}
