package com.netease.bae.message.impl.team.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LeaderUserInfo(
        var avatarImgUrl: String? = "",
        var imAccId: String? = "",
        var nickName: String? = "",
        var userId: Long? = 0L) : KAbsModel()
