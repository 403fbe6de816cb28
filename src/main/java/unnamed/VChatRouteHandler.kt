/*
 * Router handler that claims every URI and starts a VChatViewModel event for the user named by the
 * thatUserId query parameter. Each path ends by reporting progress 200 to the callback, including
 * both failure paths that show the operation-failed toast.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.appservice.router.KRouter
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.utils.ToastHelper
import com.sankuai.waimai.router.core.UriRequest
import meta.Request

class VChatRouteHandler : com.sankuai.waimai.router.core.UriHandler() {
    override fun shouldHandle(uriRequest: UriRequest): Boolean = true

    override fun handleInternal(uriRequest: UriRequest, callback: ProgressCallback) {
        val thatUserId = uriRequest.uri.getQueryParameter("thatUserId")
        if (thatUserId.isNullOrEmpty()) {
            ToastHelper.showToast(StringResources3.common_operationFailed)
            callback.onProgress(200)
            return
        }

        // The request context is preferred, with the router's main context as fallback; whichever
        // is used must be a FragmentActivity.
        val activity = uriRequest.context as? FragmentActivity
            ?: KRouter.getMainContext() as? FragmentActivity
        if (activity == null) {
            ToastHelper.showToast(StringResources3.common_operationFailed)
            callback.onProgress(200)
            return
        }

        val user = Profile.ofUid(thatUserId)

        val request = Request(1000, user, 2)
        VChatViewModel.eventDispatcher.start(activity, request)
        callback.onProgress(200)
    }
}
