/*
 * Pairs a required match id with a match type.
 */
package com.netease.bae.message.impl.detail.mask.meta

import com.netease.cloudmusic.common.framework.AbsModel

data class MatchInfo(
    val matchId: Long,
    val type: Int
) : AbsModel()
