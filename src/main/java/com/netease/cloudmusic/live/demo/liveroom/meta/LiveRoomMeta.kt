/*
 * Marker type for serializable live room data; its companion holds the room type codes 10, 20 and
 * 30 that MyRoom.roomType uses, plus a banner type.
 */
package com.netease.cloudmusic.live.demo.liveroom.meta

import com.netease.cloudmusic.INoProguard
import java.io.Serializable

interface LiveRoomMeta : Serializable, INoProguard {

    companion object {
        /**
         * 普通语音房类型
         */
        const val ROOM_TYPE_BASE = 10

        /**
         * 特殊类型房间，指的是除了普通房间以外的房间类型列如陪伴、语音连麦等特殊玩法类型
         */
        const val ROOM_TYPE_SPECIAL = 20

        /**
         * 独立禁言、独立权限的房间类型
         */
        const val ROOM_TYPE_PRIVACY = 30

        //聊天室-banner
        const val BANNER_CHAT_ROOM_TYPE = 2
    }
}
