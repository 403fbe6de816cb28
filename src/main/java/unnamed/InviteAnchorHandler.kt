package unnamed

import com.netease.appcommon.webview.WebUrlResolver
import com.netease.appservice.router.KRouter
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

/**
 * gmoyi://nmy/invite/anchor: opens the web page that invites the user to become a host, the page
 * the guild invite dialog opens too.
 */
class InviteAnchorHandler : UriHandler() {

    override fun shouldHandle(request: UriRequest): Boolean = true

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        KRouter.routeInternal(request.context, WebUrlResolver.resolveMappedUrl("st_anchor_invite"))
        callback.onProgress(200)
    }
}
