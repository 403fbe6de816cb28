/*
 * Runs Google Play purchases through one shared billing state: a single pending charge, its
 * callback and a weakly held activity. startGooglePay takes a ready client from a lazily built
 * BillingClientOwner, falling back to one reconnect, then queries product details to open the
 * purchase flow. Results arrive either through the owner's purchase flow, watched by
 * observePurchaseResult, or through the listener of a client made by createBillingClient. Both
 * paths end in handlePayResult, which picks a flow by response code, reports success or failure to
 * the stored callback and clears the pending charge. Work runs in GlobalScope coroutines on
 * Dispatchers.Default, and the owner is only ever built on the main thread.
 */
package com.netease.live.overseas.payment.impl.v2

import android.app.Activity
import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.netease.live.overseas.payment.ChargeResult
import com.netease.live.overseas.payment.FetchExtraPayInfoInterface
import com.netease.live.overseas.payment.impl.v2.connection.BillingClientOwner
import com.netease.live.overseas.payment.impl.v2.connection.connectionAsFlow
import com.netease.live.overseas.payment.impl.v2.connection.waitUntilReady
import com.netease.live.overseas.payment.impl.v2.procressor.cacheSkuDetailFlow
import com.netease.live.overseas.payment.impl.v2.procressor.consumePurchasesFlow
import com.netease.live.overseas.payment.impl.v2.procressor.payFailFlow
import com.netease.live.overseas.payment.impl.v2.procressor.queryOwnedPurchasesFlow
import com.netease.live.overseas.payment.impl.v2.procressor.querySkuDetailFlow
import com.netease.live.overseas.payment.impl.v2.procressor.startConnectionFlow
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.retry
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.BillingConfig
import unnamed.PaymentConfig
import unnamed.LogUtil
import unnamed.PaymentListener
import unnamed.ServiceLocator
import unnamed.SkuCacheManager
import unnamed.logGooglePayProcess

/**
 * Singleton, so every caller shares one pending charge, one callback and one owner; at most one
 * charge is in progress at a time.
 */
internal object GooglePayMangerV2 {

    /**
     * Set only by createBillingClient, which consumeOrders uses, and cleared by disconnectClient;
     * the owner's client is held separately inside billingClientOwner.
     */
    private var billingClient: BillingClient? = null

    // 临时共享粘连的charge结果,每次charge开始后设置,处理完成后置空
    private var pendingChargeResult: ChargeResult? = null

    // 调用的外部回调callBack
    private var payCallback: PaymentListener<ChargeResult?>? = null

    var connectionListener: PaymentConfig? = null

    /**
     * False for charges started by startGooglePay and true once consumeOrders runs; it stays true
     * until the next startGooglePay. handlePayResult receives it as itemAlreadyOwned and passes it
     * on to onPurchased.
     */
    private var fromRequest = false

    // 维护BillingClient生命周期的Owner实例
    private var billingClientOwner: BillingClientOwner? = null

    // activity ref
    private var activityRef: WeakReference<FragmentActivity>? = null

    /**
     * The listener needs the client it belongs to, but the client only exists after build(), so
     * the lambda captures tmpClient and the variable is filled in once build returns.
     * pendingChargeResult and fromRequest are read when Play calls back, not when the client is
     * created.
     */
    private fun createBillingClient(activity: Activity): BillingClient {
        // Stays null only between builder setup and the assignment below; a callback that arrived
        // in that window would log and handle a null client.
        var tmpClient: BillingClient? = null
        val client = BillingClient.newBuilder(activity)
            .setListener { result, purchases ->
                logBillingBi(
                    mapOf(
                        "process" to "handlePayResult",
                        "code" to result.responseCode,
                        "msg" to result.debugMessage,
                        "uniqueId" to tmpClient?.let { it.cachedHashCode() }.toString(),
                        "source" to (pendingChargeResult?.source ?: "")
                    )
                )
                handlePayResult(activity, tmpClient, pendingChargeResult, result.responseCode, purchases, fromRequest)
            }.enablePendingPurchases()
            .build()
        tmpClient = client
        // Replaces any earlier client held in this field without ending its connection.
        billingClient = client
        return client
    }

