/*
 * Builds a flow that reports a payment failure: it logs and emits the given error code once, then
 * stays open until the collector cancels.
 */
package com.netease.live.overseas.payment.impl.v2.procressor

import com.android.billingclient.api.BillingClient
import com.netease.live.overseas.payment.impl.v2.cachedHashCode
import com.netease.live.overseas.payment.impl.v2.logBillingBi
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

    fun payFailFlow(
            client: BillingClient?,
            errorCode: Int = -1001
    ) = callbackFlow<Any> {

        logBillingBi(mapOf(
            "process" to "payFailFlow",
            "stage" to "fail",
            "errorCode" to errorCode,
            "uniqueId" to (client?.cachedHashCode().toString())
        ))

        @Suppress("DEPRECATION_ERROR") offer(errorCode)
        awaitClose {

            logBillingBi(mapOf(
                "process" to "payFailFlow",
                "stage" to  "awaitClose",
                "errorCode" to errorCode,
                "uniqueId" to (client?.cachedHashCode().toString())
            ))

            // On cancel, the billing connection is ended only if the client is ready; with a null
            // or disconnected client the close just logs.
            if (client?.isReady == true) {
                client.endConnection()
            }
        }
    }
