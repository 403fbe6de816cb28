/*
 * Handles any URI request by showing the party sticker panel for the current live room. It reports
 * 200 on the callback when the panel is shown and 500 otherwise.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.sticker.PartyStickerFragment
import com.sankuai.waimai.router.core.UriRequest
import com.sankuai.waimai.router.core.UriHandler

class PartyStickerRouteHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        // Only a FragmentActivity context can host the fragment. Any other context leaves handled
        // false, which gives 500.
        val handled = (request.context as? FragmentActivity)
            ?.let {
                RoomDetailViewModel.instance().currentLiveRoomNo
                    .let { roomNo ->
                        PartyStickerFragment.show(it, roomNo)
                        callback.onProgress(200)
                        true
                    }
            } ?: false
        if (!handled) {
            callback.onProgress(500)
        }
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        // Accepts every request, so a context that is not an activity shows up only as the 500
        // code.
        return true
    }

}
