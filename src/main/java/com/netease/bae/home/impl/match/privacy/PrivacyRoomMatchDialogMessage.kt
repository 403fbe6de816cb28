/*
 * An IM notification of type 119001 for a privacy-room match; meta() copies its avatar list and
 * wait times into a PrivacyRoomMatchMeta.
 */
package com.netease.bae.home.impl.match.privacy

import com.netease.live.im.message.NtfMessage

class PrivacyRoomMatchDialogMessage : NtfMessage(119001) {
    var requestPreSeconds: Int = 0
    var maxWaitSeconds: Int = 0
    var avatarImgList: List<String> = emptyList()
    var source: Int = 3 //默认为3
    fun meta(): PrivacyRoomMatchMeta {
        return PrivacyRoomMatchMeta(
            avatarImgList,
            maxWaitSeconds,
            requestPreSeconds,
        )
    }
}
