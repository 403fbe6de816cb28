/*
 * Suspending calls that supply extra payment data: product IDs, an order ID built from parameters,
 * and a deferred order fetch.
 */
package com.netease.live.overseas.payment

import com.netease.cloudmusic.INoProguard

interface FetchExtraPayInfoInterface: INoProguard {
    /**
     * 获取 productIds
     */
    suspend fun fetchProductIds(): List<String>?

    /**
     * 通过 [params] 获取订单 id
     */
    suspend fun fetchOrderId(params: Map<String, Any>): String?

    suspend fun getFetchOrderDeferredAsync(params: Map<String, Any>)
}
