/*
 * Match data passed to the privacy-room dialog under PRIVACY_ROOM_EXTRA. source and showMatch are
 * body properties, so they are left out of the data class's equals, copy and constructor.
 */
package com.netease.bae.home.impl.match.privacy

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass
import unnamed.MatchNotifyItem

@JsonClass(generateAdapter = true)
data class PrivacyRoomMatchMeta (
    val avatarImgList: List<String>,
    val maxWaitSeconds: Int,
    val requestPreSeconds: Int,
) : KAbsModel(), MatchNotifyItem {
    var source: Int = 3 //默认为3
    var showMatch = false

    companion object {
        const val PRIVACY_ROOM_EXTRA = "extra_privacy_room"

        const val PRIVACY_ROOM_SOURCE_EXTRA = "extra_privacy_room_source"
    }
}
