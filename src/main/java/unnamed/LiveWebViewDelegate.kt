/*
 * Attaches a WebViewMonitor to a WebView's clients: createWebView adds a monitoring chrome client
 * and wraps the given web client in a monitoring one, storing the monitor, which bindHost then
 * notifies of user exit.
 */
package unnamed

import com.netease.cloudmusic.core.webview.helper.WebViewMonitor
import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper

class LiveWebViewDelegate : WebViewBridge {

    private var webHelper: WebViewMonitor? = null

    override fun createWebView(
        host: WebViewWrapper,
        chrome: WebChromeClientDispatcher,
        client: CompositeWebViewClient
    ): Pair<WebChromeClientDispatcher, CompositeWebViewClient> {
        // Without a WebView, the clients return unchanged and no monitor is stored.
        val webView = host.webView ?: return chrome pairOf client
        val monitor = WebViewMonitor(webView, "", "", false, "")
        val webChromeClient = MonitorChromeClient(monitor)
        val compositeWebViewClient: CompositeWebViewClient = MonitorWebViewClient(monitor)
        chrome.addClient(webChromeClient)
        compositeWebViewClient.addClient(client)
        webHelper = monitor
        return chrome pairOf compositeWebViewClient
    }

    override fun loadUrl(url: String) {
    }

    override fun bindHost(host: WebViewWrapper) {
        webHelper?.onUserExit()
    }
}
