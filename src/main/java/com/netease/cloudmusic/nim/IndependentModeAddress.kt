package com.netease.cloudmusic.nim

import com.netease.nimlib.sdk.chatroom.model.ChatRoomIndependentCallback

/**
 * Gives the SDK the link addresses fetched for a room entered without the IM login; null when
 * the fetch failed.
 */
class IndependentModeAddress(private val address: AloneChatRoomAddress?) : ChatRoomIndependentCallback {

    override fun getChatRoomLinkAddresses(appKey: String?, roomId: String?): List<String>? {
        return address?.addr
    }
}
