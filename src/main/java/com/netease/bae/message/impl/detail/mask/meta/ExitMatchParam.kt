/*
 * Holds an optional match id and a type that defaults to CHAT_MATCH_TWO.
 */
package com.netease.bae.message.impl.detail.mask.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class ExitMatchParam(
    val matchId: Long? = null,
    val type: Int = MaskMatchPushInfo.CHAT_MATCH_TWO
) : AbsModel()