    /**
     * Reports the time elapsed since startTime. For example, a startTime of 1000 read at 1450 logs
     * 450 ms; a null result logs an empty source.
     */
    private fun logPayResult(result: ChargeResult?, startTime: Long, success: Boolean, code: Int) {
        val now = SystemClock.elapsedRealtime()
        logGooglePayProcess("handle_pay_result", now - startTime, now, success, code, result?.source ?: "")
    }

    /**
     * 释放连接Client
     */
    private fun disconnectClient() {
        // endConnection is only called on a ready client, but the reference is dropped in every
        // case, so a later disconnectClient does nothing.
        if (billingClient?.isReady == true) {
            billingClient?.endConnection()
        }
        billingClient = null
    }

    /**
     * Drops the owner's current connection, waits BillingConfig.reconnectDelay and then waits once
     * more for readiness. The result can still be null, and callers pass it on unchanged.
     */
    private suspend fun retryConnect(activity: FragmentActivity): BillingClient? {
        logPayEvent("google_launch", "retry", "")
        disconnectOwner()
        val delayMs = BillingConfig.reconnectDelay
        delay(delayMs)
        return getReadyBillingClient(activity)
    }

    // prepare billingClientOwner
    private fun ensureBillingClientOwner(activity: FragmentActivity): BillingClientOwner {
        // Only the first call builds the owner, its connection pipeline and its purchase observer;
        // later calls reuse them and just reconnect with the newest activity.
        var owner = billingClientOwner
        if (owner == null) {
            owner = BillingClientOwner(activity)
            billingClientOwner = owner
            logGoogleBi(mapOf("process" to "billingClientOwner"))
            // distinctUntilChanged keeps the same client from being connected twice, and
            // flatMapLatest cancels the connection flow of a client that has been replaced. The
            // retry predicate always returns true, so any failure is retried up to
            // connectionRetryCount times, each after connectionRetryDelay.
            owner.clientFlow.distinctUntilChanged()
                .flatMapLatest { client ->
                    logGoogleBi(mapOf("process" to "execute connectionAsFlow ${owner.clientFlow.hashCode()}"))
                    client.connectionAsFlow()
                        .retry(BillingConfig.connectionRetryCount) {
                            delay(BillingConfig.connectionRetryDelay)
                            true
                        }
                }
                .shareIn(ProcessLifecycleOwner.get().lifecycleScope, SharingStarted.Eagerly, 1)

            // Registered inside the null check, so each owner gets exactly one purchase observer.
            observePurchaseResult(owner)
        }
        // Runs on every call, including when the owner already existed, so an existing owner
        // connects again with the given activity.
        billingClientOwner?.connect(activity)
        return owner
    }

    // get readyClient; the owner is made on the main thread, where it may observe the process lifecycle
    private suspend fun getReadyBillingClient(activity: FragmentActivity): BillingClient? =
        (billingClientOwner ?: withContext(Dispatchers.Main) { ensureBillingClientOwner(activity) }).clientFlow
            .waitUntilReady(BillingConfig.readyCheckInterval, BillingConfig.readyWaitTimeout).first().apply {
                // Logs whether the wait ended without a client.
                logGoogleBi(mapOf("process" to "get client ${this == null}"))
            }

