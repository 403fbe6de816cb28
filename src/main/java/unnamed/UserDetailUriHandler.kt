/*
 * Opens a user detail dialog for any router URI, using its uid and scene query parameters.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class UserDetailUriHandler : UriHandler() {

    /**
     * Scene falls back to family when the room page state is 1, otherwise party.
     */
    private fun getDefaultScene() =
        if (RoomDetailViewModel.instance().pageState.value == 1)
            "family"
        else
            "party"

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        // Returns without showing anything unless the context is a FragmentActivity; a missing uid
        // becomes an empty string.
        val context = request.context as? FragmentActivity ?: return
        val uid = request.uri.getQueryParameter("uid") ?: ""
        val scene = request.uri.getQueryParameter("scene") ?: getDefaultScene()
        UserDetailDialog.show(context, uid, scene)
    }
}
