/*
 * Holds the gift task query response as parsed by Moshi. Every field is nullable with a default,
 * so absent JSON keys keep their defaults. isValid needs a non-empty icon URL and a positive gift
 * id, the same check the render meta applies.
 */
package com.netease.cloudmusic.live.demo.giftguide

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class JoinMicGiftQueryInfoMeta(
    var backpackInfo: PackInfoMeta? = null,
    var missionProgress: Int? = 0,
    var missionStatus: Int? = 0,
    var newRoomFemale: Boolean? = false,
    var popupText: String? = "",
    var progressRate: Long? = 0,
    var targetValue: Long? = 0
) : KAbsModel() {

    companion object {
        const val MISSION_STATE_DOING = 0
        const val MISSION_STATE_FINISHED = 1
    }

    fun isValid(): Boolean {
        val iconUrl = backpackInfo?.giftInfo?.iconUrl()
        return !iconUrl.isNullOrEmpty() &&
                (backpackInfo?.giftInfo?.id ?: 0L) > 0
    }
}