    /**
     * Rejects a new charge while one is pending: the failure -1006 goes to the stored payCallback,
     * and the new callback is neither stored nor called.
     */
    fun startGooglePay(activity: FragmentActivity, chargeResult: ChargeResult, callback: PaymentListener<ChargeResult?>?) {
        if (pendingChargeResult != null) {
            logBillingBi(
                mapOf(
                    "process" to "startGooglePay",
                    "stage" to "fail",
                    "id" to (pendingChargeResult?.payUrl ?: "")
                )
            )
            payCallback?.onFailed(-1006)
        } else {
            // All shared state is set before the coroutine starts, so a second call that arrives
            // while this one is still connecting already sees a pending charge.
            activityRef = WeakReference(activity)
            val startTime = SystemClock.elapsedRealtime()
            pendingChargeResult = chargeResult
            payCallback = callback
            // Resets the flag a previous consumeOrders may have left set, so this charge is not
            // reported as already owned.
            fromRequest = false
            GlobalScope.launch(Dispatchers.Default) {
                var readyBillingClient: BillingClient? = null
                // Asks the fetch service for the order only when there is no order id yet and
                // apply params are present.
                if (TextUtils.isEmpty(chargeResult.orderId) && chargeResult.applyParams.isNotEmpty()) {
                    logBillingBi(
                        mapOf(
                            "process" to "fetchOrder",
                            "stage" to "fetch",
                            "time" to System.currentTimeMillis()
                        )
                    )
                    ServiceLocator.get(FetchExtraPayInfoInterface::class.java)?.getFetchOrderDeferredAsync(chargeResult.applyParams)
                }
                logPayEvent(
                    "google_launch",
                    "start",
                    chargeResult.source,
                    chargeResult.orderId ?: "",
                    ext = mapOf(
                        "product" to chargeResult.product,
                        "payVersion" to (chargeResult.payVersion ?: ""),
                        "milestone" to (SystemClock.elapsedRealtime() - chargeResult.startTime)
                    )
                )
                val startLaunchTime = SystemClock.elapsedRealtime()
                // Falls back to one reconnect when the first wait yields no client; after that, a
                // null client is still passed on to the detail query.
                readyBillingClient = getReadyBillingClient(activity) ?: retryConnect(activity)
                logPayEvent(
                    "google_launch",
                    "success",
                    chargeResult.source,
                    chargeResult.orderId ?: "",
                    duration = SystemClock.elapsedRealtime() - startLaunchTime,
                    ext = mapOf(
                        "product" to chargeResult.product,
                        "payVersion" to (chargeResult.payVersion ?: "")
                    )
                )
                // On an exception the pending charge is cleared, so later charges can start again;
                // no failure callback is made here. Each emission is only logged.
                querySkuDetailFlow(activity, readyBillingClient, chargeResult)
                    .catch {
                        logBillingBi(
                            mapOf(
                                "process" to "startGooglePay",
                                "stage" to "catch",
                                "exception" to it.stackTraceToString(),
                                "uniqueId" to readyBillingClient?.let { client -> client.cachedHashCode() }.toString(),
                                "source" to chargeResult.source
                            )
                        )
                        resetPendingCharge()
                    }
                    .collect {
                        logBillingBi(
                            mapOf(
                                "process" to "startGooglePay",
                                "stage" to "collect",
                                "result" to it.toString(),
                                "uniqueId" to readyBillingClient?.let { client -> client.cachedHashCode() }.toString(),
                                "source" to chargeResult.source
                            )
                        )
                        // Measures the total from the moment startGooglePay was called, while the
                        // event below measures only from the start of the client wait.
                        logGooglePayProcess("launch_billing_flow", SystemClock.elapsedRealtime() - startTime, SystemClock.elapsedRealtime(), source = chargeResult.source)
                        logPayEvent(
                            "google_panel_launch",
                            "success",
                            chargeResult.source,
                            chargeResult.orderId ?: "",
                            SystemClock.elapsedRealtime() - startLaunchTime,
                            ext = mapOf(
                                "product" to chargeResult.product,
                                "payVersion" to (chargeResult.payVersion ?: "")
                            )
                        )
                    }
            }
        }
    }

