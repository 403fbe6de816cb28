/*
 * Routes a URI request to the room notice dialog. It takes the current notice from a newly created
 * SyncViewModel, shows RoomNoticeDialog with it under the "notice" key, and reports 200.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.roomBillboard.RoomNoticeDialog
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.sankuai.waimai.router.core.UriRequest

class RoomNoticeRouteHandler : com.sankuai.waimai.router.core.UriHandler() {

    override fun handleInternal(uriRequest: UriRequest, callback: ProgressCallback) {
        // Ends with 500 without showing anything if the context is not a FragmentActivity or no
        // notice is loaded.
        val activity = uriRequest.context as? FragmentActivity ?: return callback.onProgress(500)
        // Takes whatever value noticeLive holds at this moment and does not wait for a later one.
        val notice = SyncViewModel.create().noticeLive.value ?: return callback.onProgress(500)
        activity.showDialog(
            RoomNoticeDialog::class.java,
            bundleOf("notice" to notice),
            true
        )
        callback.onProgress(200)
    }

    /**
     * Claims every request, so any URI routed to this handler reaches handleInternal.
     */
    override fun shouldHandle(uriRequest: UriRequest): Boolean {
        return true
    }

}
