/*
 * Team summary model built and serialized by JSON adapters, with empty-string fallbacks for the
 * optional name and icon and a session id derived from teamId.
 */
package com.netease.bae.message.impl.team.actor.vm

import com.netease.cloudmusic.common.framework.KAbsModel
import com.netease.live.im.utils.SessionUtils
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamInfo(
    val groupName: StatefulValue? = null,
    val groupId: String,
    val teamId: String,
    val groupIcon: StatefulValue? = null,
) : KAbsModel() {

    /**
     * Declared outside the primary constructor, so data-class equals, hashCode, copy and toString
     * ignore it. It holds one of the companion levels and stays UNKNOWN until assigned.
     */
    var identity: Int = UNKNOWN

    val avatarImgUrl
        get() = groupIcon?.value ?: ""

    val name
        get() = groupName?.value ?: ""

    val uniqueId: String
        get() = SessionUtils.buildUniqueId(teamId, SessionTypeEnum.Team)

    companion object {
        const val UNKNOWN = 0
        const val VISITOR = 100
        const val MEMBER = 200
        const val OWNER = 300
    }

}
