/*
 * Drives an in-app recharge from a chosen product through to a verified purchase. confirmRecharge
 * either pays directly, when the product's only real channel is Google, or routes to an
 * order-confirm page. startPay shows a loading dialog, keeps a weak reference to the activity and
 * calls startApply. startApply either builds a ChargeResult locally for the direct Google flow or
 * asks the server for an order through requestPresenter. Both paths end in launchCheckout, which
 * hands off to the Google bridge or a web view, and Google purchases return through
 * googlePayCallback into verifyPresenter, whose observers post pay events, log and dismiss the
 * loading dialog.
 */
package com.netease.bae.pay.impl

import android.content.Intent
import android.os.SystemClock
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.android.billingclient.api.Purchase
import com.netease.appcommon.webview.WebViewActivity
import com.netease.appcommon.webview.router.LaunchLogger
import com.netease.appservice.logger.IAdLogger
import com.netease.appservice.router.KRouter
import com.netease.bae.pay.impl.meta.Channel
import com.netease.bae.pay.impl.meta.ChargeRequest
import com.netease.bae.pay.impl.meta.ProductMeta
import com.netease.bae.pay.impl.meta.VerifyRequest
import com.netease.bae.user.i.Session
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.framework.observeForeverDefault
import com.netease.cloudmusic.eventcenter.IEventCenter
import com.netease.cloudmusic.monitor.Monitor
import com.netease.cloudmusic.utils.ToastHelper
import com.netease.live.overseas.payment.ChargeResult
import com.sankuai.waimai.router.core.UriRequest
import java.lang.ref.WeakReference
import unnamed.ActionEvent
import unnamed.BILogEvent
import unnamed.EventLogger
import unnamed.EventObserverProvider
import unnamed.GlobalCoroutineScope
import unnamed.GooglePayBridge
import unnamed.PaymentListener
import unnamed.Logger3
import unnamed.PaySourceOrder
import unnamed.RouteParamUtils
import unnamed.ServiceFacade
import unnamed.ServiceLocator
import unnamed.SimilarConfigs
import unnamed.StringResources4
import unnamed.setupSampler
import unnamed.showDialog

/**
 * Being a singleton, it tracks one payment at a time: each startPay overwrites activityRef and
 * loadingRef, and both lazy presenters are shared by every payment.
 */
object PayManager {

    /**
     * Built on first use by verifyPurchase. Its observer is registered forever exactly once, so
     * every later verify result, for any purchase, arrives in these two callbacks.
     */
    private val verifyPresenter by lazy {
        VerifyDataSource(
            GlobalCoroutineScope.instance
        ).also {
            // param2 is the VerifyRequest echoed back. Elapsed time is the current clock minus
            // requestTime, for example 10,850 - 10,000 = 850 ms, and it comes out as about 0 when
            // param2 is missing, because both operands are then the current clock.
            it.getMediator().observeForeverDefault(onSuccess = { el ->
                dismissLoading()
                if (el?.param2?.itemAlreadyOwned != true) {
                    //成功获取商品
                    payEvents.booleanEventObserver.post(true)
                }
                logEvent("verify_success") { bi ->
                    bi.putExtra("orderId", el?.param2?.orderId.toString())
                }
                val time = SystemClock.elapsedRealtime() - (el?.param2?.requestTime ?: SystemClock.elapsedRealtime())
                //成功
                logVerifyResult(time = time)
                
                val chargeResult = el?.param2?.chargeResult
                if (chargeResult != null) {
                    // The flow log is written only when the request carried a ChargeResult;
                    // requests without one still get the BI event and the monitor record.
                    EventLogger.logFlow(
                        "google_verify",
                        "success",
                        chargeResult.source,
                        chargeResult.orderId.orEmpty(),
                        time,
                        mapOf(
                            "product" to chargeResult.product,
                            "googleOrderId" to (el.param2?.orderId ?: ""),
                            "payVersion" to (chargeResult.payVersion ?: "")
                        )
                    )
                }
            }, onError = {
                Logger3.e("PayManagerPurchase", "verify error ${it?.code} ${it?.msg}")
                logEvent("verify_fail") { bi ->
                    bi.putExtra("code", it?.code.toString())
                    bi.putExtra("exception", it?.msg.toString())
                    bi.putExtra("orderId", it?.param2?.orderId.toString())
                }
                
                val chargeResult = it?.param2?.chargeResult
                if (chargeResult != null) {
                    // The failure flow log adds the server code and message and the exception
                    // message, each empty when absent.
                    EventLogger.logFlow(
                        "google_verify",
                        "fail",
                        chargeResult.source,
                        chargeResult.orderId.orEmpty(),
                        params = mapOf(
                            "product" to chargeResult.product,
                            "googleOrderId" to (it.param2?.orderId ?: ""),
                            "code" to it.code.toString(),
                            "msg" to (it.msg ?: ""),
                            "exception" to (it.error?.message ?: ""),
                            "payVersion" to (chargeResult.payVersion ?: "")
                        )
                    )
                }
                dismissLoading()
                val code = it?.code ?: -1
                val msg = it?.msg.toString()
                
                val time = SystemClock.elapsedRealtime() - (it?.param2?.requestTime ?: SystemClock.elapsedRealtime())
                //失败
                logVerifyResult(success = false, code = code, msg = msg, time = time)
            })
        }
    }

