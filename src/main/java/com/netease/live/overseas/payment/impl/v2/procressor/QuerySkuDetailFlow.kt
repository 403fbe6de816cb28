package com.netease.live.overseas.payment.impl.v2.procressor

import android.app.Activity
import android.os.SystemClock
import android.util.Base64
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.netease.cloudmusic.utils.AESEncoder
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.overseas.payment.ChargeResult
import com.netease.live.overseas.payment.FetchExtraPayInfoInterface
import com.netease.live.overseas.payment.impl.v2.cachedHashCode
import com.netease.live.overseas.payment.impl.v2.closeChannel
import com.netease.live.overseas.payment.impl.v2.logBillingBi
import com.netease.live.overseas.payment.impl.v2.logGoogleBi
import com.netease.live.overseas.payment.impl.v2.logPayEvent
import com.netease.live.overseas.payment.impl.v2.offerChannel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import unnamed.GlobalCoroutineScope
import unnamed.PaymentStrings
import unnamed.ServiceLocator
import unnamed.SkuCacheManager
import unnamed.StopException
import unnamed.isFffSupported
import unnamed.toCacheJson

/**
 * Prefers the order id already on the ChargeResult; only when it is null does it suspend on the
 * located FetchExtraPayInfoInterface, asking it with applyParams. It is suspend, so callers must
 * be in a coroutine, which is why the billing callbacks below launch one before calling it.
 */
private suspend fun fetchOrderId(chargeResult: ChargeResult): String? {
    return if (chargeResult.orderId != null) {
        chargeResult.orderId
    } else {
        val fepii = ServiceLocator.getService(FetchExtraPayInfoInterface::class.java)
        fepii?.fetchOrderId(chargeResult.applyParams)
    }
}

/**
 * Queries Google Play for the single product id in payUrl, then launches the purchase panel for
 * each returned entry and caches it. It is an extension on the flow's ProducerScope so the
 * asynchronous billing callbacks can report back through offerChannel and closeChannel after this
 * function has returned.
 */
