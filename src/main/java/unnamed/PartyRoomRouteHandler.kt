/*
 * Accepts every router URI and runs a room operation, but only when the request's context is a
 * FragmentActivity that the party service reports as a party activity. It reads the user's room
 * identity from the room detail and reads the mic position and invite source from query
 * parameters. It then hands these to RoomOperatorViewModel's dispatcher together with a
 * RoomOperatorFactory for the current live room number.
 */
package unnamed

import androidx.fragment.app.FragmentActivity
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel
import com.netease.cloudmusic.live.demo.room.operator.repo.RoomOperatorViewModel
import com.netease.cloudmusic.live.demo.room.widget.IPartyService
import com.sankuai.waimai.router.core.UriHandler
import com.sankuai.waimai.router.core.UriRequest

class PartyRoomRouteHandler: UriHandler() {

    private fun isInPartyActivity(activity: FragmentActivity): Boolean {
        return ServiceLocator.getService(IPartyService::class.java).isPartyActivity(activity)
    }

    override fun shouldHandle(request: UriRequest): Boolean {
        return true
    }

    override fun handleInternal(request: UriRequest, callback: ProgressCallback) {
        // Non-activity contexts and non-party activities return here without calling the callback.
        val activity = request.context as? FragmentActivity ?: return
        if (!isInPartyActivity(activity)) {
            return
        }
        val roomDetailViewModel = RoomDetailViewModel.instance()
        // The user's role in the room (0 owner, 1 admin, 2 user) picks the operator, as in
        // RoomOperatorViewModel; -1 stands for an unknown role while the room detail is not loaded.
        val currentStatus = roomDetailViewModel.roomDetail?.identity() ?: -1

        // A missing or non-numeric position becomes -1. runCatching also covers getQueryParameter
        // throwing, for example on a non-hierarchical URI.
        val position = runCatching {
            request.uri.getQueryParameter("position")?.toIntOrNull()
        }.getOrNull() ?: -1
        // The source falls back to ACTIVE_MIC's code when it is absent or cannot be parsed.
        val source = runCatching {
            request.uri.getQueryParameter("source")?.toIntOrNull()
        }.getOrNull()?: InviteSource.ACTIVE_MIC.source

        // Codes that match no listed source also map to ACTIVE_MIC, so every request gets an
        // invite source; for example, an unlisted source code ends up as ACTIVE_MIC.
        val inviteSource = when(source) {
            InviteSource.DO_NOT_HANDLE.source -> InviteSource.DO_NOT_HANDLE
            InviteSource.AUTO_INVITE.source -> InviteSource.AUTO_INVITE
            InviteSource.QUICK_MATCH.source -> InviteSource.QUICK_MATCH
            InviteSource.INVITE.source -> InviteSource.INVITE
            InviteSource.ACTIVE_MIC.source -> InviteSource.ACTIVE_MIC
            InviteSource.GIFT_GUIDE.source -> InviteSource.GIFT_GUIDE
            InviteSource.MIC_CP_QUICK_REACH.source -> InviteSource.MIC_CP_QUICK_REACH
            else ->  InviteSource.ACTIVE_MIC
        }

        RoomOperatorViewModel.obtain().dispatcher.runTask(
            currentStatus,
            RoomOperatorFactory(
                activity,
                roomDetailViewModel.currentLiveRoomNo,
                position,
                inviteSource
            )
        )
    }
}
