/*
 * Holds a team member's group, silence status, user id and role, read and written through Moshi.
 */
package com.netease.bae.message.impl.userdetail.meta

import com.netease.cloudmusic.common.framework.KAbsModel
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamUserDetailExtraMeta(
    var groupId: Long? = 0,
    var silenceStatus: Int? = 0,
    var userId: Long? = 0,
    var userRole: Int? = 0
) : KAbsModel() {
    /**
     * Computed once at construction, so later changes to userRole do not update it. Null or 0
     * gives "100"; 2 gives "2".
     */
    val userRoleStr: String = userRole?.takeIf { it != 0 }?.toString() ?: "100"
}
