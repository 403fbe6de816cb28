/*
 * Opens the private gifts H5 page for each session status emitted. It collects the target user
 * from RoomPrivacyViewModel, the current room number and the status value. These are appended as
 * query parameters to the URL configured under st_private_gifts, and the result is routed with
 * live info through the fragment's context.
 */
package com.netease.cloudmusic.live.demo.room

import android.net.Uri
import com.netease.appcommon.webview.H5Config
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.utils.routeWithLiveInfo
import com.netease.heatup.gift.impl.meta.GiftScene
import kotlinx.coroutines.flow.FlowCollector

class PrivateGiftOpener(
    private val privacyVm: RoomPrivacyViewModel,
    private val roomHolder: RoomViewHolder,
    private val fragment: PartyLiveFragment,
) : FlowCollector<unnamed.SessionStatus> {
    override suspend fun emit(value: unnamed.SessionStatus) {
        val status = value
        val scene = GiftScene.Room.value
        // A missing target uid is still sent, as an empty targetUserId parameter rather than being
        // left out.
        val targetUid = privacyVm.targetUidLiveData.value ?: ""
        val bizId = roomHolder.roomViewModel.liveRoomNo.toString()
        val openType = status.value.toString()
        // Any exception thrown while building the URI or routing is caught and discarded, so on
        // failure the page simply does not open.
        runCatching {
            val url = H5Config["st_private_gifts"]
            val uri = Uri.parse(url)
                .buildUpon()
                .appendQueryParameter("scene", scene)
                .appendQueryParameter("targetUserId", targetUid)
                .appendQueryParameter("bizId", bizId)
                .appendQueryParameter("source", "VOICE_ROOM")
                .appendQueryParameter("openType", openType)
                .build().toString()
            fragment.context?.let { routeWithLiveInfo(it, uri) }
        }
    }
}