    /**
     * Clears any pending charge before building or reconnecting the owner on the main thread, so a
     * charge left stuck is dropped here.
     */
    fun startConnection(activity: FragmentActivity) {
        GlobalScope.launch(Dispatchers.Default) {
            logPayEvent("google_launch", "startConnection", "")
            activityRef = WeakReference(activity)
            resetPendingCharge()
            // Ensure lifecycle owner exists
            withContext(Dispatchers.Main) { ensureBillingClientOwner(activity) }
        }
    }

    /**
     * Uses its own short-lived client whose listener does nothing, so no purchase result from it
     * reaches handlePayResult or touches the shared charge state.
     */
    fun cacheSkuDetails(activity: Activity) {
        GlobalScope.launch(Dispatchers.Default) {
            val pids = ServiceLocator.get(FetchExtraPayInfoInterface::class.java)?.fetchProductIds()
            // Returns early when the service is missing or has no product ids, so no client is
            // built.
            if (pids.isNullOrEmpty()) {
                return@launch
            }
            val self = BillingClient.newBuilder(activity)
                .setListener { _, _ -> }
                .enablePendingPurchases()
                .build()
            startConnectionFlow(self)
                .flowOn(Dispatchers.IO)
                .flatMapConcat { code ->
                    if (code == 0) cacheSkuDetailFlow(self, pids) else payFailFlow(self)
                }
                .catch {
                    logBillingBi(
                        mapOf(
                            "process" to "fetchSkuDetails",
                            "stage" to "catch",
                            "exception" to it.stackTraceToString(),
                            "uniqueId" to self.cachedHashCode().toString()
                        )
                    )
                }
                .collect {
                    logBillingBi(
                        mapOf(
                            "process" to "fetchSkuDetails",
                            "stage" to "success",
                            "uniqueId" to self.cachedHashCode().toString()
                        )
                    )
                    // 删除连接,一次性连接
                    self.endConnection()
                }
        }
    }

    /**
     * Recovers purchases that were left unfinished: it connects a client of its own, queries owned
     * purchases and consumes them.
     */
    fun consumeOrders(activity: Activity, callback: PaymentListener<ChargeResult?>?) {
        // Set before the client is built so that any listener callback from this client also
        // reports itemAlreadyOwned as true.
        fromRequest = true
        val self = createBillingClient(activity)
        GlobalScope.launch(Dispatchers.Default) {
            startConnectionFlow(self)
                .flowOn(Dispatchers.IO)
                .flatMapConcat { code ->
                    if (code == 0) {
                        // The owned purchases found are consumed without a charge, because
                        // chargeResult takes its default of null.
                        queryOwnedPurchasesFlow(self).flatMapConcat { purchases -> queryPurchasesFlow(self, purchases) }
                    } else {
                        payFailFlow(self)
                    }
                }
                .catch {
                    logBillingBi(
                        mapOf(
                            "process" to "consumeOrders",
                            "stage" to "catch",
                            "exception" to it.stackTraceToString(),
                            "uniqueId" to self.cachedHashCode().toString()
                        )
                    )
                }
                .collect {
                    logBillingBi(
                        mapOf(
                            "process" to "consumeOrders",
                            "stage" to "collect",
                            "result" to it,
                            "uniqueId" to self.cachedHashCode().toString()
                        )
                    )
                    // Only Purchase emissions reach the callback, always with a null charge and
                    // itemAlreadyOwned set to true.
                    if (it is Purchase) {
                        callback?.onPurchased(it, null, true)
                    }
                    // 删除连接,一次性连接
                    disconnectClient()
                }
        }
    }

    /**
     * Clears the pending charge before dropping the owner's connection; the owner itself is kept,
     * so a later ensureBillingClientOwner reconnects it.
     */
    fun endConnection() {
        GlobalScope.launch(Dispatchers.Default) {
            logPayEvent("google_launch", "endConnection", "")
            resetPendingCharge()
            disconnectOwner()
        }
    }

