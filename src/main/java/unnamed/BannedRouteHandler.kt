/*
 * Handles any URI request by showing the banned dialog, either directly in a FragmentActivity or
 * through a wrapper activity given the request URI.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.bae.user.ban.BannedDialog
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class BannedRouteHandler : UriHandler() {
    /**
     * Accepts every request, so this handler takes any route it is registered for.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        if (context is FragmentActivity) {
            context.showDialog(BannedDialog::class.java)
        } else {
            DialogWrapperActivity.start(context, request.uri.toString())
        }
        // Progress is reported after either branch, whichever way the dialog was shown.
        callback.onProgress(200)
    }
}
