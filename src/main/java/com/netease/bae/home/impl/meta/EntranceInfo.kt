package com.netease.bae.home.impl.meta

import com.netease.cloudmusic.common.framework.AbsModel

/**
 * 入口信息
 */
class EntranceInfo(
    val audioInfo: Entrance?,
    val videoInfo: Entrance?,
    val familyInfo: Entrance?,
    val publicInfo: Entrance?,
    val inviteInfo: Entrance?,
    val coinInfo: Entrance?,
    val show: Boolean
) : AbsModel()