    /**
     * Resolved once from the event center; three of its observers are used here: the boolean one
     * for "goods received", the string one for order ids and the generic one for source-tagged
     * orders.
     */
    private val payEvents: EventObserverProvider by lazy {
        ServiceLocator.getService(IEventCenter::class.java).of(EventObserverProvider::class.java)
    }

    /**
     * Evaluated once per process, so the google_boost BI event is logged only on the first read,
     * whether that comes from startApply or from shouldCacheSku.
     */
    val googleBoostFlag by lazy {
        val flag = SimilarConfigs.instance.isEnabled("global#googleBoostV3", "userId")
        logEvent("google_boost") { bi ->
            bi.putExtra("enable", flag.toString())
        }
        flag
    }

    /**
     * Built on the first server apply, which happens only in the non-direct branch of startApply.
     * Its observer handles every apply result for as long as the process lives.
     */
    private val requestPresenter by lazy {
        
        ChargeApplyDataSource(GlobalCoroutineScope.instance).also {
            it.getMediator().observeForeverDefault(onSuccess = { el ->
                val source = el?.param2?.source ?: ""
                val duration = SystemClock.elapsedRealtime() - (el?.param2?.start ?: 0)
                EventLogger.logFlow(
                    "apply",
                    "success",
                    source,
                    el?.data?.orderId.orEmpty(),
                    duration,
                    mapOf(
                        "channel" to (el?.param2?.channel ?: ""),
                        "product" to (el?.param2?.productId ?: "")
                    )
                )

                val activity = activityRef?.get()
                if (activity != null) {
                    // If the activity has been collected, nothing past the flow log runs: no
                    // checkout is launched and no order id is posted.
                    val product = el?.param2?.product
                    val channel = el?.param2?.channel
                    // apply mutates the returned ChargeResult in place, stamping source, channel
                    // and product from the request, so the later Google verify logs can attribute
                    // the order.
                    val result = el?.data?.apply {
                        this.source = el.param2?.source ?: ""
                        this.channel = el.param2?.channel ?: ""
                        this.product = el.param2?.productId ?: ""
                    }
                    val rechargeType = el?.param2?.rechargeType
                    val countryCode = el?.param2?.countryCode
                    // The channel code is passed as payType, so a Google order that did not
                    // qualify for the direct flow still goes to the Google bridge, while other
                    // channels open the pay URL.
                    launchCheckout(activity, product, channel, result, rechargeType, countryCode)
                    //成功获取订单id
                    Logger3.e("PayManagerPurchase", "post order id payurl = ${el?.data?.payUrl}")
                    logEvent("apply_success") { bi ->
                        bi.putExtra("payUrl", el?.data?.payUrl.toString())
                        bi.putExtra("orderId", el?.data?.orderId.toString())
                    }
                    // The order id is posted twice: once as a plain string and once paired with
                    // its pay source.
                    payEvents.stringEventObserver.post(el?.data?.orderId)
                    payEvents.eventObserver.post(PaySourceOrder(el?.data?.orderId,el?.param2?.source))
                }
            }, onError = {
                dismissLoading()
                val source = it?.param2?.source ?: ""
                val channel = it?.param2?.channel ?: ""
                val product = it?.param2?.productId ?: ""
                logEvent("apply_fail") { bi ->
                    bi.putExtra("code", it?.code.toString())
                    bi.putExtra("exception", it?.msg.toString())
                }
                
                EventLogger.logFlow(
                    "apply",
                    "fail",
                    source,
                    params = mapOf(
                        "channel" to channel,
                        "product" to product,
                        "code" to (it?.code ?: 0).toString(),
                        "msg" to (it?.msg ?: ""),
                        "exception" to (it?.error?.message ?: "")
                    )
                )
            })
        }
    }

