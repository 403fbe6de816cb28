/*
 * Describes one person in a group's online list: name, online state, whether they can be deleted,
 * role and optional ids, with onMicRoomNo defaulting to 0.
 */
package com.netease.bae.message.impl.team.vm

import com.netease.cloudmusic.common.framework.AbsModel

data class OnlineSingleMeta(
    val nationalFlag: String?,
    val nickName: String,
    val userNo: Int?,
    val online: Boolean,
    val canDelete: Boolean,
    val onMicRoomNo: Int = 0,
    val creditContrib: String?,
    val userRole: Int,
    val userId: Int?,
    val avatarImgUrl: String?
) : AbsModel()
