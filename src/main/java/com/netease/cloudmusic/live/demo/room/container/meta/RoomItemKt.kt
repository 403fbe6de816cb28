@file:JvmName("RoomItemKt")

package com.netease.cloudmusic.live.demo.room.container.meta

import com.netease.cloudmusic.live.demo.room.container.recommend.meta.RecommendLive
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail

/**
 * Only liveRoomNo carries over; covers, alg and liveUrl keep their defaults.
 */
fun RoomDetail.toRoomItem(): RoomItem {
    return RoomItem(liveRoomNo)
}

/**
 * A recommended room carries only its number, so the rest of the item keeps its defaults too.
 */
fun RecommendLive.toRoomItem(): RoomItem {
    return RoomItem(liveRoomNo)
}