    /**
     * Weak references keep the singleton from holding a finished activity or dialog. Both are null
     * until the first startPay.
     */
    private var activityRef: WeakReference<FragmentActivity>? = null
    private var loadingRef: WeakReference<PayLoading>? = null

    /**
     * paySource, rechargeType and countryCode are passed through to later logs, routing extras and
     * the charge request.
     */
    fun confirmRecharge(
        activity: FragmentActivity,
        orderConfirmProduct: ProductMeta?,
        paySource: String? = "",
        rechargeType: String? = "coin",
        countryCode: String? = ""
    ) {
        // A null product shows a data-error toast, whereas a product with a null or empty channel
        // list does nothing at all.
        if (orderConfirmProduct == null) {
            ToastHelper.showToast(StringResources4.recharge_dataException)
            return
        }
        // For example, channels [google] pay straight away, while [google, card] or a single
        // non-Google channel go to the confirm page.
        val channels = orderConfirmProduct.getRealChannels()
        val size = channels?.size ?: 0
        if (channels != null && channels.isNotEmpty()) {
            //如果只有一个支付方式Google Play，则直接去谷歌支付
            if (size == 1 && TextUtils.equals(channels[0].channelCode, "google")) {
                EventLogger.logFlow(
                    "confirm_precheck",
                    "click",
                    paySource ?: "",
                    params = mapOf(
                        "confirm" to "0",
                        "product" to (channels[0].productId ?: ""),
                        "channel" to "google"
                    )
                )
                startPay(
                    activity,
                    orderConfirmProduct,
                    channels[0],
                    paySource,
                    rechargeType,
                    countryCode
                )
            } else {
                EventLogger.logFlow(
                    "confirm_precheck",
                    "click",
                    paySource ?: "",
                    params = mapOf("confirm" to "1", "product" to (orderConfirmProduct.coin ?: ""))
                )
                routeToOrderConfirm(
                    activity,
                    orderConfirmProduct,
                    paySource,
                    rechargeType,
                    countryCode
                )
            }
        }

    }


    /**
     * payType is sent under the PAY_SOURCE key; the confirm page receives the product as a route
     * extra and has to call back into startPay itself.
     */
    private fun routeToOrderConfirm(
        activity: FragmentActivity,
        orderConfirmProduct: ProductMeta?,
        payType: String?,
        rechargeType: String?,
        countryCode: String?
    ) {
        val request = UriRequest(
            activity,
            RouteParamUtils.buildPathUri(listOf("order/confirm"))
        )
        request.putExtra(
            "ORDER_CONFIRM_PRODUCT",
            orderConfirmProduct
        )
        request.putExtra("PAY_SOURCE", payType)
        request.putExtra("RECHARGE_TYPE", rechargeType)
        request.putExtra("country_code", countryCode)
        KRouter.route(request)
    }

    /**
     * Reads activityRef, so startPay must set it before calling this.
     */
    private fun startApply(
        orderConfirmProduct: ProductMeta?,
        curChannel: Channel?,
        payType: String?,
        rechargeType: String?,
        countryCode: String?
    ) {
        // A null product or channel returns silently.
        if (orderConfirmProduct == null || curChannel == null) {
            return
        }
        // The direct flow needs all three: the Google channel, the boost flag and a non-empty
        // googleProductId. If any of them is missing, the server apply is used instead.
        val canShowGoogle =
            curChannel.channelCode == "google" && googleBoostFlag && !TextUtils.isEmpty(orderConfirmProduct.googleProductId)
        
        EventLogger.logFlow(
            "apply",
            "start",
            payType ?: "",
            params = mapOf(
                "product" to (curChannel.productId ?: ""),
                "channel" to (curChannel.channelCode ?: ""),
                "payVersion" to if (canShowGoogle) "v5" else ""
            )
        )
        
        if (canShowGoogle) {
            val activity = activityRef?.get()
            if (activity != null) {
                Logger3.e(
                    "googlegooglePay",
                    mapOf("process" to "startapply", "stage" to "skip", "status" to "skip")
                )
                // No server order exists in this branch. payUrl carries the Google product id
                // instead of a URL, and orderId keeps whatever default ChargeResult gives it.
                val paymentResult = ChargeResult(
                    payUrl = orderConfirmProduct.googleProductId
                )
                paymentResult.source = payType ?: ""
                paymentResult.channel = curChannel.channelCode ?: ""
                paymentResult.product = curChannel.productId ?: ""
                // Holds the same values that the server branch puts into ChargeRequest, plus
                // payVersion v5, with rechargeType defaulting to coin.
                paymentResult.applyParams = mapOf(
                    "productId" to (curChannel.productId ?: ""),
                    "num" to 1,
                    "clientType" to "android",
                    "channel" to (curChannel.channelCode ?: ""),
                    "rechargeType" to (rechargeType ?: "coin"),
                    "payVersion" to "v5"
                )
                paymentResult.payVersion = "v5"
                paymentResult.startTime = SystemClock.elapsedRealtime()

                // payType is forced to "google", so launchCheckout always takes the bridge branch
                // here.
                launchCheckout(
                    activity,
                    orderConfirmProduct,
                    "google",
                    paymentResult,
                    rechargeType,
                    countryCode
                )
            }
        } else {
            // The result arrives asynchronously in requestPresenter's observer, which then calls
            // launchCheckout.
            requestPresenter.requestCharge(
                ChargeRequest(
                    curChannel.channelCode,
                    "android",
                    1,
                    curChannel.productId,
                    orderConfirmProduct,
                    payType,
                    rechargeType,
                    countryCode
                )
            )
        }
    }


