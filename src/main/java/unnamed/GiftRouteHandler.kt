/*
 * Router handler that claims every request, because `shouldHandle` always returns true. It routes
 * the request's "url" field through KRouter. Routing is skipped with a toast only when the context
 * is a FragmentActivity, its MessageDetailViewModel2 has pageIndex 2, and the url is blocked.
 */
package unnamed

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.detail.MessageDetailViewModel2
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler

internal class GiftRouteHandler : UriHandler() {

    // Unparsable urls and the gift panel / lucky box pages are blocked
    private fun isBlockedUrl(url: String): Boolean {
        val uri = try {
            Uri.parse(url)
        } catch (e: Exception) {
            null
        }
        // A parse failure or a null result counts as blocked, as do the two listed paths.
        return uri == null || uri.path == "/luckyBoxDetail" || uri.path == "/giftpanel/main"
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val url = request.getStringField("url")
        // A context that is not a FragmentActivity gives a null model, so the pageIndex check
        // fails and nothing is blocked.
        val messageModel = ((request.context as? FragmentActivity)
            ?.let {
                ViewModelProvider(it)[MessageDetailViewModel2::class.java]
            })
        val disable = messageModel?.pageIndex == 2 && isBlockedUrl(url)
        // The blocked path returns without calling the callback, so progress 200 is reported only
        // after routing.
        if (disable) {
            ToastHelper.showToast(StringResources3.message_giftNotSupport)
            return
        }
        KRouter.route(RouteRequest(request.context, url))
        callback.onProgress(200)
    }
}
