/*
 * Connects a WebView to its wrapper: page start and finish, load errors and render-process crashes
 * are forwarded, and lifecycle state is reported to the page as events. Navigation URLs are first
 * offered to the bridge resolvers registered through addBridge, and a match becomes a dispatched
 * request instead of a page load. Sub-resource requests are served from MultiWebResAgent when it
 * knows the URL, otherwise from WebResAgent while its interception is on. The resumed flag set by
 * the lifecycle callbacks decides whether a page start also sends onResume.
 */
package com.netease.cloudmusic.live.hybrid.webview.client

import android.graphics.Bitmap
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.cloudmusic.core.webcache.res.WebResAgent
import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger
import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper
import com.netease.cloudmusic.live.hybrid.webview.webcache.MultiWebResAgent
import com.netease.cloudmusic.utils.attach
import unnamed.CompositeResolver
import unnamed.LiveWebViewConfig
import unnamed.ResolvedResult
import unnamed.StringResolver2

open class HybridWebViewClient(private val wrapper: WebViewWrapper, private val config: LiveWebViewConfig) :
    WebViewClient(), StringResolver2 {

    // true while the lifecycle owner is resumed
    private var pageReady = false
    private val jsBridge = CompositeResolver()

    init {
        // When the config has no lifecycle owner, pageReady stays false and onPageStarted never
        // sends onResume.
        config.lifecycleOwnerOrHost?.attach(onResume = { pageReady = true },
            onPause = {
                pageReady = false
            })
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        WebViewLogger.logDebug("onPageFinished, url = $url")
        wrapper.onPageFinished(url ?: "")
        // A tagged config leaves activity null, so the activity title is never changed for it.
        val activity = let {
            if (config.hasTag()) {
                return@let null
            } else {
                return@let config.activity
            }
        }
        val title = view?.title
        activity?.let {
            if (!config.hasDialogFragment()) {
                title?.also {
                    // The page title is copied to the activity only when it is non-empty, is not
                    // an http(s) URL, and the text before its first "/" has no dot. For example,
                    // "Profile" and "a/b" become the title, but "example.com/page" does not.
                    if (it.isNotEmpty()
                        && !it.startsWith(
                            "https://"
                        )
                        && !it.startsWith(
                            "http://"
                        )
                    ) {
                        val idx = it.indexOf("/")
                        if (idx != -1) {
                            val head = it.substring(0, idx)
                            if (head.contains(".")) {
                                // This exits onPageFinished entirely, so the activity keeps its
                                // previous title.
                                return
                            }
                        }
                        activity.title = it
                    }
                }

            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        if (pageReady) {
            // onResume is sent before onPageStart, so a page loaded while the host is resumed sees
            // both events in that order.
            wrapper.dispatcher.dispatchEvent("onResume", "")
        }
        wrapper.dispatcher.dispatchEvent("onPageStart", "")
        // The URL is escaped before it goes into the single-quoted JS literal. A null url is sent
        // as the text "null".
        view?.loadUrl("javascript:if(window.api && window.api.nextPageUrl) {window.api.nextPageUrl('${jsStringContent(url.toString())}')}")
    }

    private fun jsStringContent(value: String): String {
        val sb = StringBuilder(value.length)
        for (c in value) {
            if ((c in 'a'..'z') || (c in 'A'..'Z') || (c in '0'..'9') || c in ":/?.=&-_#~@,+") {
                sb.append(c)
            } else {
                sb.append("\\u").append("%04x".format(c.code))
            }
        }
        return sb.toString()
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, url: String?) {
        WebViewLogger.log("onReceivedError, code=$errorCode, desc=$description, url=$url")
        wrapper.onReceivedError(errorCode, description ?: "", url ?: "")
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        if (url == null || view == null) {
            return null
        }

        // A URL known to MultiWebResAgent is never passed to WebResAgent, even when
        // MultiWebResAgent returns null for it.
        if (MultiWebResAgent.containsUrl(url)) {
            val res = MultiWebResAgent.shouldInterceptRequest(url)
            WebViewLogger.logDebug("MultiWebResAgent interceptRequest, url=$url, responseExist=${res != null}")
            return res
        } else {
            // While WebResAgent interception is off, every unknown URL goes to the network
            // normally.
            if (!WebResAgent.intercept()) {
                WebViewLogger.logDebug("interceptRequest close")
                return null
            } else {
                val res = WebResAgent.getRes(url)
                WebViewLogger.logDebug("interceptRequest, url=$url, response=$res")
                return res
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (url.isNullOrEmpty()) {
            return false
        }

        val jsb = resolve(url)
        // Returning true stops the WebView from navigating; the request goes to the wrapper's
        // dispatcher instead.
        if (jsb != null) {
            WebViewLogger.logDebug("overrideUrl url=$url, jsb=${jsb.moduleMethod}")
            wrapper.dispatcher.dispatchRequest(jsb)
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    override fun resolve(input: String): ResolvedResult? {
        return jsBridge.resolve(input)
    }

    fun addBridge(bridge: StringResolver2) {
        // Only resolvers added here are consulted by resolve, so bridge URLs fall through to
        // normal loading until one is registered.
        jsBridge.addResolver(bridge)
    }

    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        // The wrapper's result is returned to the WebView, which on Android decides whether the
        // app survives the renderer's crash.
        return wrapper.onRenderProcessGone(view, detail)
    }
}
