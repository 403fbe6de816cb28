/*
 * Fans out WebView bridge calls to a list of hooks, adding each hook at most once and locking the
 * list for every access. loadUrl and bindHost reach the hooks in insertion order.
 */
package unnamed

import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper

class WebViewHookGroup : WebViewBridge2 {
    private val hooks = ArrayList<WebViewBridge2>()

    fun addHook(sub: WebViewBridge2) {
        synchronized(hooks) {
            if (!hooks.contains(sub)) {
                hooks.add(sub)
            }
        }
    }

    override fun loadUrl(url: String) {
        synchronized(hooks) {
            hooks.forEach {
                it.loadUrl(url)
            }
        }
    }

    override fun bindHost(host: WebViewWrapper) {
        synchronized(hooks) {
            hooks.forEach {
                it.bindHost(host)
            }
        }
    }

    override fun createWebView(
        host: WebViewWrapper,
        chrome: WebChromeClientDispatcher,
        client: CompositeWebViewClient
    ): Pair2<WebChromeClientDispatcher, CompositeWebViewClient> {
        var chromeClient = chrome
        var webViewClient = client
        synchronized(hooks) {
            hooks.forEach {

                // Each hook receives the clients returned by the previous one, so hooks chain in
                // insertion order; with no hooks, the passed clients come back unchanged.
                val pair = it.createWebView(host, chromeClient, webViewClient)
                chromeClient = pair.first
                webViewClient = pair.second
            }
        }

        return chromeClient pairOf webViewClient
    }
}