private fun ProducerScope<Any>.getSkuAndLaunchPanel(
    chargeResult: ChargeResult,
    billingClient: BillingClient?,
    activity: Activity
) {
    // With no payUrl there is nothing to query, so it returns before any logging or query is made.
    val skuId = chargeResult.payUrl ?: return
    // elapsedRealtime is monotonic, so the durations logged later are not distorted by wall-clock
    // changes, unlike the currentTimeMillis stamps in the BI maps.
    val startRealtime = SystemClock.elapsedRealtime()
    logPayEvent(
        step = "google_query",
        event = "start",
        source = chargeResult.source,
        orderId = chargeResult.orderId ?: "",
        ext = mapOf(
            "product" to chargeResult.product,
            "payVersion" to (chargeResult.payVersion ?: "")
        )
    )

    logGoogleBi(
        mapOf(
            "process" to "querySkuDetailFlow",
            "stage" to "getsku",
            "status" to "start",
            "time" to System.currentTimeMillis(),
            "uniqueId" to billingClient?.cachedHashCode().toString(),
            "source" to chargeResult.source
        )
    )
    // Chooses between the ProductDetails API and the older SkuDetails API by isFffSupported; a
    // null client also goes to the else branch, where the safe call means no query is made.
    if (billingClient != null && billingClient.isFffSupported()) {
        val productParam = QueryProductDetailsParams.Product.newBuilder()
            .setProductId(skuId)
            .setProductType(BillingClient.ProductType.INAPP)
            .build()
        val productDetailParam = QueryProductDetailsParams.newBuilder()
            .setProductList(listOf(productParam))
            .build()
        // The result arrives in a library callback that cannot suspend, so the OK case launches on
        // GlobalCoroutineScope to be able to call fetchOrderId before launching.
        billingClient.queryProductDetailsAsync(productDetailParam) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                GlobalCoroutineScope.launch {
                    val orderId = fetchOrderId(chargeResult)
                    // An OK response can still carry no products, which is handled as a failure in
                    // the else branch.
                    if (list.isNotEmpty()) {
                        list.forEach {
                            logGoogleBi(
                                mapOf(
                                    "process" to "querySkuDetailFlow",
                                    "stage" to "launchBillingFlow",
                                    "status" to "start",
                                    "time" to System.currentTimeMillis(),
                                    "uniqueId" to billingClient.cachedHashCode().toString(),
                                    "source" to chargeResult.source
                                )
                            )
                            // The launch's response code is not inspected here; the entry is
                            // cached right after, whatever that launch returned.
                            launchBillingFlow(activity, billingClient, chargeResult, orderId, it)
                            // isProduct = true with toCacheJson is what querySkuDetailFlow later
                            // reads back as isProductDetail, choosing the reflective
                            // ProductDetails rebuild.
                            SkuCacheManager.putSkuCache(
                                id = chargeResult.payUrl,
                                json = it.toCacheJson(),
                                isProduct = true
                            )
                        }
                        logBillingBi(
                            mapOf(
                                "process" to "querySkuDetailFlow",
                                "stage" to "launchBillingFlow",
                                "status" to "end",
                                "uniqueId" to billingClient.cachedHashCode().toString(),
                                "source" to chargeResult.source
                            )
                        )
                        logGoogleBi(
                            mapOf(
                                "process" to "querySkuDetailFlow",
                                "stage" to "launchBillingFlow",
                                "status" to "end",
                                "time" to System.currentTimeMillis(),
                                "uniqueId" to billingClient.cachedHashCode().toString(),
                                "source" to chargeResult.source
                            )
                        )
                        // Duration spans the whole query and launch, e.g. start at 1000 ms and
                        // reaching here at 1350 ms logs 350.
                        logPayEvent(
                            step = "google_query",
                            event = "success",
                            source = chargeResult.source,
                            orderId = chargeResult.orderId ?: "",
                            duration = SystemClock.elapsedRealtime() - startRealtime,
                            ext = mapOf(
                                "product" to chargeResult.product,
                                "payVersion" to (chargeResult.payVersion ?: "")
                            )
                        )
                        // Success is reported only after every returned entry has been launched
                        // and cached.
                        offerChannel(0)
                    } else {
                        // Empty result: the user gets a retry toast, the failure is logged with
                        // code 0 and msg skuEmpty, and the flow is closed with StopException.
                        ToastHelper.showToast(PaymentStrings.recharge_rechargeFailedTryAgain)
                        logBillingBi(
                            mapOf(
                                "process" to "querySkuDetailFlow",
                                "stage" to "skuEmpty",
                                "uniqueId" to billingClient.cachedHashCode().toString(),
                                "source" to chargeResult.source
                            )
                        )
                        logPayEvent(
                            step = "google_query",
                            event = "fail",
                            source = chargeResult.source,
                            orderId = chargeResult.orderId ?: "",
                            ext = mapOf(
                                "code" to 0,
                                "msg" to "skuEmpty",
                                "product" to chargeResult.product,
                                "payVersion" to (chargeResult.payVersion ?: "")
                            )
                        )
                        closeChannel(StopException())
                    }
                }
            } else {
                // A non-OK query response logs the library's code and debug message and closes the
                // flow without a toast or fetching an order id.
                logBillingBi(
                    mapOf(
                        "process" to "querySkuDetailFlow",
                        "stage" to "skuFail",
                        "code" to billingResult.responseCode,
                        "msg" to billingResult.debugMessage,
                        "uniqueId" to billingClient.cachedHashCode().toString(),
                        "source" to chargeResult.source
                    )
                )
                logPayEvent(
                    step = "google_query",
                    event = "fail",
                    source = chargeResult.source,
                    orderId = chargeResult.orderId ?: "",
                    ext = mapOf(
                        "code" to billingResult.responseCode,
                        "msg" to billingResult.debugMessage,
                        "product" to chargeResult.product,
                        "payVersion" to (chargeResult.payVersion ?: "")
                    )
                )
                closeChannel(StopException())
            }
        }
    } else {
        // Older path: the same single product id, passed as a SKU list of one with type INAPP.
        val skuDetailsParam = SkuDetailsParams.newBuilder()
            .setSkusList(listOf(skuId))
            .setType(BillingClient.SkuType.INAPP)
            .build()

        // The safe call means a null client skips the query entirely.
        billingClient?.querySkuDetailsAsync(skuDetailsParam) { billingResult, list ->
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                GlobalCoroutineScope.launch {
                    val orderId = fetchOrderId(chargeResult)
                    // This callback's list is nullable, so null and empty are both treated as the
                    // skuEmpty failure.
                    if (list != null && list.isNotEmpty()) {
                        list.forEach {
                            logGoogleBi(
                                mapOf(
                                    "process" to "querySkuDetailFlow",
                                    "stage" to "launchBillingFlow",
                                    "status" to "start",
                                    "time" to System.currentTimeMillis(),
                                    "uniqueId" to billingClient.cachedHashCode().toString(),
                                    "source" to chargeResult.source
                                )
                            )
                            launchBillingFlow(activity, billingClient, chargeResult, orderId, it)
                            // originalJson is stored with isProduct = false, which the cache path
                            // rebuilds with the public SkuDetails(String) constructor.
                            SkuCacheManager.putSkuCache(
                                id = chargeResult.payUrl,
                                json = it.originalJson,
                                isProduct = false
                            )
                        }
                        logBillingBi(
                            mapOf(
                                "process" to "querySkuDetailFlow",
                                "stage" to "launchBillingFlow",
                                "status" to "end",
                                "uniqueId" to billingClient.cachedHashCode().toString(),
                                "source" to chargeResult.source
                            )
                        )
                        logGoogleBi(
                            mapOf(
                                "process" to "querySkuDetailFlow",
                                "stage" to "launchBillingFlow",
                                "status" to "end",
                                "time" to System.currentTimeMillis(),
                                "uniqueId" to billingClient.cachedHashCode().toString(),
                                "source" to chargeResult.source
                            )
                        )
                        logPayEvent(
                            step = "google_query",
                            event = "success",
                            source = chargeResult.source,
                            orderId = chargeResult.orderId ?: "",
                            duration = SystemClock.elapsedRealtime() - startRealtime,
                            ext = mapOf(
                                "product" to chargeResult.product,
                                "payVersion" to (chargeResult.payVersion ?: "")
                            )
                        )
                        offerChannel(0)
                    } else {
                        ToastHelper.showToast(PaymentStrings.recharge_rechargeFailedTryAgain)
                        logBillingBi(
                            mapOf(
                                "process" to "querySkuDetailFlow",
                                "stage" to "skuEmpty",
                                "uniqueId" to billingClient.cachedHashCode().toString(),
                                "source" to chargeResult.source
                            )
                        )
                        logPayEvent(
                            step = "google_query",
                            event = "fail",
                            source = chargeResult.source,
                            orderId = chargeResult.orderId ?: "",
                            ext = mapOf(
                                "code" to 0,
                                "msg" to "skuEmpty",
                                "product" to chargeResult.product,
                                "payVersion" to (chargeResult.payVersion ?: "")
                            )
                        )
                        closeChannel(StopException())
                    }
                }
            } else {
                logBillingBi(
                    mapOf(
                        "process" to "querySkuDetailFlow",
                        "stage" to "skuFail",
                        "code" to billingResult.responseCode,
                        "msg" to billingResult.debugMessage,
                        "uniqueId" to billingClient.cachedHashCode().toString(),
                        "source" to chargeResult.source
                    )
                )
                logPayEvent(
                    step = "google_query",
                    event = "fail",
                    source = chargeResult.source,
                    orderId = chargeResult.orderId ?: "",
                    ext = mapOf(
                        "code" to billingResult.responseCode,
                        "msg" to billingResult.debugMessage,
                        "product" to chargeResult.product,
                        "payVersion" to (chargeResult.payVersion ?: "")
                    )
                )
                closeChannel(StopException())
            }
        }
    }
}

