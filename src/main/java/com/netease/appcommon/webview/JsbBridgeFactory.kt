/*
 * Builds the JS bridge dispatcher for a fragment's WebView by wrapping the fragment and WebView in
 * a FragmentJsBridge and adding the file upload handlers to it.
 */
package com.netease.appcommon.webview

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.core.jsbridge.JSBridgeDispatcher
import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper
import com.netease.appcommon.jsb.FileUploadJsbRegistrar
import unnamed.FragmentJsBridge

object JsbBridgeFactory : (Fragment, WebView, WebViewWrapper) -> JSBridgeDispatcher {
    override fun invoke(f: Fragment, w: WebView, wrapper: WebViewWrapper): JSBridgeDispatcher {
        val bridge = FragmentJsBridge(f, w)
        // The handlers are registered before the bridge is handed back to the caller.
        FileUploadJsbRegistrar().register(bridge)
        return bridge
    }
}
