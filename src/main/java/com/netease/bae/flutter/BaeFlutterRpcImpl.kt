/*
 * Supplies JS bridge listeners. A FragmentJsBridge is created only for a WebViewFragment or a
 * non-null CommandDispatcher, and every other input yields null.
 */
package com.netease.bae.flutter

import android.webkit.WebView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import com.netease.appcommon.webview.WebViewFragment
import com.netease.cloudmusic.core.jsbridge.IJSBridgeDispatcherProvider
import unnamed.ActivityFragmentListener
import unnamed.CommandDispatcher
import unnamed.FragmentJsBridge

@StabilityInferred(parameters = 0)
class BaeFlutterRpcImpl : IJSBridgeDispatcherProvider {
    override fun of(fragment: Fragment?, webView: WebView?): ActivityFragmentListener? {
        // Any other fragment type, including null, gets no bridge, since the smart cast to
        // WebViewFragment is needed to build one.
        return if (fragment !is WebViewFragment) {
            null
        } else FragmentJsBridge(fragment, webView)
    }

    override fun of(container: CommandDispatcher?): ActivityFragmentListener? {
        return if (container != null) FragmentJsBridge(container) else null
    }
}