/**
 * ProductDetails overload: encrypts the order id, logs, builds the params and launches, returning
 * the library's BillingResult so the cache path can decide whether to fall back.
 */
private fun launchBillingFlow(
    activity: Activity,
    client: BillingClient,
    chargeResult: ChargeResult,
    orderId: String?,
    skuDetails: ProductDetails
): BillingResult {
    // The order id is AES-encrypted by AESEncoder under a constant key, then Base64 encoded
    // without line breaks and read as a UTF-8 string; a null orderId short-circuits the whole
    // chain to null.
    val encryptedId =
        orderId?.let { Base64.encode(AESEncoder.encrypt(it, "AES_KEY_16_BYTES"), Base64.NO_WRAP) }
            ?.toString(Charsets.UTF_8)
    // Both ids are logged through toString, so a missing order id appears as the text "null"
    // rather than being dropped.
    logBillingBi(
        mapOf(
            "process" to "querySkuDetailFlow",
            "stage" to "launchBillingFlow",
            "status" to "start",
            "orderId" to orderId.toString(),
            "encryptedId" to encryptedId.toString(),
            "uniqueId" to client.cachedHashCode().toString(),
            "source" to chargeResult.source
        )
    )
    logPayEvent(
        step = "google_pay",
        event = "start",
        source = chargeResult.source,
        orderId = chargeResult.orderId ?: "",
        ext = mapOf(
            "product" to chargeResult.product,
            "payVersion" to (chargeResult.payVersion ?: "")
        )
    )

    val billingParams = BillingFlowParams.newBuilder()
        .setProductDetailsParamsList(
            listOf(BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(skuDetails).build())
        )
        .setObfuscatedAccountId(encryptedId ?: "")
        .build()
    // This result's responseCode is what querySkuDetailFlow checks against OK to decide between
    // success and re-querying.
    val result = client.launchBillingFlow(activity, billingParams)
    logBillingBi(
        mapOf(
            "process" to "querySkuDetailFlow",
            "stage" to "launchBillingFlow",
            "code" to result.responseCode,
            "msg" to result.debugMessage,
            "uniqueId" to client.cachedHashCode().toString(),
            "source" to chargeResult.source
        )
    )
    // This success entry is logged after every launch, whatever responseCode the launch returned.
    logGoogleBi(
        mapOf(
            "process" to "launchBillingFlow",
            "stage" to "success",
            "time" to System.currentTimeMillis()
        )
    )
    return result
}

