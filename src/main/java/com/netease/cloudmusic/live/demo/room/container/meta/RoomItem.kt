/*
 * Describes one room in the swipe list. As a data class keyed by liveRoomNo, its equality and
 * hashing ignore the cover, alg and liveUrl fields.
 */
package com.netease.cloudmusic.live.demo.room.container.meta

import com.netease.cloudmusic.INoProguard
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail
import java.io.Serializable

/**
 * 直播间被滑动列表的元素
 */
data class RoomItem(
    val liveRoomNo: Long
) : Serializable, INoProguard {

    var liveCoverUrl = ""

    var bgCoverUrl = ""

    var alg = ""

    var liveUrl: LiveUrl? = null

    /**
     * 当前详情更新过了，让调用方判断是否需要更新列表
     */
    fun update(input: RoomDetail): Boolean {
        return false
    }

}
