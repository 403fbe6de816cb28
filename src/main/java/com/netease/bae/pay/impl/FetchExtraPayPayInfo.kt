/*
 * Supplies the overseas payment flow with product ids and order ids from the app's data sources.
 * getFetchOrderDeferredAsync starts a charge apply request in the global coroutine scope and keeps
 * the pending loader. fetchOrderId awaits that loader, starting one from its own params if none is
 * pending, then clears it so the next order makes a fresh request. fetchProductIds reloads the
 * product list on every call.
 */
package com.netease.bae.pay.impl

import android.text.TextUtils
import com.netease.cloudmusic.datasource.loadAsync
import com.netease.cloudmusic.network.retrofit.ApiResult
import com.netease.live.overseas.payment.ChargeResult
import com.netease.live.overseas.payment.FetchExtraPayInfoInterface
import com.netease.live.overseas.payment.impl.v2.logBillingBi
import unnamed.GlobalCoroutineScope
import unnamed.Logger3
import unnamed.SuspendResultLoader

class FetchExtraPayPayInfo : FetchExtraPayInfoInterface {
    /**
     * Pending charge apply request shared by getFetchOrderDeferredAsync and fetchOrderId; null
     * when none is pending.
     */
    private var deferred: SuspendResultLoader<ApiResult<ChargeResult>>? = null

    override suspend fun fetchOrderId(params: Map<String, Any>): String? {
        // Reuses an order request that was already started
        if (deferred == null) {
            // If a request was started earlier, its params are used and these are ignored.
            getFetchOrderDeferredAsync(params)
        }
        // Null when the request failed or carried no data.
        val orderId = deferred?.await()?.data?.orderId
        Logger3.e("googlegooglePay", "get order id $orderId ${System.currentTimeMillis()}")
        // Cleared after awaiting so a later order does not reuse this result.
        deferred = null
        return orderId
    }

    override suspend fun fetchProductIds(): List<String>? {
        Logger3.e("googlegooglePay", "fetchProductIds start ${System.currentTimeMillis()}")

        // A new data source and request on each call; nothing is cached.
        val deferred = GlobalCoroutineScope.instance.loadAsync {
            ProductDataSource(GlobalCoroutineScope.instance).getProducts2()
        }

        val rlt = deferred.await()

        val productIds = mutableListOf<String>()

        rlt.data?.forEach {
            val id = it.googleProductId
            // Keeps only non-null, non-empty ids, e.g. "a", "" and null yield just "a".
            if (TextUtils.isEmpty(id).not() && id != null) {
                productIds.add(id)
            }
        }

        // Logs the ids joined with commas, e.g. "a,b", to the billing BI log.
        logBillingBi(
            mapOf(
                "process" to "fetchProductIds",
                "product" to TextUtils.join(",", productIds)
            )
        )
        Logger3.e("googlegooglePay", "fetchProductIds end ${System.currentTimeMillis()}")

        return productIds
    }

    override suspend fun getFetchOrderDeferredAsync(params: Map<String, Any>) {
        // Replaces any pending loader without awaiting it.
        deferred =
            GlobalCoroutineScope.instance.loadAsync { ChargeApplyDataSource(GlobalCoroutineScope.instance).chargeApply2(params) }
    }
}
