/*
 * Accepts every router URI and starts a Request toward the user named in the thatUserId query
 * parameter through VChatViewModel.eventDispatcher. The request's context is used when it is a
 * FragmentActivity, and otherwise the router's main context is used. When the id or a usable
 * activity is missing, an operation-failed toast is shown instead. Every path reports progress 200
 * to the callback.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest
import meta.Request

class UserRequestRouteHandler: UriHandler() {
    override fun shouldHandle(request: UriRequest): Boolean {
        return true;
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val thatUserId = request.uri.getQueryParameter("thatUserId")
        if (thatUserId.isNullOrEmpty()) {
            ToastHelper.showToast(R.string.common_operationFailed)
            callback.onProgress(200)
            return
        }
        val activity: FragmentActivity? = if (request.context is FragmentActivity) {
            request.context as FragmentActivity
        } else {
            // The main context may also not be a FragmentActivity, and then activity becomes null
            // and the failure path runs.
            KRouter.getMainContext() as? FragmentActivity
        }
        if (activity == null) {
            ToastHelper.showToast(R.string.common_operationFailed)
            callback.onProgress(200)
            return
        }
        val that = Profile.ofUid(thatUserId)
        val matchRequest = Request(2000, that, 2)
        VChatViewModel.eventDispatcher.start(activity, matchRequest)
        callback.onProgress(200)
    }
}
