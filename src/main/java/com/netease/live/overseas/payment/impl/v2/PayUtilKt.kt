/*
 * Shared helpers for the v2 payment code. They cover a one-entry hash cache for BillingClient,
 * pay-event and BI logging, and channel close/offer wrappers that report failure as false instead
 * of throwing. They also map billing response codes and app codes to display messages.
 */
package com.netease.live.overseas.payment.impl.v2

import com.android.billingclient.api.BillingClient
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.SendChannel
import unnamed.AppLogger
import unnamed.BILogEvent
import unnamed.HashCodeCache

// Remembers the hash of the last client so it is only computed once per client
internal fun BillingClient.cachedHashCode(): Int {
    val cache = HashCodeCache
    // Only the most recently seen client is kept, compared with equals, so switching between two
    // clients recomputes the hash each time.
    return if (cache.client == this) {
        cache.clientHash
    } else {
        cache.client = this
        val hash = hashCode()
        cache.clientHash = hash
        hash
    }
}

internal fun logPayEvent(
    step: String,
    event: String,
    source: String,
    orderId: String = "",
    duration: Long = 0,
    ext: Map<String, Any> = emptyMap()
) {
    // If no connectionListener is set, the event is silently dropped; callers passing only step,
    // event and source get an empty orderId, duration 0 and an empty ext map.
    GooglePayMangerV2.connectionListener?.onLog(
        mapOf(
            "action" to "pay",
            "step" to step,
            "event" to event,
            "source" to source,
            "orderId" to orderId,
            "duration" to duration,
            "ext" to ext
        )
    )
}

/**
 * Same body as logBillingBi except for the AppLogger tag; both write to the same BI page value.
 */
fun logGoogleBi(params: Map<String, Any>) {
    AppLogger.log("googlegooglePay", params.toString())
    BILogEvent.instance.doLog {
        mspm = "google_pay_manager"
        for ((key, value) in params) {
            // Every value is flattened with toString, so a nested map such as ext arrives as its
            // string form.
            putExtra(key, value.toString())
        }
    }
}

fun logBillingBi(params: Map<String, Any>) {
    AppLogger.log("GooglePayMangerV2", params.toString())
    BILogEvent.instance.doLog {
        mspm = "google_pay_manager"
        for ((key, value) in params) {
            putExtra(key, value.toString())
        }
    }
}

internal fun <E> SendChannel<E>.closeChannel(cause: Throwable?): Boolean {
    // Returning early when already closed means a second close reports false rather than
    // attempting close again.
    if (isClosedForSend) return false
    return try {
        close(cause)
    } catch (e: CancellationException) {
        // The channel was already cancelled
        false
    }
}

internal fun <E> SendChannel<E>.offerChannel(element: E): Boolean {
    if (isClosedForSend) return false
    return try {
        // offer never suspends: it returns false when the element cannot be added immediately, for
        // example when the buffer is full.
        @Suppress("DEPRECATION_ERROR") offer(element)
    } catch (e: CancellationException) {
        // The channel was already cancelled
        false
    }
}

// Billing response codes followed by the app's own error codes
fun getResultMessage(responseCode: Int) = when (responseCode) {
    // Unknown codes fall to the else branch, and -1 and -1002 map to the same message.
    0 -> "成功"
    -3 -> "服务超时"
    -2 -> "不支持该概念"
    -1 -> "连接断开"
    1 -> "用户取消"
    2 -> "服务不可用"
    3 -> "支付不可用"
    4 -> "商品不可用"
    5 -> "开发者错误"
    6 -> "失败"
    7 -> "该商品已拥有"
    8 -> "该商品未拥有"
    -1002 -> "连接断开"
    -1003 -> "重连断开"
    -1006 -> "捕获异常"
    -1004 -> "consume 失败"
    -1005 -> "小票验证失败"
    else -> "其他异常"
}
