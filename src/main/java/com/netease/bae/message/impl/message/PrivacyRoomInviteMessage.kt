/*
 * Wraps a type-26 privacy room invite and exposes the attachment's room number and two profiles.
 */
package com.netease.bae.message.impl.message

import biz.PrivacyProfile
import com.netease.bae.message.impl.attachment.PrivacyInviteAttachment
import com.netease.nimlib.sdk.msg.model.IMMessage

class PrivacyRoomInviteMessage(raw: IMMessage) : SingleMessage(26, raw) {
    val attachment = raw.attachment as? PrivacyInviteAttachment

    override fun isShow(): Boolean = true

    /**
     * Gives an empty string when there is no attachment or no room number, while the profile
     * getters below give null in those cases.
     */
    fun getLiveRoomNo(): String = attachment?.liveRoomNo ?: ""

    fun getMine(): PrivacyProfile? = attachment?.user

    fun getTarget(): PrivacyProfile? = attachment?.targetUser

}
