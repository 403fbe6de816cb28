package com.netease.cloudmusic.live.demo.mic

import com.netease.bae.user.i.meta.Profile
import com.netease.bae.user.i.meta.isCurrentUser
import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.cloudmusic.live.ground.app.role.IUser

/**
 * One mic position of a room as the server gives it: its index, its state (0 empty, others taken
 * or locked), the user on it and how they are muted.
 */
class MicMeta : KAbsModel(), IUser {
    var position: Int = 0
    var state: Int = 0
    var user: Profile? = null
    var silenceByManager: Int = 0
    var silenceByUser: Int = 0
    var serverTime: Long = 0
    var charmValue: Long = 0
    var userNo: Long = 0
    var liveRoomNo: Long = 0
    /** Whether the user on this position wears the hat king's hat. */
    var hatKing: Boolean = false

    /** The id of the user on this position, empty when nobody is on it. */
    override val id: String
        get() = user?.userId ?: ""

    override val uniqueId: Long
        get() = user?.userNo?.toLong() ?: 0L

    override fun isMe(): Boolean = user?.isCurrentUser() ?: false

    val avatar: String
        get() = user?.avatarImgUrl ?: ""
}
