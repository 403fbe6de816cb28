package com.netease.cloudmusic.live.demo.family.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

/**
 * The answer to joining a family: code tells how it went, preFamilyId the family left for it.
 */
@JsonClass(generateAdapter = true)
data class JoinResult(
    val code: Int = 0,
    val preFamilyId: Long = 0
) : KAbsModel()
