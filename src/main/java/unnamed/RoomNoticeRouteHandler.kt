package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.roomBillboard.RoomNoticeDialog
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel
import com.sankuai.waimai.router.core.UriRequest

class RoomNoticeRouteHandler : com.sankuai.waimai.router.core.UriHandler() {

    override fun handleInternal(uriRequest: UriRequest, callback: ProgressCallback) {
        // Ends without showing anything if j() is not a FragmentActivity or no notice is loaded.
        val activity = uriRequest.context as? FragmentActivity ?: return
        val notice = SyncViewModel.create().noticeLive.value ?: return
        activity.showDialog(
            RoomNoticeDialog::class.java,
            bundleOf("notice" to notice),
            true
        )
    }

    /**
     * Accepts every request; the checks happen in handleInternal.
     */
    override fun shouldHandle(uriRequest: UriRequest): Boolean {
        return true
    }

}
