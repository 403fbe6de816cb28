/*
 * Carries the group and user ids for a ban request. toMap turns them into string parameters.
 * inSilence is left out of the map and out of data-class equality.
 */
package com.netease.bae.message.impl.userdetail.meta

import com.netease.cloudmusic.common.framework.KAbsModel

data class BanUserRequestMeta(
    val groupId: Long,
    val userId: String
) : KAbsModel() {
    var inSilence: Boolean = false

    fun toMap(): Map<String, String> {
        return mapOf(
            "groupId" to groupId.toString(),
            "userId" to userId
        )
    }
}
