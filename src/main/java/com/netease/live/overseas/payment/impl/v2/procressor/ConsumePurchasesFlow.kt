/*
 * Turns a list of Google Play purchases into a callback flow that consumes each purchase in the
 * PURCHASED state and reports the outcome to the collector. consumePurchasesFlow logs each
 * purchase and starts consumeAsync for purchased items. It hands each consume callback to
 * logConsumeResult, which logs the response code and elapsed time and then sends the Purchase into
 * the same producer scope. Purchases in any other state get a code at once, so items may arrive
 * out of list order: those codes come first and consume results follow as callbacks return. When a
 * ChargeResult is given, the steps also write pay events carrying its source, order id and
 * product.
 */
package com.netease.live.overseas.payment.impl.v2.procressor

import android.os.SystemClock
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.Purchase
import com.netease.live.overseas.payment.ChargeResult
import com.netease.live.overseas.payment.impl.v2.cachedHashCode
import com.netease.live.overseas.payment.impl.v2.logBillingBi
import com.netease.live.overseas.payment.impl.v2.logPayEvent
import com.netease.live.overseas.payment.impl.v2.offerChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

/**
 * Emits -1001 once for a null or empty list. Otherwise it emits one item per purchase: either the
 * Purchase after its consume callback or the Int p.purchaseState + 2000. Because the items mix types, the
 * flow is typed Any. The flow never closes itself.
 */
fun consumePurchasesFlow(
        client: BillingClient?,
        result: List<Purchase>?,
        itemAlreadyOwned: Boolean = false,
        chargeResult: ChargeResult? = null
) = callbackFlow<Any> {
    // The empty branch makes no billing call, so the collector gets exactly one item before the
    // flow waits in awaitClose.
    if (result.isNullOrEmpty()) {
        logBillingBi(mapOf(
            "process" to "consumePurchasesFlow",
            "status" to "resultEmpty",
            "uniqueId" to (client?.cachedHashCode().toString())
        ))
        // offer does not suspend, so the code is queued in the channel without waiting for a
        // collector; the deprecation error is suppressed to allow the call.
        @Suppress("DEPRECATION_ERROR") offer(-1001)
    } else {
        val charge = chargeResult
        for (p in result) {
            logBillingBi(mapOf(
                "process" to "consumePurchasesFlow",
                "status" to "startConsume",
                "itemAlreadyOwned" to itemAlreadyOwned,
                "orderId" to p.orderId,
                "originalJson" to p.originalJson,
                "uniqueId" to (client?.cachedHashCode().toString())
            ))
            // Read once per purchase before the consume starts; logConsumeResult subtracts it from
            // the callback time to give the consume round trip in milliseconds.
            val consumeStart = SystemClock.elapsedRealtime()
            charge?.let {
                logPayEvent(
                    step = "google_consume",
                    event = "start",
                    source = it.source,
                    orderId = it.orderId ?: "",
                    ext = mapOf(
                        "googleOrderId" to p.orderId,
                        "product" to it.product,
                        "payVersion" to (it.payVersion ?: "")
                    )
                )
            }
            // Only PURCHASED purchases are consumed; PENDING and UNSPECIFIED_STATE purchases take
            // the else branch.
            if (p.purchaseState == Purchase.PurchaseState.PURCHASED) {
                logBillingBi(mapOf(
                    "process" to "consumePurchasesFlow",
                    "status" to "PURCHASED",
                    "uniqueId" to (client?.cachedHashCode().toString())
                ))
                val params = ConsumeParams
                        .newBuilder()
                        .setPurchaseToken(p.purchaseToken)
                        .build()
                // With a null client no consume starts and nothing is emitted for this purchase.
                // Each callback captures its own purchase, start time and producer, so it reports
                // the right purchase even when several consumes are in flight.
                client?.consumeAsync(params) { billingResult, tag ->
                    logConsumeResult(
                            itemAlreadyOwned,
                            p,
                            client,
                            charge,
                            consumeStart,
                            this@callbackFlow,
                            billingResult,
                            tag
                    )
                }
            } else {
                // Logged as a purchase failure before the code is sent. A p.purchaseState of 2 is sent as
                // 2002.
                charge?.let {
                    logPayEvent(
                        step = "google_purchase",
                        event = "fail",
                        source = it.source,
                        orderId = it.orderId ?: "",
                        ext = mapOf(
                            "googleOrderId" to p.orderId,
                            "product" to it.product,
                            "code" to p.purchaseState,
                            "payVersion" to (it.payVersion ?: "")
                        )
                    )
                }
                // purchases that are not completed are reported as 2000 + purchase state
                offerChannel(p.purchaseState + 2000)
            }
        }
    }
    // Keeps the flow open until the collector cancels; the block only logs and releases nothing.
    awaitClose {
        logBillingBi(mapOf(
            "process" to "consumePurchasesFlow",
            "stage" to "awaitClose",
            "uniqueId" to (client?.cachedHashCode().toString())
        ))
    }
}

/**
 * Runs inside the consume callback. The Purchase is sent whatever the response code, so receiving
 * it does not by itself show that the consume succeeded.
 */
private fun logConsumeResult(
        itemAlreadyOwned: Boolean,
        other: Purchase,
        client: BillingClient,
        chargeResult: ChargeResult?,
        startTime: Long,
        producer: ProducerScope<Any>,
        billingResult: BillingResult,
        tag: String
) {
    logBillingBi(mapOf(
        "process" to "consumePurchasesFlow",
        "status" to "receiveConsumeResult",
        "itemAlreadyOwned" to itemAlreadyOwned,
        "orderId" to other.orderId,
        "code" to billingResult.responseCode,
        "msg" to billingResult.debugMessage,
        "uniqueId" to (client.cachedHashCode().toString())
    ))

    chargeResult?.let {
        // Code 0 is BillingResponseCode.OK; any other value, for example 8 for ITEM_NOT_OWNED,
        // marks the event as fail.
        val ccid = if (billingResult.responseCode == 0) "success" else "fail"
        logPayEvent(
            step = "google_consume",
            event = ccid,
            source = it.source,
            orderId = it.orderId ?: "",
            duration = SystemClock.elapsedRealtime() - startTime,
            ext = mapOf(
                "googleOrderId" to other.orderId,
                "product" to it.product,
                "code" to billingResult.responseCode,
                "msg" to billingResult.debugMessage,
                "payVersion" to (it.payVersion ?: "")
            )
        )
    }

    // Sent last, so both log entries are written before the collector sees the item.
    producer.offerChannel(other)
}
