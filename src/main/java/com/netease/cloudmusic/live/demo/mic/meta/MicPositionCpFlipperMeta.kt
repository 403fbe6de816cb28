/*
 * Pairs a cover string and a CpRoomInfoX with an Int metaType; the companion constants give
 * metaType the values 1 to 4.
 */
package com.netease.cloudmusic.live.demo.mic.meta

import com.netease.cloudmusic.common.framework.KAbsModel

class MicPositionCpFlipperMeta(
    val cover: String,
    val cpRoomInfo: CpRoomInfoX,
    val metaType: Int,
) : KAbsModel() {
    companion object {
        const val TYPE_CP_ROOM = 1
        const val TYPE_CP_GIFT = 2
        const val TYPE_CP_ROOM_ANIM = 3
        const val TYPE_CP_ROOM_HEART = 4
    }
}
