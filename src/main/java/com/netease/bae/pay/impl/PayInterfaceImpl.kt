/*
 * Parses a JSON order into OrderMeta using the network service's Moshi adapter and chooses how to
 * pay. With no channel, or one whose isValid() is false, it opens the confirm page through
 * PayManager.confirmRecharge. Otherwise it logs a precheck click and calls PayManager.startPay
 * directly. Any exception while parsing or dispatching is caught and printed, so a bad payload
 * opens nothing.
 */
package com.netease.bae.pay.impl

import androidx.fragment.app.FragmentActivity
import com.netease.appservice.pay.PayInterface
import com.netease.bae.pay.impl.meta.OrderMeta
import com.netease.cloudmusic.network.INetworkService
import org.json.JSONObject
import unnamed.EventLogger
import unnamed.ServiceLocator

@Suppress("unused")
class PayInterfaceImpl : PayInterface {
    override fun pay(activity: FragmentActivity, json: JSONObject?) {
        try {
            val adapter = ServiceLocator.instance.getService(INetworkService::class.java)
                .moshi
                .adapter(OrderMeta::class.java)
            // A null json is parsed as "{}"; malformed JSON throws and lands in the catch below.
            val meta = adapter.fromJson(json?.toString() ?: "{}")
            // Without a valid channel the user still has to pick one on the confirm page.
            if (meta?.channel == null || meta.channel?.isValid() == false) {
                // meta itself may be null here, which is why every field is read with a safe call.
                PayManager.confirmRecharge(
                    activity,
                    meta?.product,
                    meta?.source,
                    meta?.rechargeType,
                    meta?.countryCode
                )
            } else {
                EventLogger.logEvent(
                    category = "confirm_precheck",
                    action = "click",
                    page = meta.source ?: "",
                    extParam = mapOf(
                        "confirm" to "0",
                        "product" to (meta.product?.coin ?: ""),
                        "channel" to (meta.channel?.channelCode ?: "")
                    )
                )
                // Reached only when meta and its channel are non-null and isValid() returned true.
                PayManager.startPay(
                    activity,
                    meta.product,
                    meta.channel,
                    meta.source,
                    meta.rechargeType,
                    meta.countryCode
                )
            }
        } catch (e: Exception) {
            // Failures are only printed; the caller gets no signal.
            e.printStackTrace()
        }
    }
}
