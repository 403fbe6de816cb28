/*
 * Builds form fields that set the avatar_vague_switch attribute to the given flag, written as the
 * string true or false.
 */
package com.netease.bae.user.page.vm

import com.netease.cloudmusic.common.framework.KAbsModel

data class UpdateBlueAvatarRequestMeta(
    val attributeData: Boolean
) : KAbsModel() {

    fun toMap(): Map<String, String> = mapOf(
        "attributeKey" to "avatar_vague_switch",
        "attributeData" to attributeData.toString()
    )

}
