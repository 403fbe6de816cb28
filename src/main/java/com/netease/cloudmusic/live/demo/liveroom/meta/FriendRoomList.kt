package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.common.framework.KAbsModel

/**
 * The row of rooms that friends or followed users are in, shown at the top of the room list.
 */
class FriendRoomList : KAbsModel(), LiveRoomMeta {
    var itemList: List<FriendRoomItem>? = null
}
