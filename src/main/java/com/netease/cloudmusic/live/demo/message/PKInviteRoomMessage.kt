/*
 * Handles a notification of type 118010 that one room invited another to a cross-room PK. Each
 * field is read from the nested content/fullContent path named in its Json annotation. pkState
 * combines these fields into a PkStateChangeMeta when it is read.
 */
package com.netease.cloudmusic.live.demo.message

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.mic.pk.meta.PkStateChangeMeta
import com.squareup.moshi.Json

/**
 * 发起跨房间pk的通知
 * content/fullContent/roomNo 邀请房间号
 * content/fullContent/targetRoomNo 被邀请房间号
 *
 */
class PKInviteRoomMessage : BaseChatMessage(118010) {
    @Json(name = "content/fullContent/roomNo")
    var roomNo: Long = 0

    @Json(name = "content/fullContent/userId")
    var userId: Long = 0

    @Json(name = "content/fullContent/targetRoomName")
    var targetRoomName = ""

    @Json(name = "content/fullContent/targetRoomNo")
    var targetRoomNo: Long = 0

    /**
     * 显示时长
     */
    @Json(name = "content/fullContent/showDuration")
    var showDuration: Long = 0

    /**
     * 新的服务器时间
     */
    @Json(name = "content/fullContent/newServerTime")
    var newServerTime : Long = 0

    /**
     * While no value has been assigned, each read builds a new meta from the current fields, with
     * state code 111 and showDuration as the bubble duration. Once a value is assigned, that
     * stored value is returned instead.
     */
    var pkState: PkStateChangeMeta? = null
        get() = field
            ?: PkStateChangeMeta(
                roomNo,
                userId,
                111,
                newServerTime,
                targetRoomName,
                targetRoomNo,
                bubbleShowDuration = showDuration
            )

}
