/*
 * Chat message that picks the room background cover, either the sent image or a bundled resource.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.PartyActivity

class RoomBgMessage : BaseChatMessage(91000) {
    var roomBg: String = ""

    var selected: Boolean = false


    fun getBgCoverUrl() = when {
        // Falls back to a bundled resource URI when roomBg is empty or not selected. The resource
        // index is 1 while the privacy target uid is non-empty and 0 otherwise.
        roomBg.isEmpty() || !selected -> "res:///${PartyActivity.getBackgroundRes(if (!RoomPrivacyViewModel.get().targetUidLiveData.value.isNullOrEmpty()) 1 else 0)}"
        else -> roomBg
    }
}