    /**
     * googlePlay监听支付回调固定当前rAct
     */
    private fun observePurchaseResult(clientOwner: BillingClientOwner) {
        // The activity, the pending charge and the flag are all read when an event arrives, so the
        // charge handled is whichever one is pending at that moment.
        GlobalScope.launch(Dispatchers.Default) {
            clientOwner.purchaseFlow
                .filterNotNull()
                .distinctUntilChanged()
                .onEach {
                    val rAct = activityRef?.get()
                    // Waits for a ready client, as getReadyBillingClient does; the result may be
                    // null and is handed on as is.
                    val client = clientOwner.clientFlow
                        .waitUntilReady(BillingConfig.readyCheckInterval, BillingConfig.readyWaitTimeout)
                        .first()
                    handlePayResult(
                        rAct,
                        client,
                        pendingChargeResult,
                        it.result.responseCode,
                        it.purchases,
                        fromRequest
                    )
                }
                .collect { logPayEvent("google_pay", "collect", "") }
        }
    }

    /**
     * 按responseCode进行分发，转成支付结果投出（成功：onPaySuccess，失败：onPayFail）
     */
    private fun handlePayResult(
        rAct: Activity?,
        billingClient: BillingClient?,
        chargeResult: ChargeResult?,
        responseCode: Int,
        purchases: List<Purchase>?,
        itemAlreadyOwned: Boolean
    ) {
        // The when block evaluates to a flow, and catch and collect below apply to whichever
        // branch ran. For example, code OK leads to consuming the purchases, and a Purchase
        // emission then ends in onPurchased.
        GlobalScope.launch(Dispatchers.Default) {
            val startTime = SystemClock.elapsedRealtime()
            logBillingBi(
                mapOf(
                    "process" to "receivePayResult",
                    "code" to responseCode,
                    "purchaseSize" to (purchases?.size ?: 0),
                    "uniqueId" to billingClient?.let { it.cachedHashCode() }.toString(),
                    "itemAlreadyOwned" to itemAlreadyOwned,
                    "source" to (chargeResult?.source ?: "")
                )
            )
            when (responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    chargeResult?.let {
                        logPayEvent(
                            "google_pay",
                            "success",
                            it.source,
                            it.orderId ?: "",
                            SystemClock.elapsedRealtime() - it.startTime,
                            ext = mapOf("product" to it.product, "payVersion" to (it.payVersion ?: ""))
                        )
                    }
                    // Consumes the purchases delivered with the result, tied to the pending
                    // charge.
                    queryPurchasesFlow(
                        billingClient,
                        purchases,
                        chargeResult
                    )
                }

                BillingClient.BillingResponseCode.SERVICE_DISCONNECTED -> {
                    chargeResult?.let {
                        logPayEvent(
                            "google_pay",
                            "fail",
                            it.source,
                            it.orderId ?: "",
                            ext = mapOf("code" to -1002, "product" to it.product, "payVersion" to (it.payVersion ?: ""))
                        )
                    }
                    // Reports this case as -1002 rather than passing the Play response code
                    // through.
                    payFailFlow(billingClient, -1002)
                }

                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> {
                    // The owned-purchase query runs first, but its result is not used: the lambda
                    // consumes the purchases passed into this method.
                    queryOwnedPurchasesFlow(billingClient).flatMapConcat {
                        queryPurchasesFlow(
                            billingClient,
                            purchases,
                            chargeResult
                        )
                    }
                }

                else -> {
                    chargeResult?.let {
                        logPayEvent(
                            "google_pay",
                            "fail",
                            it.source,
                            it.orderId ?: "",
                            ext = mapOf("code" to responseCode, "product" to it.product, "payVersion" to (it.payVersion ?: ""))
                        )
                    }
                    payFailFlow(billingClient, responseCode)
                }
            }.catch {
                logBillingBi(
                    mapOf(
                        "process" to "handlePayResult",
                        "stage" to "catch",
                        "exception" to it.stackTraceToString(),
                        "uniqueId" to billingClient?.let { client -> client.cachedHashCode() }.toString(),
                        "source" to (chargeResult?.source ?: "")
                    )
                )
                payCallback?.onFailed(-1006)
                logPayResult(chargeResult, startTime, false, -1006)
                resetPendingCharge()
            }.collect {
                logBillingBi(
                    mapOf(
                        "process" to "handlePayResult",
                        "stage" to "collect",
                        "result" to it,
                        "fromCache" to (chargeResult?.skuFromCache).toString(),
                        "uniqueId" to billingClient?.let { client -> client.cachedHashCode() }.toString(),
                        "source" to (chargeResult?.source ?: "")
                    )
                )
                when (it) {
                    is Purchase -> {
                        logPayResult(chargeResult, startTime, true, 0)
                        payCallback?.onPurchased(it, chargeResult, itemAlreadyOwned)
                        resetPendingCharge()
                    }

                    else -> {
                        // Anything that is neither a Purchase nor an Int is reported as -1001.
                        val errorCode = it as? Int ?: -1001
                        LogUtil.logError("googlegooglePay", "pay error ${chargeResult?.skuFromCache} $errorCode")
                        // Retried only once: skuFromCache is set to false before the new query, so
                        // a second code 5 falls through to the failure branch. For example, cached
                        // and 5 leads to a re-query; uncached and 5 leads to onFailed(5).
                        if (chargeResult?.skuFromCache == true && errorCode == 5) {
                            // 商品来自缓存且返回5时,取消缓存标记并重新拉起支付
                            kotlin.run {
                                chargeResult.skuFromCache = false
                                SkuCacheManager.removeSkuCache(chargeResult.payUrl)
                                // The details are queried again only while the weakly held
                                // activity is still alive.
                                rAct?.let { activity ->
                                    querySkuDetailFlow(activity, billingClient, chargeResult)
                                        .catch {
                                            logBillingBi(
                                                mapOf(
                                                    "process" to "handlePayResult",
                                                    "stage" to "skuCacheFail",
                                                    "status" to "cache",
                                                    "fromCache" to chargeResult.skuFromCache.toString(),
                                                    "uniqueId" to billingClient?.let { client -> client.cachedHashCode() }.toString(),
                                                    "source" to chargeResult.source
                                                )
                                            )
                                            // A failed re-query frees the pending charge without
                                            // calling the failure callback.
                                            resetPendingCharge()
                                        }
                                        .collect {
                                            logBillingBi(
                                                mapOf(
                                                    "process" to "handlePayResult",
                                                    "stage" to "skuCacheFail",
                                                    "status" to "querySku",
                                                    "fromCache" to chargeResult.skuFromCache.toString(),
                                                    "uniqueId" to billingClient?.let { client -> client.cachedHashCode() }.toString(),
                                                    "source" to chargeResult.source
                                                )
                                            )
                                        }
                                }
                            }
                        } else {
                            payCallback?.onFailed(errorCode)
                            logPayResult(chargeResult, startTime, false, errorCode)
                            // Every failure code except 1 also drops the client held in the shared
                            // billingClient field; the owner's connection is left alone.
                            if (errorCode != 1) {
                                disconnectClient()
                            }
                            resetPendingCharge()
                        }
                    }
                }
            }
        }
    }

    /**
     * Renames consumePurchasesFlow; chargeResult defaults to null for callers that have no charge,
     * as consumeOrders has none.
     */
    private fun queryPurchasesFlow(billingClient: BillingClient?, purchases: List<Purchase>?, chargeResult: ChargeResult? = null) =
        consumePurchasesFlow(billingClient, purchases, chargeResult = chargeResult)

    /**
     * Freeing the charge is what lets the next startGooglePay call go ahead.
     */
    private fun resetPendingCharge() {
        pendingChargeResult = null
    }

    private fun disconnectOwner() {
        // Does nothing if no owner has been built yet.
        billingClientOwner?.disconnect()
    }
}
