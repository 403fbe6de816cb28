package com.netease.cloudmusic.live.hybrid.webview

import android.annotation.SuppressLint
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebView
import android.widget.FrameLayout
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.live.hybrid.webview.client.HybridWebViewClient
import com.netease.cloudmusic.live.hybrid.webview.permission.DialogPermissionHandler
import com.netease.cloudmusic.live.hybrid.webview.permission.PermissionRequester
import com.netease.cloudmusic.live.hybrid.webview.widget.LiveWebview
import unnamed.FragmentPermissionHost
import unnamed.HybridWebChromeClient
import unnamed.IMInfo
import unnamed.LiveWebViewConfig

/**
 * Builds and drives one hosted web view for a container: makes the view and its bridge from the
 * config, loads urls, and hands the host's back presses, results and permissions to the page.
 */
class WebViewWrapper(val config: LiveWebViewConfig) {

    /**
     * Null until createView has run.
     */
    var webView: LiveWebview? = null
        private set

    /**
     * Made by the config's factory in createView; the containers reach it only after that.
     */
    lateinit var dispatcher: JSBridgeDispatcher
        private set

    /**
     * The IM items the page last subscribed to.
     */
    var imItems: List<IMInfo?> = emptyList()
        private set

    private var retryCount = 0

    private var errorSinceProgress = false

    private val permissionRequester by lazy {
        PermissionRequester(FragmentPermissionHost(config.host), DialogPermissionHandler(config.host.requireContext()))
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createView(inflater: LayoutInflater, container: ViewGroup?): View {
        val root = FrameLayout(inflater.context)
        val view = LiveWebview(inflater.context, null)
        root.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        webView = view
        view.settings.javaScriptEnabled = true
        view.settings.domStorageEnabled = true
        view.settings.userAgentString = view.settings.userAgentString + config.ua
        WebView.setWebContentsDebuggingEnabled(config.debugEnabled)
        dispatcher = config.jsBridgeDispatcher.invoke(config.host, view, this)
        view.webViewClient = config.webViewClient ?: HybridWebViewClient(this, config)
        view.webChromeClient = HybridWebChromeClient(this, config)
        config.onWebViewReady?.invoke(view)
        return root
    }

    /**
     * Loads the url after the config's rewriter, if any, has had its say.
     */
    fun load(url: String) {
        val target = config.urlRewriterOrNull?.invoke(url) ?: url
        config.webViewListener?.onPageStarted(target)
        webView?.loadUrl(target)
    }

    fun onItemsLoaded(items: List<IMInfo?>?) {
        imItems = items ?: emptyList()
    }

    fun isSchemeAllowed(scheme: String?): Boolean = config.schemas.contains(scheme)

    fun requestPermissions(permissions: List<String>, callback: (Int) -> Unit) {
        permissionRequester.request(permissions, callback)
    }

    fun onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
        permissionRequester.onRequestPermissionsResult(requestCode, grantResults)
    }

    fun setBackground(color: Int) {
        webView?.setBackgroundColor(color)
    }

    /**
     * Goes back in the page's own history first; true when the press was used.
     */
    fun onBackPressed(): Boolean {
        val view = webView ?: return false
        if (view.canGoBack()) {
            view.goBack()
            return true
        }
        return false
    }

    /**
     * The config's interceptors are asked in order; the first that consumes the result ends it.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (webView == null) return
        config.interceptors?.firstOrNull { it.onActivityResult(dispatcher, requestCode, resultCode, data) }
    }

    fun onProgressChanged(newProgress: Int) {
        if (newProgress >= 100) {
            if (errorSinceProgress) {
                errorSinceProgress = false
            } else {
                retryCount = 0
            }
        }
    }

    fun onPageFinished(url: String) {
        config.webViewListener?.onPageFinished(url)
    }

    /**
     * Reloads a failed page while reloading is on, at most configMaxRetryWhenError times in a row.
     */
    fun onReceivedError(errorCode: Int, description: String, failingUrl: String) {
        config.webViewListener?.onReceivedError(errorCode, description, failingUrl)
        errorSinceProgress = true
        if (config.isReloadActive && retryCount < config.configMaxRetryWhenError) {
            retryCount++
            webView?.reload()
        }
    }

    /**
     * A dead renderer takes its web view with it: the view is dropped, so the app itself lives on.
     */
    fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        (view?.parent as? ViewGroup)?.removeView(view)
        view?.destroy()
        if (view === webView) {
            webView = null
        }
        return true
    }
}
