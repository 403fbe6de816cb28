/*
 * Describes one PK match request as an action string, meant to be one of the OPERATOR_TYPE_*
 * values, plus a live room number. toRequestParams turns these into a two-entry parameter map.
 * equals and hashCode compare exactly these two fields, so two requests for the same action and
 * room count as equal.
 */
package com.netease.cloudmusic.live.demo.mic.pk.meta

class PkMatchSelectRequestMeta(
    private val matchAction: String,
    private val liveRoomNo: Long
) {

    companion object {

        const val OPERATOR_TYPE_LAUNCH = "LAUNCH" //  发起PK

        const val OPERATOR_TYPE_LAUNCH_AGAIN = "LAUNCH_AGAIN" //再次发起 PK

        const val OPERATOR_TYPE_CANCEL = "CANCEL"  // 取消PK

        const val OPERATOR_TYPE_REFUSE = "REFUSE"

        const val OPERATOR_TYPE_REFUSE_AGAIN = "REFUSE_AGAIN"

        const val OPERATOR_TYPE_REFUSE_AGAIN_ROOM_MEMBER = "REFUSE_AGAIN_ROOM_MEMBER"

        const val OPERATOR_TYPE_AGREE = "AGREE"

        const val OPERATOR_TYPE_AGREE_AGAIN = "AGREE_AGAIN"

        const val OPERATOR_TYPE_AGREE_AGAIN_ROOM_MEMBER = "AGREE_AGAIN_ROOM_MEMBER"

        const val OPERATOR_TYPE_PRE_FINISH = "PRE_FINISH"

        const val OPERATOR_TYPE_RESET = "RESET" //强制重置
    }

    fun toRequestParams(): Map<String, Any> {
        // The room number is sent as a decimal string, so 12345L becomes "12345", while the action
        // passes through unchanged.
        return mapOf("matchAction" to matchAction, "liveRoomNo" to liveRoomNo.toString())
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PkMatchSelectRequestMeta) return false

        if (matchAction != other.matchAction) return false
        if (liveRoomNo != other.liveRoomNo) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both fields in the usual 31-multiplier pattern, which keeps the hash consistent
        // with equals.
        var result = matchAction.hashCode()
        result = 31 * result + liveRoomNo.hashCode()
        return result
    }

    override fun toString(): String {
        return "PkMatchSelectRequestMeta(matchAction=$matchAction, liveRoomNo=$liveRoomNo)"
    }
}
