/*
 * A request holding the group id, which toMap exposes as a single-entry string map.
 */
package com.netease.bae.message.impl.team.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class TeamOnlineNumRequestMeta(
    val groupId: String
): KAbsModel() {

    fun toMap(): Map<String, String>{
        return mapOf("groupId" to groupId)
    }

}
