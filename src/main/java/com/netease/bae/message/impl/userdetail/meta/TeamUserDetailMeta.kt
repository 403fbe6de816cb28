/*
 * Moshi-serializable pair of a user's Profile and extra team info; the generated adapter requires
 * both fields present and non-null.
 */
package com.netease.bae.message.impl.userdetail.meta

import com.netease.bae.user.i.meta.Profile
import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamUserDetailMeta(
    val userInfo: Profile,
    val extraTeamInfo: TeamUserDetailExtraMeta
) : KAbsModel()
