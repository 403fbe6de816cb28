/*
 * Queries Google Play Billing for in-app product details of the given ids, stores each result in
 * SkuCacheManager, and reports the outcome through a channel flow. A ready client goes through
 * queryProductDetailsAsync and caches cache JSON built from each ProductDetails. A client that is
 * not ready uses querySkuDetailsAsync and caches each SkuDetails originalJson. The billing
 * callbacks launch onto GlobalCoroutineScope, write the cache, and then call offerChannel(0), or
 * closeChannel with a StopException when the query fails or returns nothing. awaitClose holds the
 * flow open until the channel ends and then logs.
 */
package com.netease.live.overseas.payment.impl.v2.procressor

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetailsParams
import com.netease.live.overseas.payment.impl.v2.cachedHashCode
import com.netease.live.overseas.payment.impl.v2.closeChannel
import com.netease.live.overseas.payment.impl.v2.logBillingBi
import com.netease.live.overseas.payment.impl.v2.offerChannel
import unnamed.GlobalCoroutineScope
import unnamed.SkuCacheManager
import unnamed.StopException
import unnamed.toCacheJson
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.launch

fun cacheSkuDetailFlow(billingClient: BillingClient?, skus: List<String>): Flow<Any> {
    return channelFlow {
        // A ready client uses the product-details query; otherwise the SkuDetails query runs, and a
        // null client issues no query at all.
        if (billingClient != null && billingClient.isReady()) {
            // 查询商品详情
            val productList = arrayListOf<QueryProductDetailsParams.Product>()
            // Each id becomes one in-app product entry, so a single request covers the whole skus
            // list.
            for (product in skus) {
                val productItem = QueryProductDetailsParams.Product.newBuilder().setProductId(product).setProductType("inapp").build()
                productList.add(productItem)
            }
            val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            billingClient.queryProductDetailsAsync(queryProductDetailsParams) { queryResult, productDetailsList ->
                if (queryResult.responseCode == 0) {
                    // The callback is not a coroutine, so caching and the channel calls are
                    // launched on the global scope rather than the flow's own scope.
                    GlobalCoroutineScope.instance.launch {
                        if (productDetailsList.isNotEmpty()) {
                            productDetailsList.forEach { productDetails ->
                                logBillingBi(mapOf(
                                    "process" to "cacheSkuDetailFlow",
                                    "stage" to "saveCache",
                                    "id" to productDetails.productId,
                                    "json" to productDetails.toString(),
                                    "uniqueId" to billingClient.cachedHashCode().toString()
                                ))
                                // The third argument is true here and false in the SkuDetails
                                // branch.
                                SkuCacheManager.putSkuCache(productDetails.productId, productDetails.toCacheJson(), true)
                            }
                            // Success is signalled only after every returned product has been
                            // cached and logged.
                            offerChannel(0)
                        } else {
                            // An OK response with an empty list still ends the flow with
                            // StopException.
                            closeChannel(StopException())
                        }
                    }
                } else {
                    closeChannel(StopException())
                }
            }
        } else {
            // 查询商品详情
            val productParams = SkuDetailsParams.newBuilder().setSkusList(skus).setType("inapp").build()
            // With a null client this call is skipped, so nothing is offered or closed and the
            // flow waits in awaitClose until its collector cancels.
            billingClient?.querySkuDetailsAsync(productParams, { queryResult, productList ->
                if (queryResult.responseCode == 0) {
                    GlobalCoroutineScope.instance.launch {
                        // Unlike the ProductDetails branch, this list can be null, so null and
                        // empty are both checked.
                        if (productList != null && productList.isNotEmpty()) {
                            productList.forEach { product ->
                                logBillingBi(mapOf(
                                    "process" to "cacheSkuDetailFlow",
                                    "stage" to "saveCache",
                                    "id" to product.sku,
                                    "json" to product.originalJson,
                                    "uniqueId" to billingClient.cachedHashCode().toString()
                                ))
                                SkuCacheManager.putSkuCache(product.sku, product.originalJson, false)
                            }
                            offerChannel(0)
                        } else {
                            closeChannel(StopException())
                        }
                    }
                } else {
                    closeChannel(StopException())
                }
            })
        }
        // awaitClose suspends the producer until the channel closes or collection is cancelled,
        // and its block only logs. With a null client, uniqueId becomes the string "null".
        awaitClose {
            logBillingBi(mapOf(
                "process" to "cacheSkuDetailFlow",
                "stage" to "awaitClose",
                "uniqueId" to billingClient?.cachedHashCode().toString()
            ))
        }
    }
}
