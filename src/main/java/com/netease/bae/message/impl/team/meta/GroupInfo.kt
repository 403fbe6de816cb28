package com.netease.bae.message.impl.team.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupInfo(
        var status: Int? = 0,
        var value: String? = "") : KAbsModel()
