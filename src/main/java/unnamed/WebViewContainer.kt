package unnamed

import android.webkit.WebView

/**
 * A page host that shows its page in a web view.
 */
interface WebViewContainer {
    fun getWebView(): WebView
}
