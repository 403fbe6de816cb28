package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.dialog.DialogWrapperActivity
import com.netease.bae.message.impl.level.UserLevelUpDialog
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

/**
 * Shows the level-up dialog for user/levelup. UserLevelUpNotifier routes with the application
 * context, so the request is replayed in a DialogWrapperActivity, which is finished when the dialog
 * closes.
 */
class UserLevelUpRouteHandler : UriHandler() {

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        if (context is FragmentActivity) {
            val dialog = context.showDialog(
                UserLevelUpDialog::class.java,
                bundleOf(
                    "avatar" to request.uri.getQueryParameter("avatar"),
                    "level" to request.uri.getQueryParameter("level")
                )
            )
            if (context is DialogWrapperActivity) {
                dialog?.setDismissListener { context.finish() }
            }
        } else {
            DialogWrapperActivity.start(context, request.uri.toString())
        }
        callback.onProgress(200)
    }
}
