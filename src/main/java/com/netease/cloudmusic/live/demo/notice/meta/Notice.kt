/*
 * Describes a notice whose plain fields come from JSON, while several getters derive values from
 * the extra string. On first read, extraMap is parsed lazily from extra with fastjson.
 * withLiveInfo, tvWallKey and needFilter read from that map, so extra must be set before they are
 * first read. isTvWallHighValue and biType in turn depend on tvWallKey.
 */
package com.netease.cloudmusic.live.demo.notice.meta

import com.alibaba.fastjson.JSON
import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
open class Notice : INoProguard {

    var withLiveInfo: Boolean = false
        get() {
            // Recomputed from extraMap on every read, so a value assigned through the setter is
            // overwritten. A missing or non-Boolean entry gives false.
            field = extraMap?.get("withLiveInfo") as? Boolean ?: false
            return field
        }

    var key: String = ""
    var targetLiveRoomNo: Long = 0L//直播间Id
    var type: Int = 0
    var stats: String = ""
    var isTvWallHighValue: Boolean? = null
        get() {
            // Once set or computed, the value is kept, so later changes to tvWallKey do not affect
            // it. The match is case-sensitive.
            field = field ?: tvWallKey.contains("HighValue")
            return field
        }

    var extraMap: Map<*, *>? = null
        get() {
            if (field == null && extra.isNotEmpty()) {
                // 解析失败时保持为null
                field = runCatching {
                    JSON.parse(extra) as? Map<*, *>
                }.getOrNull()
            }
            return field
        }
    var extra: String = ""
    var height: Float = 0f
    var images: List<ImageInfo>? = null
    var words: Map<String, NoticeContent>? = null
    var duration: Long = 0//公告停留时长
    var bgColor: List<String>? = null //背景色
    var borderColor:List<String>? = null
    var orpheusUrl: String = ""
    var h5Url: String = ""
    var source: String = ""
    var webpUrl: String = ""
    var value: String = ""
    var tvWallKey: String = ""
        get() {
            if (field.isEmpty()) {
                // Only an empty key falls back to extraMap, and the result is cached once it is
                // non-empty.
                field = (extraMap?.get("tvWallKey") as? String).orEmpty()
            }
            return field
        }


    val biType
        get() = when {
            tvWallKey.contains(RoomGift) -> "1"
            tvWallKey.contains(PrizeWheel) -> "2"
            tvWallKey.contains(RoomMysteryBox) -> "3"
            tvWallKey.contains(BetPrize) -> "4"
            tvWallKey.contains(BetPreHeating) -> "5"
            tvWallKey.contains(RocketLaunch) -> "6"
            tvWallKey.contains(FamilyLevelUp) -> "7"
            else -> ""
        }

    val needFilter
        get() = extraMap?.get("needFilter") as? Int ?: 0

    companion object {
        const val LowValue = "LowValue"
        const val HighValue = "HighValue"
        const val RoomGift = "roomGift"//　房间礼物
        const val PrizeWheel = "prizeWheel"//大转盘
        const val RoomMysteryBox = "roomMysteryBox"//神秘礼盒
        const val BetPrize = "betPrize"
        const val BetPreHeating = "betPreHeating"
        const val RocketLaunch = "rocketLaunch"//火箭发射
        const val FamilyLevelUp = "familyLevelUp"//公会升级
        const val BetPrizeHighValue = "betPrizeHighValue"
        const val pkInviteMsg = "pkInviteMsg"
    }

}
