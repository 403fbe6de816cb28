/*
 * Holds the room token, the RTC room number and the supplier code, and maps that code to an
 * EngineType.
 */
package com.netease.cloudmusic.live.demo.room.detail

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonClass
import unnamed.EngineType

@JsonClass(generateAdapter = true)
class RoomToken : INoProguard {
    /**
     * 房间 token
     */
    var token: String = ""

    /**
     * 底层 RTC 厂商标识
     */
    var rtcSupplierType: Int = RTC_AGORA

    /**
     * RTC 房间号
     */
    var rtcRoomNo: String = ""

    companion object {

        const val RTC_AGORA = 1

        const val RTC_YUNXIN = 2

        const val RTC_ZEGO = 3

        const val RTC_ALI = 4

        /**
         * Any code other than 2, 3 or 4, unknown codes included, maps to the same engine as code
         * 1, the field's default.
         */
        fun fromSupplierType(input: Int): EngineType {
            return when (input) {
                RTC_YUNXIN -> EngineType.YUNXIN
                RTC_ZEGO -> EngineType.ZEGO
                RTC_ALI -> EngineType.ALI
                else -> EngineType.AGORA
            }
        }
    }

    /**
     * Computed again from rtcSupplierType on each call.
     */
    fun getEngineType(): EngineType {
        return fromSupplierType(rtcSupplierType)
    }
}
