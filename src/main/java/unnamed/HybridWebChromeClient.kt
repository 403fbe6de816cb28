/*
 * Adapts WebChromeClient for a hybrid web view. Page prompt messages go to the wrapper's
 * dispatcher as JSON, and progress goes to the wrapper and, when caching is active, to the JS
 * monitor. A usable page title becomes the activity title, and geolocation requests are granted.
 */
package unnamed

import android.webkit.GeolocationPermissions
import android.webkit.JsPromptResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger
import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper
import com.netease.cloudmusic.network.apm.webview.WebViewJsMonitor

open class HybridWebChromeClient(
    private val wrapper: WebViewWrapper,
    private val config: LiveWebViewConfig
) : WebChromeClient() {

    // 阻止网页执行js prompt方法的监听
    override fun onJsPrompt(
        view: WebView?,
        url: String?,
        message: String?,
        defaultValue: String?,
        result: JsPromptResult?
    ): Boolean {
        WebViewLogger.logDebug("onJsPrompt, message = $message")
        // Confirming the result and returning true means the WebView shows no prompt dialog and
        // the page's prompt call returns at once.
        wrapper.dispatcher.dispatchJson(message)
        result?.confirm()
        return true
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        WebViewLogger.logDebug("onProgressChanged, $newProgress")
        if (config.isCacheActive) {
            WebViewJsMonitor.initJsMonitor(view, newProgress)
        }
        wrapper.onProgressChanged(newProgress)
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        WebViewLogger.logDebug("onReceivedTitle, $title")
        // No title is set when the config has a tag or a dialog fragment, when the title is empty,
        // or when it starts like an http or https URL.
        val activity = if (config.hasTag()) {
            null
        } else {
            config.activity
        }
        if (activity == null || config.hasDialogFragment()) {
            return
        }
        if (title.isNullOrEmpty()) {
            return
        }
        if (title!!.startsWith("https://") || title.startsWith("http://")) {
            return
        }
        activity.title = title
    }

    override fun onGeolocationPermissionsShowPrompt(origin: String?, callback: GeolocationPermissions.Callback?) {
        // Grants the origin without asking to retain the decision, so later requests reach this
        // callback again.
        callback?.invoke(origin, true, false)
    }
}
