/*
 * Holds one room's data as read from JSON by RoomInfoJsonAdapter: health counts, room number,
 * region and display strings, with 0 or empty defaults for omitted fields.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RoomInfo(
    var initHealth: Long? = 0,
    var liveRoomNo: Long? = 0,
    var restHealth: Long? = 0,
    var nationFlagUrl: String? = "",
    var regionCode: String? = "",
    var roomIcon: String? = "",
    var roomName: String? = ""
) : KAbsModel() {
    /**
     * Computed once from the constructor's roomName, so later assignments to roomName do not
     * change it; a null roomName gives "null ".
     */
    val realRoomName = "$roomName "

    override fun toString(): String {
        return "RoomInfo(initHealth=$initHealth, liveRoomNo=$liveRoomNo, restHealth=$restHealth, " +
                "nationFlagUrl=$nationFlagUrl, regionCode=$regionCode, roomIcon=$roomIcon, " +
                "roomName=$roomName, realRoomName='$realRoomName')"
    }
}
