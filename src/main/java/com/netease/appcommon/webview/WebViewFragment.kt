/*
 * Hosts a web page with bridge, cookie, share and payment support. createConfig builds the
 * LiveWebViewConfig, wiring in the bridge factory, the IM mapper, the monitor logger and the
 * payment client. applyConfig then starts cookie sync and registers the cookie and share receivers
 * on the activity. loadData loads "initial_url", and onDestroyView unregisters the receivers. When
 * a ChargeResult comes in the "payment" argument, the fragment logs "coda_url" events for start,
 * page load, failure, finish and end. The companion extensions give PaymentWebViewClient read
 * access to the fragment's private state.
 */
package com.netease.appcommon.webview

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.SystemClock
import android.webkit.CookieSyncManager
import com.netease.appservice.network.cookie.CustomCookieStore
import com.netease.cloudmusic.common.ApplicationWrapper
import com.netease.cloudmusic.core.webview.resetCookies
import com.netease.cloudmusic.live.hybrid.webview.container.AbsWebViewFragment
import com.netease.live.overseas.payment.ChargeResult
import unnamed.DomainConfig
import unnamed.EventLogger
import unnamed.LiveWebViewConfig
import unnamed.PhotoPickResultHandler
import unnamed.RpcJsonHelper
import unnamed.ServiceFacade
import unnamed.ShareActions
import unnamed.ShieldClient
import unnamed.SimilarConfigs
import unnamed.UserAgent
import unnamed.WebViewLoadListener
import unnamed.WebViewMeta

class WebViewFragment : AbsWebViewFragment() {

    companion object {

        /**
         * Extensions declared in the companion can read private members; callers reach them
         * through with(WebViewFragment).
         */
        fun WebViewFragment.getPayment() = payment

        fun WebViewFragment.getPaymentSchemesOf() = paymentSchemes

        fun WebViewFragment.getBridge() = getWebHelper()
    }

    /**
     * Set only in createConfig, so it reads null before that runs or when no "payment" argument
     * was passed.
     */
    private var payment: ChargeResult? = null

    /**
     * The provider runs once, on first access, and its list is kept for the fragment's lifetime.
     */
    private val paymentSchemes: List<String> by lazy(PaymentSchemeProvider)

    /**
     * Stays null when the ShieldClient service or the activity is missing, and then there is
     * nothing to unregister.
     */
    private var cookieReceiver: BroadcastReceiver? = null

