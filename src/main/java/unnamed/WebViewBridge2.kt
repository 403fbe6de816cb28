package unnamed

import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper

/**
 * Contract for a web bridge that loads URLs, binds a WebViewWrapper host, and creates a web view
 * whose chrome and client dispatchers are returned as a pair.
 */
interface WebViewBridge2 {

    fun loadUrl(url: String)

    fun bindHost(host: WebViewWrapper)

    fun createWebView(host: WebViewWrapper, chrome: WebChromeClientDispatcher, client: CompositeWebViewClient): KeyValuePair<WebChromeClientDispatcher, CompositeWebViewClient>
}
