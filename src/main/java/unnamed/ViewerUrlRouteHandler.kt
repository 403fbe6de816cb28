/*
 * A router handler that accepts every URI and broadcasts the value of its "ws" query parameter as
 * a viewer URL.
 */
package unnamed

import android.content.Intent
import com.netease.cloudmusic.common.ApplicationWrapper
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class ViewerUrlRouteHandler : UriHandler() {
    override fun handleInternal(uriRequest: UriRequest, callback: ProgressCallback) {
        val app = ApplicationWrapper.getInstance()
        // getQueryParameter returns null when "ws" is absent, so the broadcast then carries a null
        // extra.
        val viewerUrl = uriRequest.uri.getQueryParameter("ws")
        // The broadcast is sent from the application object, so it does not depend on any
        // activity.
        app.sendBroadcast(Intent(ViewerUrlActions.SET_VIEWER_URL_ACTION).apply {
            putExtra("viewer_url", viewerUrl)
        })
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        // Accepting every request means this handler takes any URI routed to it.
        return true
    }
}
