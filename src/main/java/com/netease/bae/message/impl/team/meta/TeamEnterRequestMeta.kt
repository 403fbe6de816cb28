/*
 * Wraps one group id string and exposes it through toMap as a single-entry map keyed "groupId".
 */
package com.netease.bae.message.impl.team.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class TeamEnterRequestMeta(
        val groupId: String
) : KAbsModel() {
    fun toMap(): Map<String, String> {
        return mapOf(
                "groupId" to groupId
        )
    }
}
