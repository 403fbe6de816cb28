/*
 * A URI handler that accepts every request. For activity contexts it starts one of two dispatchers
 * with the request's "VCHAT_REQUEST" field and reports progress 200; any other context gets 404.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.bae.message.impl.vchat.dispatcher.AltPreDispatcher
import com.netease.bae.message.impl.vchat.vm.VChatViewModel
import com.netease.bae.user.i.Session
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler
import meta.Request

/**
 * 根据用户的性别来选取调度器
 */
class RouterVChatHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        val context = request.context
        if (context is FragmentActivity) {
            val params = request.getField(Request::class.java, "VCHAT_REQUEST")
            // A missing profile counts as not female.
            val isFemale = Session.profile?.isFemale ?: false
            if (isFemale) {
                AltPreDispatcher().start(context, params)
            } else {
                VChatViewModel.eventDispatcher.start(context, params)
            }
            callback.onProgress(200)
        } else {
            callback.onProgress(404)
        }
    }

    /**
     * Accepting all requests means non-activity contexts always reach the 404 branch.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
