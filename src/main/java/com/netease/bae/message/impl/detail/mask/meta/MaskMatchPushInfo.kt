/*
 * Holds a target user id, match id, type and message. CHAT_MATCH_TWO (3001) is the two-person text
 * type and is also ExitMatchParam's default.
 */
package com.netease.bae.message.impl.detail.mask.meta

import androidx.annotation.Keep

@Keep
data class MaskMatchPushInfo(
    val targetUserId: String,
    val matchId: Long,
    val type: Int,
    val msg: String
)
{
    companion object {

        /**
         * 2人文字匹配
         * */
        const val CHAT_MATCH_TWO = 3001
    }
}
