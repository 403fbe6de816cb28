/*
 * Router handler that accepts every URI and opens the play center fragment for the current live
 * room, passing the room number in a bundle under "roomNo". It reports 200 once the fragment is
 * requested.
 */
package unnamed

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.playcenter.PlayCenterFragment
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class PlayCenterRouteHandler : UriHandler() {
    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        // Read at handle time from the shared room detail view model, so the bundle carries
        // whichever room is current when the request arrives.
        val roomNo = RoomDetailViewModel.instance().currentLiveRoomNo
        val activity = request.context as? FragmentActivity
        // A context that is not a FragmentActivity shows nothing and ends the request with 500.
        if (activity != null) {
            RouterHelper.showFragment(
                activity,
                PlayCenterFragment::class.java,
                bundleOf("roomNo" to roomNo),
                false,
            )
            // Reported right after showFragment returns; no result from that call is checked.
            callback.onProgress(200)
        } else {
            callback.onProgress(500)
        }
    }

    /**
     * Returning true for every request means this handler takes any URI routed to it.
     */
    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }
}
