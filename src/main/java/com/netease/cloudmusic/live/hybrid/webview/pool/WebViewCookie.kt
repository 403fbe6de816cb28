/*
 * Keeps the platform CookieManager filled with the app's cookies for web pages, either ahead of
 * time or when a web view is attached. A reset call without a view starts a preload on an IO
 * coroutine. A call with a view waits for any running preload, then writes the cookies itself only
 * if none has been applied. The fields working and loaded are shared between these two paths and
 * are guarded by this object's monitor. A newer preload replaces an older one, and anyone still
 * waiting on the older one receives false.
 */
package com.netease.cloudmusic.live.hybrid.webview.pool

import android.webkit.CookieManager
import android.webkit.WebView
import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger
import com.netease.cloudmusic.live.ihybrid.IWebViewCookie
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.Cookie
import unnamed.resetCookies

/**
 * Cookie配置类，用于同步 HybridApp 与 H5 之间的 Cookie
 */
object WebViewCookie : IWebViewCookie {
    private val scope = MainScope()

    /**
     * Deferred of the preload currently running, or null when none is in flight.
     */
    private var working: CompletableDeferred<Boolean>? = null
    /**
     * True once cookies have been written by the latest preload or by a reset on a view.
     */
    private var loaded: Boolean = false

    private fun preload(
        clearDomains: List<String>,
        cookies: () -> List<Cookie>,
        appDomains: List<String>,
        addExtraDomains: List<String>
    ) {
        val job = CompletableDeferred<Boolean>()
        synchronized(this) {
            loaded = false
            // Releases any caller still waiting on an earlier preload with false, so that caller
            // writes the cookies itself.
            working?.complete(false)
            working = job
        }
        scope.launch(Dispatchers.IO) {
            WebViewLogger.log("[cookie] start preload")
            val cookieManager = CookieManager.getInstance()
            cookieManager.resetCookies(clearDomains, cookies(), appDomains, addExtraDomains)
            // Completes before taking the monitor, because resetCookie waits on this job while
            // already holding that monitor.
            job.complete(true)
            synchronized(this@WebViewCookie) {
                // Only the newest preload may mark cookies as loaded; a replaced job leaves the
                // state to its successor.
                if (working === job) {
                    loaded = true
                    working = null
                }
            }
            WebViewLogger.log("[cookie] end preload")
        }
    }

    private fun resetCookie(
        view: WebView,
        url: String?,
        clearDomains: List<String>,
        cookies: () -> List<Cookie>,
        appDomains: List<String>,
        addExtraDomains: List<String>
    ) {
        // 强制设置第三方共享 Cookie 策略
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(view, true)
        // True when the cookies can be reused without rewriting them.
        val reset = synchronized(this) {
            WebViewLogger.log("[cookie] reset, working = $working, loaded = $loaded")
            // 如果 Cookie 正在预加载，阻塞等待其完成，防止Cookie获取不到
            if (working != null) {
                // Blocks the calling thread, with the monitor held, until the preload finishes and
                // yields its result.
                runBlocking {
                    working?.await()
                } ?: loaded
            } else {
                loaded
            }
        }
        // No finished preload or earlier reset, so the cookies are written synchronously before
        // the page loads.
        if (!reset) {
            synchronized(this) {
                val cManager = CookieManager.getInstance()
                cManager.resetCookies(clearDomains, cookies(), appDomains, addExtraDomains)
                WebViewLogger.log("[cookie] reset, working = $working, loaded = $loaded")
                loaded = true
            }
        } else if (!url.isNullOrEmpty()) {
            val cookie = runCatching {
                CookieManager.getInstance().getCookie(url)
            }.getOrNull() ?: ""
            // Even when loaded, a URL whose cookie string lacks MUSIC_U, for example an empty
            // result, gets its cookies rewritten.
            if (!cookie.contains("MUSIC_U")) {
                synchronized(this) {
                    val cManager = CookieManager.getInstance()
                    cManager.resetCookies(clearDomains, cookies(), appDomains, addExtraDomains)
                    WebViewLogger.log("[cookie] missing!!!")
                }
            }
        }
    }

    override fun reset(
        view: WebView?,
        url: String?,
        clearDomains: List<String>,
        cookies: () -> List<Cookie>,
        appDomains: List<String>,
        addExtraDomains: List<String>
    ) {
        // A null view means there is no page yet, so the cookies are only preloaded.
        if (view != null) {
            resetCookie(view, url, clearDomains, cookies, appDomains, addExtraDomains)
        } else {
            preload(clearDomains, cookies, appDomains, addExtraDomains)
        }
    }
}