/**
 * SkuDetails overload, identical to the one above except that the params are built with
 * setSkuDetails instead of a ProductDetailsParams list.
 */
private fun launchBillingFlow(
    activity: Activity,
    client: BillingClient,
    chargeResult: ChargeResult,
    orderId: String?,
    skuDetails: SkuDetails
): BillingResult {
    val encryptedId =
        orderId?.let { Base64.encode(AESEncoder.encrypt(it, "AES_KEY_16_BYTES"), Base64.NO_WRAP) }
            ?.toString(Charsets.UTF_8)
    logBillingBi(
        mapOf(
            "process" to "querySkuDetailFlow",
            "stage" to "launchBillingFlow",
            "status" to "start",
            "orderId" to orderId.toString(),
            "encryptedId" to encryptedId.toString(),
            "uniqueId" to client.cachedHashCode().toString(),
            "source" to chargeResult.source
        )
    )
    logPayEvent(
        step = "google_pay",
        event = "start",
        source = chargeResult.source,
        orderId = chargeResult.orderId ?: "",
        ext = mapOf(
            "product" to chargeResult.product,
            "payVersion" to (chargeResult.payVersion ?: "")
        )
    )

    val billingParams = BillingFlowParams.newBuilder()
        .setSkuDetails(skuDetails)
        .setObfuscatedAccountId(encryptedId ?: "")
        .build()
    val result = client.launchBillingFlow(activity, billingParams)
    logBillingBi(
        mapOf(
            "process" to "querySkuDetailFlow",
            "stage" to "launchBillingFlow",
            "code" to result.responseCode,
            "msg" to result.debugMessage,
            "uniqueId" to client.cachedHashCode().toString(),
            "source" to chargeResult.source
        )
    )
    logGoogleBi(
        mapOf(
            "process" to "launchBillingFlow",
            "stage" to "success",
            "time" to System.currentTimeMillis()
        )
    )
    return result
}

/**
 * 查询商品详情并启动支付面板
 * 支付组件主要完成以下功能：
 * ①.请求Google服务器，查询商品详情 Sku
 * ②.获取订单id
 * ③.把Sku,OrderId封装成BillingFlowParam
 * ④.启动支付面板
 * ⑤.缓存Sku
 * */
