/*
 * Turns one connection attempt on a BillingClient into a Flow of Int codes. If the client is
 * already ready it emits 0 at once; otherwise it starts a connection and forwards each callback's
 * code, with -1002 for a disconnect. Every stage is logged through logBillingBi with the client's
 * cachedHashCode and the charge source, so the log lines of one attempt can be matched up. The
 * flow never closes itself and stays open in awaitClose until the collector cancels it. A null
 * client emits nothing and just waits.
 */
package com.netease.live.overseas.payment.impl.v2.procressor

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.netease.live.overseas.payment.ChargeResult
import com.netease.live.overseas.payment.impl.v2.cachedHashCode
import com.netease.live.overseas.payment.impl.v2.logBillingBi
import com.netease.live.overseas.payment.impl.v2.offerChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import unnamed.BillingStateListener

/**
 * 启动Google连接流程
 */
internal fun startConnectionFlow(
    googleClient: BillingClient?,
    chargeResult: ChargeResult? = null
): Flow<Int> =
    callbackFlow {
        // The source falls back to an empty string when chargeResult is null. The same rule holds
        // in every log map below.
        logBillingBi(
            mapOf(
                "process" to "startConnectionFlow",
                "stage" to "start",
                "uniqueId" to "${googleClient?.cachedHashCode()}",
                "source" to (chargeResult?.source ?: "")
            ))
        // With a null client no code is ever offered, so a collector waiting for a first value
        // waits until it cancels the flow.
        if (googleClient != null) {
            // When isReady() is true, 0 is offered at once and no listener is registered, so no setup
            // callback follows.
            if (googleClient.isReady()) {
                logBillingBi(
                    mapOf(
                        "process" to "startConnectionFlow",
                        "status" to "ready",
                        "time" to "${System.currentTimeMillis()}",
                        "uniqueId" to "${googleClient.cachedHashCode()}",
                        "source" to (chargeResult?.source ?: "")
                    ))
                offerChannel(0)
            } else {
                // The listener stays registered for the life of the connection, so one collector
                // may see several values, for example 0 from a successful setup followed later by
                // -1002 after a disconnect.
                googleClient.startConnection(object : BillingStateListener {
                    override fun onBillingSetupFinished(result: BillingResult) {
                        logBillingBi(
                            mapOf(
                                "process" to "startConnectionFlow",
                                "stage" to "onBillingSetupFinished",
                                "code" to result.responseCode,
                                "msg" to result.debugMessage,
                                "time" to System.currentTimeMillis(),
                                "uniqueId" to "${googleClient.cachedHashCode()}",
                                "source" to (chargeResult?.source ?: "")
                            ))
                        // The setup code from result.responseCode is passed through unchanged, so a
                        // collector sees 0 from either branch and other values only from here.
                        this@callbackFlow.offerChannel(result.responseCode)

                    }

                    // A disconnect does not close the flow. It only adds -1002 to the stream, and
                    // the collector decides whether to retry or give up.
                    override fun onBillingServiceDisconnected() {
                        logBillingBi(
                            mapOf(
                                "process" to "startConnectionFlow",
                                "stage" to "onBillingServiceDisconnected",
                                "uniqueId" to "${googleClient.cachedHashCode()}",
                                "source" to (chargeResult?.source ?: "")
                            ))
                        // 服务断开
                        this@callbackFlow.offerChannel(-1002)
                    }
                })
            }
        }
        // callbackFlow requires awaitClose (or an explicit close) before its block returns, or it
        // fails with IllegalStateException. Cancelling the collector runs this block, which only
        // logs; the billing connection is not ended here.
        awaitClose {
            logBillingBi(
                mapOf(
                    "process" to "startConnectionFlow",
                    "stage" to "awaitClose",
                    "uniqueId" to "${googleClient?.cachedHashCode()}",
                    "source" to (chargeResult?.source ?: "")
                ))
        }
    }
