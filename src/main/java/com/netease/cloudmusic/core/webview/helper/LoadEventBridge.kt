/*
 * Relays the page's DOMContentLoaded and load messages from JavaScript to the monitor, held weakly
 * so the bridge doesn't keep it alive; other messages are ignored.
 */
package com.netease.cloudmusic.core.webview.helper

import android.webkit.JavascriptInterface
import java.lang.ref.WeakReference

internal class LoadEventBridge(arrivalRateProxy: WebViewMonitor) {

    private val monitorRef = WeakReference(arrivalRateProxy)

    @JavascriptInterface
    fun emit(msg: String) {
        when {
            "DOMContentLoaded" == msg -> monitorRef.get()?.onDomContentLoaded()
            "load" == msg -> monitorRef.get()?.onPageLoad()
        }
    }

}
