/*
 * Holds the result of a room lookup; when a created room is present, its number is used even if it
 * is null and the queried one exists.
 */
package com.netease.bae.home

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * 查询我跟他是否有小房间。
 */
data class PrivacyRoomQueryResult(
        val query: PrivacyRoomRelationMeta?,
        val create: MiniRoomCreateMeta?
) : AbsModel() {

    fun liveRoomNo(): String? {
        return if (create != null) create.liveRoomNo?.toString() else query?.liveRoomNo
    }
}
