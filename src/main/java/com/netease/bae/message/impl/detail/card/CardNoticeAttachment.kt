/*
 * Message card attachment that carries a UserCardWithQA and turns itself into JSON with a Moshi
 * adapter for its own class.
 */
package com.netease.bae.message.impl.detail.card

import com.netease.bae.message.impl.detail.holder.vh.UserCardWithQA
import com.netease.live.im.msgcard.MsgCardAttachment

class CardNoticeAttachment : MsgCardAttachment<UserCardWithQA>() {

    override fun toJson(): String {
        return getMoshi().adapter(CardNoticeAttachment::class.java).toJson(this)
    }
}
