/*
 * WebView client that recovers from one renderer loss by invoking recreate, and keeps URLs
 * containing cloudfront inside the same WebView. Other URLs fall through to default WebViewClient
 * handling, and the request overload funnels into the string overload.
 */
package unnamed

import android.os.Build
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.netease.cloudmusic.live.hybrid.webview.WebViewLogger

class RecreatingWebViewClient(private val recreate: () -> Unit) : WebViewClient() {
    private var renderCrashCount = 0


    override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
        var message = "The WebView rendering process crashed!"
        // On API 26 and above, a null detail or a false didCrash is logged as a memory reclaim;
        // older versions always log the crash text.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !(detail != null && detail.didCrash())) {
            // Renderer was killed because the system ran out of memory.
            // The app can recover gracefully by creating a new WebView instance
            // in the foreground.
            message = "System killed the WebView rendering process to reclaim memory. Recreating..."
        }
        WebViewLogger.log("render gone=$message")
        // The count lasts for the client's lifetime, so the first loss recreates and every later
        // loss only logs. Both paths return true, marking the loss as handled.
        renderCrashCount++
        if (renderCrashCount > 1) {
            // only have one try
            WebViewLogger.log("render gone=${message}, crash ${renderCrashCount}")
            return true
        }
        recreate.invoke()
        return true
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        return shouldOverrideUrlLoading(view, request?.url?.toString())
    }

    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        if (loadCloudfrontUrl(view, url)) {
            return true
        }
        return super.shouldOverrideUrlLoading(view, url)
    }

    private fun loadCloudfrontUrl(view: WebView?, url: String?): Boolean {
        // A null or empty URL, or one without cloudfront, returns false so the default handling
        // runs.
        if (url != null && url.isNotEmpty() && url.contains("cloudfront")) {
            view?.loadUrl(url)
            return true
        }
        return false
    }
}
