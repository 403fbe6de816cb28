/*
 * Wraps a type-17 IM message with its party-share attachment; it is always shown and needs no
 * operation or progress display.
 */
package com.netease.bae.message.impl.message

import com.netease.nimlib.sdk.msg.model.IMMessage

class PartyShareMessage(raw: IMMessage) : SingleMessage(17, raw) {
    val attachment: PartyShareAttachment? = raw.attachment as? PartyShareAttachment

    override fun isShow(): Boolean = true

    /**
     * False when the attachment is missing or has no room number.
     */
    override fun isValid(): Boolean = (attachment?.liveRoomNo != null)

    override fun needOperate(): Boolean = false
    override fun needShowProgress(): Boolean = false
}
