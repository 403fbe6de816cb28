package com.netease.cloudmusic.im.queue

/**
 * An item of a priority queue: the smaller prior goes first, then the earlier receiveTime.
 */
interface Priorable {
    val prior: Int
    val receiveTime: Long
}
