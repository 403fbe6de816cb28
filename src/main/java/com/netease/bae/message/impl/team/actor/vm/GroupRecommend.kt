/*
 * Moshi-serializable model holding an optional group id and team id.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupRecommend(
    val groupId: String?,
    val teamId: String?
) : KAbsModel()
