/*
 * Carries group, user and source ids and turns them into two string maps; the second sends the
 * same userId under the key targetUserId and omits source.
 */
package com.netease.bae.message.impl.userdetail.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class UserInfoRequestMeta(
    val groupId: String,
    val userId: String,
    val source: String
) : KAbsModel() {
    fun toDetailMap(): Map<String, String> {
        return mapOf(
            "source" to source,
            "userId" to userId
        )
    }

    fun toExtraMap(): Map<String, String> {
        return mapOf(
            "groupId" to groupId,
            "targetUserId" to userId
        )
    }
}
