/*
 * Routes web URIs either to a half-screen dialog or to a full-screen WebViewActivity.
 * handleInternal first derives a BaseStyle from the url parameter. If one exists and the context
 * is a FragmentActivity, it shows HalfWebViewDialog and reports 200. Otherwise it defers to the
 * base handler, and createIntent builds the full-screen Intent.
 */
package unnamed

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.webview.WebViewActivity
import com.netease.appcommon.webview.half.HalfWebViewDialog
import com.netease.appcommon.webview.router.LaunchLogger
import com.sankuai.waimai.router.core.UriRequest

class WebViewUriHandler : BaseUriHandler() {
    override fun createIntent(request: UriRequest): Intent {
        val uri = request.uri
        // The query url wins; when it is empty or absent, the request's url field is used.
        val weburl = uri.getQueryParameter("url").run { if (TextUtils.isEmpty(this)) request.getStringField("url") else this }
        val title = uri.getQueryParameter("title")
        // Read from the target page's own query, e.g. a page ending in ?disable_swipe_back=1 sets
        // the extra.
        val disableSwipBack = Uri.parse(weburl).getQueryParameter("disable_swipe_back")
        val intent = Intent(request.context, WebViewActivity::class.java)
        // The page URL is carried as the Intent action, not as an extra.
        intent.action = weburl
        intent.putExtra("title", title)
        if (disableSwipBack == "1") {
            intent.putExtra("extra_disable_swipe_back", true)
        }
        LaunchLogger.logLaunch(weburl ?: "", "full_screen")
        return intent
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val url = request.uri.getQueryParameter("url")
        if (url != null) {
            val style = BaseStyle.fromUrl(url)
            if (style != null && request.context is FragmentActivity) {
                val params = WebViewMeta(style = style).apply {
                    this.url = url
                }

                HalfWebViewDialog.show(context = request.context as FragmentActivity, config = params)
                callback.onProgress(200)
                return
            }
        }
        super.handleInternal(request, callback)
        // After the base handler has run, a url carrying __replace=1 finishes the calling
        // WebViewActivity, if the request came from one; a parse failure counts as no.
        if (kotlin.runCatching { Uri.parse(url).getQueryParameter("__replace") == "1" }.getOrNull() == true) {
            val context = request.context
            if (context is WebViewActivity) {
                context.finish()
            }
        }
    }
}
