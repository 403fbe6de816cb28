/*
 * Carries the state of the entry point, its update time, the opposing room's name and how long a
 * bubble is shown. The state values are the companion constants 0 to 6. equals and hashCode
 * compare all four fields, the same way a data class would.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

class PkEntranceMeta(
    val state: Int,
    val updateTime: Long,
    var otherRoomName: String = "",
    var bubbleShowDuration: Long = 10000L
) {
    companion object {
        /**
         * state is a plain Int, so nothing restricts it to these seven values.
         */
        const val PK_STATE_HIDE = 0
        const val PK_STATE_SHOW_INVITE = 1
        const val PK_STATE_REFUSE_AGAIN = 2
        const val PK_STATE_INVITE_AGAIN = 3
        const val PK_STATE_MATCH_SHOW_LOADING = 4 // 二队显示ui
        const val PK_STATE_SECOND_INVITE = 5 // 二队显示邀请ui
        const val PK_STATE_VIEWER_BUBBLE = 6 //听众显示气泡ui
    }

    /**
     * Two instances are equal only when all four fields match, so the same state with a different
     * updateTime counts as a change.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkEntranceMeta) return false
        if (state != other.state) return false
        if (updateTime != other.updateTime) return false
        if (otherRoomName != other.otherRoomName) return false
        return bubbleShowDuration == other.bubbleShowDuration
    }

    /**
     * otherRoomName and bubbleShowDuration are var and feed this hash. Changing them while the
     * object sits in a hash set or map would leave it filed under the old hash.
     */
    override fun hashCode(): Int {
        var result = state.hashCode()
        result = 31 * result + updateTime.hashCode()
        result = 31 * result + otherRoomName.hashCode()
        result = 31 * result + bubbleShowDuration.hashCode()
        return result
    }

    override fun toString(): String {
        return "PkEntranceMeta(" +
                "state=$state, " +
                "updateTime=$updateTime, " +
                "otherRoomName=$otherRoomName, " +
                "bubbleShowDuration=$bubbleShowDuration" +
                ")"
    }
}
