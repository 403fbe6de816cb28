/*
 * Describes a mic operation in a live room; only liveRoomNo is required.
 */
package com.netease.cloudmusic.live.demo.room.operator.meta

import com.netease.cloudmusic.INoProguard

data class MicOperateMeta(
    val liveRoomNo: Long,
    val userId: String? = null,
    val actionType: Int? = null,
    val position: Int? = null
) : INoProguard {
    /**
     * rtcSupplierType sits outside the constructor, so equals, hashCode, copy and toString ignore
     * it.
     */
    var rtcSupplierType: Int? = null
}
