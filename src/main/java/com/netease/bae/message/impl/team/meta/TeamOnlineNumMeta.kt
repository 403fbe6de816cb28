/*
 * Holds a group's id, online count and call period, each nullable and defaulting to zero.
 */
package com.netease.bae.message.impl.team.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class TeamOnlineNumMeta (
    var callPeriod: Int? = 0,
    var groupId: Long? = 0,
    var onlineNum: Int? = 0
) : KAbsModel()
