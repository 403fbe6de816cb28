/*
 * Holds a mask chat page's state: mutable match and uncover flags, the match id and message, plus
 * a chat limit and heartbeat interval fixed at construction.
 */
package com.netease.bae.message.impl.detail.mask

import com.netease.cloudmusic.common.framework.AbsModel

data class MaskPageParam(var isMatch: Boolean = false,
                         var isStartMatch: Boolean = false,
                         var matchId: Long = 0L,
                         var uncover: Boolean = false,
                         var targetUncover: Boolean = false,
                         val maxChatCount: Int = 0,
                         var maskMatchMsg: String? = null,
                         val heartbeatInterval: Long = 5000L
) : AbsModel() {

    /**
     * True only above 10: a maxChatCount of 11 allows uncovering, while 10 and the default 0 do
     * not.
     */
    val canUncover: Boolean
        get() = maxChatCount > 10
}
