/*
 * Queries the billing client's subscription purchases and emits the returned list through a
 * callback flow. The query callback passes its result to logQueryResult, which logs the list size
 * and forwards the list to the same producer. Closing the flow only logs.
 */
package com.netease.live.overseas.payment.impl.v2.procressor

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryPurchasesParams
import com.netease.live.overseas.payment.impl.v2.cachedHashCode
import com.netease.live.overseas.payment.impl.v2.logBillingBi
import com.netease.live.overseas.payment.impl.v2.offerChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun queryOwnedPurchasesFlow(client: BillingClient?) = callbackFlow<List<Purchase>> {
    logBillingBi(mapOf(
        "process" to "queryPurchasesFlow",
        "stage" to "start",
        "uniqueId" to (client?.cachedHashCode().toString())
    ))
    // Only the SUBS product type is requested, so in-app purchases are not in the list. With a
    // null client no query runs, and the flow emits nothing until it is cancelled.
    client?.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
    ) { billingResult, purchases ->
        logQueryResult(client, this, billingResult, purchases)
    }
    awaitClose {
        logBillingBi(mapOf(
            "process" to "queryPurchasesFlow",
            "stage" to "awaitClose",
            "uniqueId" to (client?.cachedHashCode().toString())
        ))
    }
}

/**
 * The list is forwarded as it is, whatever billingResult reports, and billingResult is not logged,
 * so from this item alone a collector cannot tell an error from an empty list.
 */
private fun logQueryResult(
        client: BillingClient,
        producer: ProducerScope<List<Purchase>>,
        billingResult: BillingResult,
        purchases: List<Purchase>
) {
    logBillingBi(mapOf(
        "process" to "queryPurchasesFlow",
        "size" to purchases.size,
        "uniqueId" to (client.cachedHashCode().toString())
    ))
    producer.offerChannel(purchases)
}
