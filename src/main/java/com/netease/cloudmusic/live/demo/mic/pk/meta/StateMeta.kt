/*
 * Pairs a state code with its update time. Two instances are equal, and hash alike, only by those
 * two values. The mutable isImUpdate and mOtherRoomName fields never affect equality or the
 * printed form.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

class StateMeta(
    val state: Int,
    val updateTime: Long
) {

    var isImUpdate = false

    var mOtherRoomName = ""

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StateMeta) return false

        if (state != other.state) return false
        if (updateTime != other.updateTime) return false

        return true
    }

    override fun hashCode(): Int {
        var result = state
        result = 31 * result + updateTime.hashCode()
        return result
    }


    override fun toString(): String {
        return "StateMeta(state=$state, updateTime=$updateTime)"
    }
}