fun querySkuDetailFlow(activity: Activity, billingClient: BillingClient?, chargeResult: ChargeResult): Flow<Any?> =
    callbackFlow {
        // Start time for the cache-hit duration; a miss measures its own duration again inside
        // getSkuAndLaunchPanel.
        val startRealtime = SystemClock.elapsedRealtime()
        logPayEvent(
            step = "google_query",
            event = "start",
            source = chargeResult.source,
            ext = mapOf(
                "product" to chargeResult.product,
                "payVersion" to (chargeResult.payVersion ?: "")
            )
        )
        // The cache is keyed by payUrl, the same key getSkuAndLaunchPanel writes under.
        val cache = SkuCacheManager.getSkuCache(chargeResult.payUrl)

        //没有缓存、获取sku
        if (cache == null) {
            getSkuAndLaunchPanel(chargeResult, billingClient, activity)
        } else {
            logBillingBi(
                mapOf(
                    "process" to "getSkuCache",
                    "stage" to "success",
                    "skuId" to cache.skuJson.toString(),
                    "uniqueId" to billingClient?.cachedHashCode().toString(),
                    "source" to chargeResult.source
                )
            )
            logGoogleBi(
                mapOf(
                    "process" to "getskucache",
                    "stage" to "success",
                    "time" to System.currentTimeMillis()
                )
            )
            logPayEvent(
                step = "google_query",
                event = "success",
                source = chargeResult.source,
                duration = SystemClock.elapsedRealtime() - startRealtime,
                ext = mapOf(
                    "product" to chargeResult.product,
                    "payVersion" to (chargeResult.payVersion ?: "")
                )
            )

            // With a cached entry but no client, neither a launch nor a query is attempted.
            if (billingClient != null) {
                // Both branches produce a response code; the local negative codes are not OK, so
                // they send control to the same fallback as a failed launch.
                val code = if (cache.isProductDetail) {
                    // ProductDetails 的构造函数不公开，通过反射从缓存的 json 还原
                    val productDetails = runCatching {
                        // Looks up the constructor that takes the JSON string and makes it
                        // accessible; runCatching turns a missing constructor or a rejected JSON
                        // string into null.
                        val c = ProductDetails::class.java.getDeclaredConstructor(String::class.java).apply {
                            isAccessible = true
                        }
                        c.newInstance(cache.skuJson)
                    }.getOrNull()
                    // When rebuilding fails, -9900 stands in as the code, so the entry is dropped
                    // and the product is queried again.
                    if (productDetails == null) {
                        -9900
                    } else {
                        val orderId = fetchOrderId(chargeResult)
                        launchBillingFlow(activity, billingClient, chargeResult, orderId, productDetails).responseCode
                    }
                } else {
                    val skuJson = cache.skuJson
                    // A null or blank stored JSON yields -9901 instead of handing it to
                    // SkuDetails.
                    if (skuJson.isNullOrBlank()) {
                        -9901
                    } else {
                        val orderId = fetchOrderId(chargeResult)
                        // SkuDetails parses the cached JSON in its constructor, giving the same
                        // object a fresh query would.
                        val skuDetails = SkuDetails(skuJson)
                        launchBillingFlow(activity, billingClient, chargeResult, orderId, skuDetails).responseCode
                    }
                }
                // Example: a cached ProductDetails that launches with OK sets skuFromCache to true
                // and calls offerChannel(0); a result of -9900 or any non-OK library code takes
                // the else branch instead.
                if (code == BillingClient.BillingResponseCode.OK) {
                    chargeResult.skuFromCache = true
                    offerChannel(0)
                } else {
                    chargeResult.skuFromCache = false
                    // The entry is removed before re-querying so a bad cached entry is not reused;
                    // the fresh query writes a new one on success.
                    SkuCacheManager.removeSkuCache(chargeResult.payUrl)
                    getSkuAndLaunchPanel(chargeResult, billingClient, activity)
                }
            }
        }
        // awaitClose keeps the callbackFlow open until closeChannel or the collector's
        // cancellation ends it, since the asynchronous callbacks may still send; callbackFlow
        // fails with IllegalStateException if its block returns without it. The block only logs
        // the close.
        awaitClose {
            logBillingBi(
                mapOf(
                    "process" to "querySkuDetailFlow",
                    "stage" to "awaitClose",
                    "uniqueId" to billingClient?.cachedHashCode().toString(),
                    "source" to chargeResult.source
                )
            )
        }
    }