    /**
     * Shared end point of both apply paths. It reports checkout to the ad logger, then chooses
     * between the Google bridge and a web view based on payType.
     */
    private fun launchCheckout(
        activity: FragmentActivity,
        orderConfirmProduct: ProductMeta?,
        payType: String?,
        result: ChargeResult?,
        rechargeType: String?,
        countryCode: String?
    ) {
        // The channel is looked up by matching its code to payType; if none matches, currency and
        // price fall back to empty and 0.0.
        val curChannel = orderConfirmProduct?.getRealChannels()?.firstOrNull {
            it.channelCode == payType
        }
        // VIP recharges report the month count, while other recharge types report the coin value.
        val adLoggerProductId = if (rechargeType == "vip") orderConfirmProduct?.month?.toString() else orderConfirmProduct?.coin
        val orderId =  result?.orderId ?: ""
        ServiceLocator.getService(IAdLogger::class.java).initiateCheckout(
            contentData = adLoggerProductId ?: "",
            contentId =  orderId,
            contentType = payType ?: "unknown",
            numItems = 1,
            paymentInfoAvailable = true,
            currency = curChannel?.currency ?: "",
            value =  runCatching { curChannel?.price?.toDouble() }.getOrNull() ?: 0.0,
        )

        // On the Google path the loading dialog stays up until googlePayCallback or the verify
        // observer dismisses it.
        if (TextUtils.equals(payType, "google")) {
            ServiceLocator.getService(GooglePayBridge::class.java).googlePay(activity, result, googlePayCallback)
            return
        }
        dismissLoading()
        // With an empty payUrl, nothing opens after the dialog is dismissed.
        if(!TextUtils.isEmpty(result?.payUrl)){
            val intent = Intent(activity, WebViewActivity::class.java)
            val url: String = result?.payUrl ?: ""
            // The URL travels as the intent action, and the ChargeResult is attached only when it
            // is non-null.
            intent.setAction(url)
            intent.putExtra("EXTRA_GO_BACK", true)
            if (result != null) {
                intent.putExtra("payment", result)
            }
            LaunchLogger.logLaunch(url, "full_screen")
            activity.startActivity(intent)
            // Finishing the confirm page means that going back from the web view skips it.
            if (activity is OrderConfirmActivity) {
                activity.finish()
            }
        }
    }

    /**
     * Handed to the Google bridge for every purchase and also returned by pendingOrders, so new
     * and leftover purchases share this path.
     */
    val googlePayCallback = object : PaymentListener<ChargeResult?> {
        override fun onPurchased(purchase: Purchase, result: ChargeResult?, itemAlreadyOwned: Boolean) {
            // The purchase event and BI log fire only for new purchases, but every purchase is
            // verified.
            if (!itemAlreadyOwned) {
                payEvents.booleanEventObserver.post(true)
                logEvent("google_pay_complete")
            }
            verifyPurchase(purchase,itemAlreadyOwned, result)
        }

        // Only logs the failure code and dismisses loading; the UI gets no message here.
        override fun onFailed(code: Int) {
            logEvent("google_pay_fail") {
                it.putExtra("code", code.toString())
            }
            dismissLoading()
        }
    }

    /**
     * The listener for consuming the purchases left unconsumed: each one is verified as an item
     * already owned.
     */
    fun pendingOrders(): PaymentListener<ChargeResult?> = googlePayCallback

    /**
     * Product details are cached ahead only for the direct Google flow, which skips the apply step.
     */
    fun shouldCacheSku(): Boolean = googleBoostFlag

