package com.netease.bae.message.impl.userdetail.meta

import com.netease.cloudmusic.common.framework.KAbsModel

/**
 * Holds the user id for a user-detail dialog. scene and groupId are optional.
 */
data class TeamUserDetailDialogRequestMeta(
    val userId: String,
    val scene: String = "",
    val groupId: Long = 0L
) : KAbsModel()