    /**
     * Lazy, so the same instance is both registered and unregistered.
     */
    private val shareReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Maps the share result to a status: 0 stays 0, 1 becomes 2, and 2 becomes 1. A
                // missing extra defaults to 2 and so gives 1, and a null intent or any other value
                // also gives 1.
                getJsBridge()?.dispatchEvent(
                    "Event_Share_Result",
                    RpcJsonHelper.buildJson(
                        "status", when (intent?.getIntExtra("EXTRA_INT_SHARE_RESULT", 2)) {
                            0 -> 0
                            1 -> 2
                            2 -> 1
                            else -> 1
                        }
                    )
                )
            }
        }
    }

    override fun createConfig(): LiveWebViewConfig {
        val config = LiveWebViewConfig(this, JsbBridgeFactory, UserAgent.buildUserAgent(requireContext()), listOf("gmoyi", "orpheus"))
        val arguments = arguments
        // Both flags come from the fragment arguments, with defaults of false and true when the
        // arguments or keys are absent.
        config.debugEnabled = arguments?.getBoolean("show_load_view", false) ?: false
        config.enabled = arguments?.getBoolean("show_progress_bar", true) ?: true
        val meta = arguments?.getSerializable("webview_meta") as? WebViewMeta
        config.errorPageEnabled = true
        config.titleBarEnabled = true
        config.reloadEnabled = true
        config.reloadOnResume = true
        config.keepAliveEnabled = true
        config.pageState = meta?.style
        // Taken from "title", or an empty string if it is absent.
        config.tag = arguments?.getString("title", "") ?: ""
        config.dialogFragment = getParentDialog()
        // Read from the "global#webviwImageLoadWithNative" config, defaulting to true.
        config.offlineEnabled = SimilarConfigs.instance.getConfig("global#webviwImageLoadWithNative", true)
        config.extraParam = "p(\\d+)\\.baecdn\\.com"
        config.startTime = 200L
        // Returns the URL unchanged. Before returning, it passes the app, api, default look and h5
        // domains together with all stored cookies to resetCookies. This step is skipped when
        // there is no bridge or WebView yet.
        config.urlRewriter = {
            val bridge = getBridge()
            val webview = bridge?.webView
            if (webview != null) {
                webview.resetCookies(
                    listOf(DomainConfig.getInstance().appDomain, DomainConfig.getInstance().apiDomain, DomainConfig.getInstance().defaultLookDomain, DomainConfig.getInstance().h5Domain),
                    CustomCookieStore.getInstance().allCookies,
                    listOf(DomainConfig.getInstance().appDomain),
                    listOf(DomainConfig.getInstance().appDomain, DomainConfig.getInstance().apiDomain, DomainConfig.getInstance().defaultLookDomain, DomainConfig.getInstance().h5Domain)
                )
            }
            it
        }
        config.interceptors = listOf(PhotoPickResultHandler())
        config.jsHandlers = mutableListOf(ImMessageToJsonMapper())
        config.webViewListener = object : WebViewLoadListener {
            // Per-listener state that pairs one page start with the next finish.
            private var loadStarted = false
            private var startedAt = 0L
            override fun onReceivedError(errorCode: Int, description: String, failingUrl: String) {
                // A failure is logged only for payment pages, with the error code and description
                // added to the usual fields.
                getPayment()?.let { payment ->
                    EventLogger.logPayment(
                        "coda_url", "fail", payment.source ?: "", ext = mapOf(
                            "url" to failingUrl, "orderId" to (payment.orderId ?: ""), "product" to (payment.product ?: ""), "channel" to (payment.channel ?: ""),
                            "code" to errorCode, "msg" to description
                        )
                    )
                }
            }

            override fun onPageStarted(url: String) {
                // Start time and flag are recorded only when a payment is present, so non-payment
                // pages leave them untouched.
                getPayment()?.let { payment ->
                    loadStarted = true
                    startedAt = SystemClock.elapsedRealtime()
                    EventLogger.logPayment(
                        "coda_url", "load", payment.source ?: "", ext = mapOf(
                            "url" to url, "orderId" to (payment.orderId ?: ""), "product" to (payment.product ?: ""), "channel" to (payment.channel ?: "")
                        )
                    )
                }
            }

            override fun onPageFinished(url: String) {
                getPayment()?.let { payment ->
                    val process = if (loadStarted) "success" else "reload"
                    EventLogger.logPayment(
                        "coda_url", process, payment.source ?: "", duration = SystemClock.elapsedRealtime() - startedAt, ext = mapOf(
                            "url" to url, "orderId" to (payment.orderId ?: ""), "product" to (payment.product ?: ""), "channel" to (payment.channel ?: "")
                        )
                    )
                    // Cleared so that a second finish without a new start is logged as "reload".
                    loadStarted = false
                }
            }
        }
        config.jsParamsCallback = MonitorLogger
        // Receives this fragment so it can read the lazily built payment schemes through the
        // companion extension.
        config.webViewClient = PaymentWebViewClient(config, this)
        // The start event is logged once each time createConfig runs with a payment argument.
        payment = arguments?.getSerializable("payment") as? ChargeResult
        payment?.let {
            EventLogger.logPayment(
                "coda_url", "start", it.source ?: "", ext = mapOf(
                    "url" to (it.payUrl ?: ""), "orderId" to (it.orderId ?: ""), "product" to (it.product ?: ""), "channel" to (it.channel ?: "")
                )
            )
        }
        return config
    }

    override fun applyConfig(config: LiveWebViewConfig) {
        // 配置cookie同步广播
        CookieSyncManager.createInstance(ApplicationWrapper.getInstance())
        CookieSyncManager.getInstance().startSync()
        activity?.let {
            // Registers for the domains currently known to the cookie store, and only when the
            // ShieldClient service is available.
            cookieReceiver = ServiceFacade.getService(ShieldClient::class.java)?.registerCookieReceiver(it, CustomCookieStore.getInstance().domains)
            it.registerReceiver(shareReceiver, IntentFilter(ShareActions.ACTION_SHARE_RESULT))
        }
    }

    override fun loadData(bundle: Bundle?) {
        val url = arguments?.getString("initial_url", "")
        // A null or empty URL loads nothing.
        if (!url.isNullOrEmpty()) {
            getWebHelper()?.load(url)
        }
    }

    override fun getUrlFromKey(key: String?): String? {
        return WebUrlResolver.instance.resolveUrl(key)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Logs the end event with the same fields as the start event.
        payment?.let {
            EventLogger.logPayment(
                "coda_url", "end", it.source ?: "", ext = mapOf(
                    "url" to (it.payUrl ?: ""), "orderId" to (it.orderId ?: ""), "product" to (it.product ?: ""), "channel" to (it.channel ?: "")
                )
            )
        }
        // Both receivers are unregistered only while an activity is attached, matching the same
        // activity check that guarded their registration.
        activity?.let { activity ->
            cookieReceiver?.let {
                activity.unregisterReceiver(it)
            }
            activity.unregisterReceiver(shareReceiver)
        }
    }
}
