/*
 * Holds a room rocket-progress message: the room number plus an optional nested progress record,
 * read under the JSON key "rocket". It always reports itself as shown in the room.
 */
package com.netease.cloudmusic.live.demo.chat.message

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

// 房间内的 火箭进度 消息
// msgType = 114003
class RocketProgressMessage : BaseChatMessage(114003) {

    var liveRoomNo = 0L

    @Json(name = "rocket")
    var rocketProgress: RocketProgress? = null

    override fun isShowInRoom(): Boolean {
        return true
    }

    /**
     * Moshi uses the matching RocketProgressJsonAdapter for this class, so all seven fields must
     * be present and non-null in the JSON.
     */
    @JsonClass(generateAdapter = true)
    data class RocketProgress(
            var currentLevelExp: Long,
            var rocketStatus: Int,
            var nextLevelExp: Long,
            var rocketLevel: Int,
            var totalExp: Long,
            var rocketProcessPercent: Int,
            var icon:String

    ) : KAbsModel()

}
