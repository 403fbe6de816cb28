/*
 * Rewrites task-page route requests before routing continues. handle matches the request's
 * pageName against the pageNames of the two mapped task URLs. A match is either pointed at the
 * anchor-task URL or given an anchorTagTime parameter. callback.onComplete runs in every case.
 */
package unnamed

import android.net.Uri
import com.netease.appcommon.webview.WebUrlResolver
import com.netease.bae.user.i.Session
import com.sankuai.waimai.router.core.UriRequest

class RouteAnchorInterceptor : UriRouteHandler {

    /**
     * Adds anchorTagTime only for an anchor session; otherwise it returns an unchanged copy of the
     * URI.
     */
    private fun appendAnchorTagTime(anchorUri: Uri): Uri {
        val session = Session.instance
        return if (session.isAnchor()) {
            val anchorInfo = session.getIdentity()
            anchorUri.buildUpon()
                .appendQueryParameter("anchorTagTime", anchorInfo.anchorTagTime.toString())
                .build()
        } else {
            anchorUri.buildUpon().build()
        }
    }

    override fun handle(request: UriRequest, callback: ProgressCallback) {
        val worker = WebUrlResolver.instance
        //把请求，修改为女主任务
        val taskPageName =
            Uri.parse(worker.resolveMappedUrl("rn_task")).getQueryParameter("pageName")
        val anchorTaskPageName =
            Uri.parse(worker.resolveMappedUrl("rn_anchorTask")).getQueryParameter("pageName")
        val requestedPageName = request.uri.getQueryParameter("pageName")
        // Branches are checked in order with equals, so if both mapped pageNames are equal, or if
        // all three are null, the first branch wins.
        when (requestedPageName) {
            taskPageName -> {
                val session = Session.instance
                // The redirect needs a female profile and either anchor status or an invite that
                // is not closed by version; otherwise the request is left as it is.
                if (session.isAnchor() || !isInviteClosedByVersion()) {
                    val profile = session.profile
                    if (profile?.isFemale == true) {
                        val anchorTaskUri = Uri.parse(worker.resolveMappedUrl("rn_anchorTask"))
                        request.setUri(appendAnchorTagTime(anchorTaskUri))
                    }
                }
            }

            anchorTaskPageName -> {
                request.setUri(appendAnchorTagTime(request.uri))
            }

            else -> {
                //ignore
            }
        }
        callback.onComplete()
    }

}
