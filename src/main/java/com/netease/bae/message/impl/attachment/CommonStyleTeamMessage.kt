/*
 * Wraps a raw IM message as team message type 11. meta and businessType are copied from its
 * CommonStyleAttachment at construction, and user is copied in parse after the base parse. With
 * any other attachment, meta and businessType stay null and user is set to null.
 */
package com.netease.bae.message.impl.attachment

import com.netease.nimlib.sdk.msg.model.IMMessage
import meta.CommonGetRewardsMeta
import team.meta.TeamMessage
import unnamed.ImEnvelope

class CommonStyleTeamMessage(raw: IMMessage): TeamMessage(11, raw) {
    var meta: CommonGetRewardsMeta? = null

    var businessType: Int? = null

    init {
        meta = (raw.attachment as? CommonStyleAttachment)?.fullContent
        businessType = (raw.attachment as? CommonStyleAttachment)?.businessType
    }

    override fun parse(wrap: ImEnvelope) {
        super.parse(wrap)
        val user = (raw.attachment as? CommonStyleAttachment)?.user

        this.user = user
    }
}
