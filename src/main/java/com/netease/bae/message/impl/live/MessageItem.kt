package com.netease.bae.message.impl.live

import com.netease.bae.user.i.meta.UserBase
import com.netease.cloudmusic.im.queue.Priorable
import com.netease.cloudmusic.im.queue.Queueable
import java.io.Serializable

/**
 * Queue entry holding a user, a time and a room number; every item reports priority 0, and
 * receiveTime returns the constructor's time.
 */
class MessageItem(val user: UserBase, val time: Long, val liveRoomNo: String) : Queueable, Priorable,
    Serializable {
    override val prior: Int
        get() = 0
    override val receiveTime: Long
        get() = time
}
