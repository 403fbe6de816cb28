/*
 * Request parameters for the pendant lookup, sent as a single targetUserId form field.
 */
package com.netease.bae.message.impl.detail.cottage

import com.netease.cloudmusic.common.framework.KAbsModel

data class CpPendentInfoRequestMeta(val targetUserId: String) : KAbsModel() {

    fun toMap(): Map<String, String> {
        return mapOf("targetUserId" to targetUserId)
    }
}
