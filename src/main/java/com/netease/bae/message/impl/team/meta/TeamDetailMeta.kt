/*
 * Defines a team detail model whose role number is turned into a role string and leader flag when
 * the object is built.
 */
package com.netease.bae.message.impl.team.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamDetailMeta(
    var groupIcon: GroupInfo? = null,
    var groupId: Long? = 0,
    var groupName: GroupInfo? = null,
    var groupNotice: GroupInfo? = null,
    var leaderUserInfo: LeaderUserInfo? = LeaderUserInfo(),
    var nationalFlag: String? = "",
    var officialNoticeUrl: String? = "",
    var teamId: Long? = 0,
    /**
     * 100:普通成员
     * 300:团队长
     */
    var userRole: Int? = 0
) : KAbsModel() {
    /**
     * Null or 0 becomes "100", and any other value is used as is, so 300 gives "300"; it is set
     * once at construction, so later changes to userRole leave it unchanged.
     */
    val userRoleStr: String = if (userRole == 0 || userRole == null) "100" else userRole.toString()
    /**
     * True only for 300; a null role gives false.
     */
    val isLeader:    Boolean = userRole == 300
}
