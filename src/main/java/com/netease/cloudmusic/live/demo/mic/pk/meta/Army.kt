package com.netease.cloudmusic.live.demo.mic.pk.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * 军团信息
 */
@JsonClass(generateAdapter = true)
data class Army(
    var armyCode: String? = "",
    //军队id
    var armyId: Long? = 0L,
    var num: Int? = 0,
    var str: Long? = 0L
): KAbsModel()
