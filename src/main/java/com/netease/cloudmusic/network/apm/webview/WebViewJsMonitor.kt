/*
 * Thin helpers around the NE web agent: one enables JS monitoring on a WebView and swallows any
 * Throwable, and the other wraps a client and registers it.
 */
package com.netease.cloudmusic.network.apm.webview

import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.mam.agent.webview.NEWebChromeClient
import com.netease.mam.agent.webview.NEWebLoader

object WebViewJsMonitor {
    fun initJsMonitor(view: WebView?, type: Int){
        try {
            NEWebChromeClient.initJSMonitor(view, type)
        }catch (e: Throwable){
            // Monitoring is optional; failures are ignored
        }
    }

    fun wrapWebViewClient(webView: WebView?, originClient: WebViewClient): WebViewClient{
        // The wrapper, not originClient, is registered and returned.
        val webViewClient = JsWebViewClient(originClient)
        NEWebLoader.setWebViewClient(webView, webViewClient)
        return webViewClient
    }
}
