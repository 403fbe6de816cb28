/*
 * Passes WebViewClient callbacks on to the registered clients, in the order they were added. Most
 * callbacks that return nothing reach every client. The boolean and response callbacks that use
 * the list stop at the first client returning true or a non-null response, so earlier clients take
 * precedence and later ones are not called.
 */
package unnamed

import android.os.Build
import android.os.Message
import android.view.KeyEvent
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.concurrent.CopyOnWriteArrayList

open class CompositeWebViewClient : WebViewClient() {

    /**
     * Copy-on-write list: each callback iterates a snapshot, so a client added during a callback
     * is first called on the next event.
     */
    private val clients: CopyOnWriteArrayList<WebViewClient> = CopyOnWriteArrayList()

    @Synchronized
    fun addClient(client: WebViewClient) {
        // The lock makes the check and the add happen together. A client equal to one already
        // present is not added again, so it is not called twice per event.
        if (!clients.contains(client)) {
            clients.add(client)
        }
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        clients.forEach { it.doUpdateVisitedHistory(view, url, isReload) }
    }

    override fun onFormResubmission(view: WebView?, dontResend: Message?, resend: Message?) {
        clients.forEach { it.onFormResubmission(view, dontResend, resend) }
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        // Every client is told the page finished, in registration order, whatever earlier clients
        // did.
        clients.forEach { it.onPageFinished(view, url) }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: android.graphics.Bitmap?) {
        clients.forEach { it.onPageStarted(view, url, favicon) }
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: android.webkit.ClientCertRequest?) {
        clients.forEach { it.onReceivedClientCertRequest(view, request) }
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: android.webkit.WebResourceError?) {
        clients.forEach { it.onReceivedError(view, request, error) }
    }

    override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
        clients.forEach { it.onReceivedError(view, errorCode, description, failingUrl) }
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: android.webkit.HttpAuthHandler?, host: String?, realm: String?) {
        clients.forEach { it.onReceivedHttpAuthRequest(view, handler, host, realm) }
    }

    override fun onReceivedLoginRequest(view: WebView?, realm: String?, account: String?, args: String?) {
        clients.forEach { it.onReceivedLoginRequest(view, realm, account, args) }
    }

    override fun onReceivedSslError(view: WebView?, handler: android.webkit.SslErrorHandler?, e: android.net.http.SslError?) {
        clients.forEach { it.onReceivedSslError(view, handler, e) }
    }

    override fun onRenderProcessGone(view: WebView?, detail: android.webkit.RenderProcessGoneDetail?): Boolean {
        // One true ends the loop, and later clients are not asked. With no clients registered, the
        // loop never runs and false is returned at any API level.
        clients.forEach {
            // Below API 26 any registered client counts as handling the crash
            if (Build.VERSION.SDK_INT < 26 || it.onRenderProcessGone(view, detail)) {
                return true
            }
        }
        return false
    }

    override fun onScaleChanged(view: WebView?, oldScale: Float, newScale: Float) {
        clients.forEach { it.onScaleChanged(view, oldScale, newScale) }
    }

    override fun onTooManyRedirects(view: WebView?, cancelMsg: Message?, continueMsg: Message?) {
        clients.forEach { it.onTooManyRedirects(view, cancelMsg, continueMsg) }
    }

    override fun onUnhandledKeyEvent(view: WebView?, event: KeyEvent?) {
        clients.forEach { it.onUnhandledKeyEvent(view, event) }
    }

    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        // For example, with clients A then B both returning a response, A's response is used and B
        // is never asked. Null comes back only when every client returns null.
        clients.forEach { client ->
            val result = client.shouldInterceptRequest(view, request)
            if (result != null) {
                return result
            }
        }
        return null
    }

    override fun shouldInterceptRequest(view: WebView?, url: String?): WebResourceResponse? {
        // The URL-only overload follows the same first-non-null rule.
        clients.forEach { client ->
            val result = client.shouldInterceptRequest(view, url)
            if (result != null) {
                return result
            }
        }
        return null
    }

    override fun shouldOverrideKeyEvent(view: WebView?, event: KeyEvent?): Boolean {
        // Once a client takes the key event by returning true, later clients are skipped.
        clients.forEach {
            if (it.shouldOverrideKeyEvent(view, event)) {
                return true
            }
        }
        return false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // The first client returning true claims the URL. False, which lets the WebView load it,
        // comes back only when no client claims it.
        clients.forEach {
            if (it.shouldOverrideUrlLoading(view, url)) {
                return true
            }
        }
        return false
    }

    override fun onPageCommitVisible(view: WebView?, url: String?) {
        clients.forEach { it.onPageCommitVisible(view, url) }
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        clients.forEach { it.onReceivedHttpError(view, request, errorResponse) }
    }

    override fun onSafeBrowsingHit(view: WebView?, request: WebResourceRequest?, threatType: Int, callback: android.webkit.SafeBrowsingResponse?) {
        super.onSafeBrowsingHit(view, request, threatType, callback)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        clients.forEach { it.onLoadResource(view, url) }
    }
}
