/*
 * Decides which URLs the payment WebView loads itself. The payment result URL finishes the host
 * activity. http and https URLs load normally. A scheme found in the fragment's payment schemes is
 * opened with an ACTION_VIEW intent, and anything else is left to the WebView.
 */
package com.netease.appcommon.webview

import android.content.Intent
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient
import unnamed.LiveWebViewConfig

class PaymentWebViewClient(private val config: LiveWebViewConfig, private val fragment: WebViewFragment) : WebViewClient() {

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        val uri = Uri.parse(url)
        // A URL with no scheme is never intercepted.
        val scheme = uri.scheme ?: return false
        if (url == PAYMENT_RESULT_URL || url.contains(PAYMENT_RESULT_URL)) {
            config.activity?.finish()
            return true
        }
        if (scheme == "http" || scheme == "https") {
            return false
        }
        val matched = with(WebViewFragment) { fragment.getPaymentSchemesOf() }.find { it == scheme }
        if (matched != null) {
            val intent = Intent(Intent.ACTION_VIEW, uri)
            try {
                config.activity?.startActivity(intent)
            } catch (e: Throwable) { // 解决第三方未安装应用时可能的崩溃。
                e.printStackTrace()
            }
            // Returns true even when starting the activity failed, so the WebView never tries to
            // load the custom scheme itself.
            return true
        }
        return false
    }

    companion object {
        private const val PAYMENT_RESULT_URL = "gmoyi://nmy/pay/result"
    }
}
