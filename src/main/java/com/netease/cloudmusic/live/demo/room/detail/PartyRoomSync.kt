/*
 * Carries a party room's business sync state. A generated Moshi adapter fills it and leaves the
 * initializer values in place for absent keys.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel
import com.netease.cloudmusic.live.demo.room.PartyActivity
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class PartyRoomSync : INoProguard {
    var circle = 60

    var firePowerValue: Long = 0

    var gameLobby: Boolean = false

    var gamePK: Boolean = false

    var hatKingUserId: String = ""

    val bgCoverUrl: String
        get() {
            // When roomBg is empty, falls back to a bundled resource URI. It passes 1 when the
            // privacy target uid is non-null and non-empty, and 0 otherwise.
            return if (roomBg.isEmpty()) {
                val targetUid = RoomPrivacyViewModel.get().targetUidLiveData.value
                "res:///" + PartyActivity.getBackgroundRes(
                    if (!(targetUid == null || targetUid.isEmpty())) 1 else 0
                )
            } else roomBg
        }

    var roomBg: String = ""
    
    var topRankInfo: List<RankUserInfo> = emptyList()
}
