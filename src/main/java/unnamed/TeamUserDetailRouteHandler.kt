/*
 * Accepts every routed request. It opens the team user detail dialog from the URI's query
 * parameters, but only when the request context is a FragmentActivity that is neither finishing
 * nor destroyed.
 */
package unnamed

import androidx.fragment.app.FragmentActivity

import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailDialogRequestMeta
import com.netease.bae.message.impl.userdetail.ui.TeamUserDetailDialog
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class TeamUserDetailRouteHandler : UriHandler() {

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        // Any other context ends handling here without showing anything.
        val activity = context as? FragmentActivity ?: return
        if (!activity.isFinishing && !activity.isDestroyed) {
            val uri = request.uri
            // A missing userId or scene becomes an empty string.
            val userId = uri.getQueryParameter("userId") ?: ""
            val scene = uri.getQueryParameter("scene") ?: ""
            // A missing or non-numeric groupId becomes 0, e.g. "groupId=abc" gives 0.
            val groupId = uri.getQueryParameter("groupId")?.toLongOrNull() ?: 0L
            val meta = TeamUserDetailDialogRequestMeta(userId, scene, groupId)
            TeamUserDetailDialog.show(activity, meta)
        }
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
