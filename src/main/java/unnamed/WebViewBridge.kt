/*
 * A fragment JS bridge that also hands loaded items straight to the WebViewWrapper.
 */
package unnamed

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.netease.cloudmusic.live.hybrid.webview.WebViewWrapper

class WebViewBridge(fragment: Fragment, webView: WebView, private val webViewWrapper: WebViewWrapper) : FragmentJsBridge(fragment, webView) ,
    ItemsCallback {
    override fun onItemsLoaded(items: MutableList<IMInfo?>) {
        // The list is passed through unchanged, null entries included.
        webViewWrapper.onItemsLoaded(items)
    }
}
