/*
 * Contract for resetting a WebView's cookies for a URL and its domains, using a cookie provider
 * and two key lists.
 */
package com.netease.cloudmusic.live.ihybrid

import android.webkit.WebView
import com.netease.cloudmusic.INoProguard
import okhttp3.Cookie
import unnamed.ValueProvider

interface IWebViewCookie : INoProguard {

    /**
     * Java callers must handle the declared InterruptedException.
     */
    @Throws(InterruptedException::class)
    fun reset(
        webView: WebView?,
        url: String?,
        domains: List<String>,
        cookie: ValueProvider<List<Cookie>>,
        excludeKeys: List<String>,
        filterKeys: List<String>
    )
}
