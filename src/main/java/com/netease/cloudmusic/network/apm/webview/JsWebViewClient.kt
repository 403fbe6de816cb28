/*
 * Wraps the page's own WebViewClient so it can be installed in its place. Each overridden callback
 * passes its arguments unchanged to origin and returns origin's answer, adding nothing of its own.
 * Callbacks not overridden here run WebViewClient's own default rather than origin's. Whatever
 * origin decides, such as whether to take over a navigation or to serve a response, is what the
 * WebView gets.
 */
package com.netease.cloudmusic.network.apm.webview

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.webkit.ClientCertRequest
import android.webkit.HttpAuthHandler
import android.webkit.RenderProcessGoneDetail
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * The client that the JS monitor installs in place of the page's own: every callback is handed on
 * to the original client, so the page behaves as before.
 */
class JsWebViewClient(private val origin: WebViewClient) : WebViewClient() {

    /**
     * Both overloads are forwarded on their own, so origin sees whichever one the WebView calls;
     * origin returning true stops the WebView from loading the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return origin.shouldOverrideUrlLoading(view, request)
    }

    @Deprecated("Deprecated in Java")
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        @Suppress("DEPRECATION")
        return origin.shouldOverrideUrlLoading(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        origin.onPageStarted(view, url, favicon)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        origin.onPageFinished(view, url)
    }

    override fun onLoadResource(view: WebView?, url: String?) {
        origin.onLoadResource(view, url)
    }

    /**
     * A null from origin lets the WebView fetch the resource from the network as usual.
     */
    override fun shouldInterceptRequest(view: WebView?, request: WebResourceRequest?): WebResourceResponse? {
        return origin.shouldInterceptRequest(view, request)
    }

    override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
        origin.onReceivedError(view, request, error)
    }

    override fun onReceivedHttpError(view: WebView?, request: WebResourceRequest?, errorResponse: WebResourceResponse?) {
        origin.onReceivedHttpError(view, request, errorResponse)
    }

    /**
     * The handler reaches origin untouched, so origin alone chooses to proceed or cancel;
     * WebViewClient's own default cancels the load.
     */
    override fun onReceivedSslError(view: WebView?, handler: SslErrorHandler?, error: SslError?) {
        origin.onReceivedSslError(view, handler, error)
    }

    override fun onReceivedHttpAuthRequest(view: WebView?, handler: HttpAuthHandler?, host: String?, realm: String?) {
        origin.onReceivedHttpAuthRequest(view, handler, host, realm)
    }

    override fun onReceivedClientCertRequest(view: WebView?, request: ClientCertRequest?) {
        origin.onReceivedClientCertRequest(view, request)
    }

    /**
     * Origin's answer decides whether the app outlives a dead renderer: false lets the system end
     * the app.
     */
    @TargetApi(Build.VERSION_CODES.O)
    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        return origin.onRenderProcessGone(view, detail)
    }

    override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
        origin.doUpdateVisitedHistory(view, url, isReload)
    }
}
