package com.netease.cloudmusic.live.ground.app.role

/**
 * A user as the seats, queues and lists of a room hold them: found by id, told apart by a unique
 * number, and known when it is the current user.
 */
interface IUser {
    val id: String
    val uniqueId: Long

    fun isMe(): Boolean
}