    /**
     * Logs the raw purchase fields, then sends one verify request per product id, each with the
     * same token and ChargeResult.
     */
    private fun verifyPurchase(purchase: Purchase, itemAlreadyOwned: Boolean, result: ChargeResult?) {
        Logger3.e(
            "PayManagerPurchase",
            "verify purchase itemAlreadyOwned=$itemAlreadyOwned ${purchase.isAcknowledged} ${purchase.purchaseState} ${purchase.originalJson}"
        )
        logEvent("verify_purchase") { bi ->
            bi.putExtra("isAcknowledged", purchase.isAcknowledged.toString())
            bi.putExtra("purchaseState", purchase.purchaseState.toString())
            bi.putExtra("purchaseToken", purchase.purchaseToken.toString())
            bi.putExtra("originalJson", purchase.originalJson.toString())
            bi.putExtra("itemAlreadyOwned", itemAlreadyOwned.toString())
        }
        // A purchase with no products sends nothing to verify and leaves the loading dialog as it
        // is.
        if (purchase.products.isNotEmpty()) {
            purchase.products.forEach {
                
                if (result != null) {
                    EventLogger.logFlow(
                        "google_verify",
                        "start",
                        result.source,
                        result.orderId.orEmpty(),
                        params = mapOf(
                            "product" to result.product,
                            "googleOrderId" to purchase.orderId,
                            "payVersion" to (result.payVersion ?: "")
                        )
                    )
                }
                
                verifyPresenter.verify(
                    VerifyRequest(
                        userId = Session.instance.userId,
                        orderId = purchase.orderId,
                        packageName = ApplicationWrapper.getInstance().getPackageName(),
                        purchaseToken = purchase.purchaseToken,
                        purchaseStatus = purchase.purchaseState,
                        purchaseTimeStamp = purchase.purchaseTime,
                        productId = it,
                        purchase = purchase,
                        itemAlreadyOwned = itemAlreadyOwned,
                        requestTime = SystemClock.elapsedRealtime()
                    ).apply {
                        this.chargeResult = result
                    }
                )
            }
        }
    }


    /**
     * Public entry point for paying with a known channel, used by confirmRecharge and by the
     * confirm page route.
     */
    fun startPay(
        activity: FragmentActivity,
        orderConfirmProduct: ProductMeta?,
        payChannel: Channel?,
        payType: String?,
        rechargeType: String?,
        countryCode: String?
    ) {
        // Null input shows a toast before any loading dialog or reference is set.
        if (orderConfirmProduct == null || payChannel == null) {
            ToastHelper.showToast(StringResources4.recharge_dataException)
            return
        }
        // The loading dialog and activity reference must be in place before startApply, because
        // both apply paths read activityRef and later callbacks dismiss through loadingRef.
        showLoading(activity)
        activityRef = WeakReference(activity)
        startApply(
            orderConfirmProduct,
            payChannel,
            payType,
            rechargeType,
            countryCode
        )
    }

    /**
     * Does nothing when no dialog was shown or it has already been collected.
     */
    private fun dismissLoading() {
        loadingRef?.get()?.dismiss()
    }

    /**
     * The result of showDialog is cast to PayLoading, and a weak reference to it replaces any
     * earlier one.
     */
    private fun showLoading(activity: FragmentActivity) {
        val dialog = activity.showDialog(PayLoading::class.java) as PayLoading
        this.loadingRef = WeakReference(dialog)
    }

    /**
     * Every BI event shares the google_pay_manager mspm and a process extra; block, when given,
     * adds further extras to the same event.
     */
    private fun logEvent(process: String, block: ((BILogEvent) -> Unit)? = null) {
        ActionEvent.click().doLog {
            this.setMspm("google_pay_manager")
            this.putExtra("process", process)
            block?.invoke(this)
        }
    }

    /**
     * Defaults describe a success, so the success path passes only the time.
     */
    private fun logVerifyResult(
        success: Boolean = true,
        code: Int = 0,
        msg: String? = "",
        time: Long = 0
    ) {
        // When no Monitor service is registered, the result goes unrecorded.
        val monitor = ServiceFacade.getService(Monitor::class.java) ?: return
        // The sampler is set up on each call before logging.
        monitor.setupSampler("google_pay_verify")
        monitor.log(
            "google_pay_verify",
            1,
            mutableMapOf<String, Any?>().apply {
                this["success"] = success
                this["code"] = code
                this["msg"] = msg
                this["time"] = time
                // currentTime is the device's elapsed realtime, not wall-clock time.
                this["currentTime"] = SystemClock.elapsedRealtime()
            }
        )
    }
}
