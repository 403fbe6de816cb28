/*
 * Renders one OfficialVChatMsg row by passing the message to its data binding, which supplies what
 * the layout shows; the base class resolves the avatar URL first.
 */
package com.netease.bae.message.impl.vchat.msg.holder

import com.netease.bae.message.databinding.OfficialVChatMsgBinding
import com.netease.bae.message.impl.message.chat.OfficialVChatMsg
import unnamed.ItemClickListener

class OfficialMsgHolder(val binding: OfficialVChatMsgBinding) :
    VChatMsgHolder<OfficialVChatMsg>(binding) {
    override fun render(
        item: OfficialVChatMsg,
        url: String,
        position: Int,
        clickListener: ItemClickListener<OfficialVChatMsg>?
    ) {
        binding.setMessage(item)
    }

}
