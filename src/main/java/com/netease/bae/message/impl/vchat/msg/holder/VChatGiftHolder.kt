/*
 * Renders a gift message row. The base class resolves the avatar URL, and then this render picks a
 * sent or received caption naming the chat partner. It shows the gift count and name and binds the
 * message and the avatar.
 */
package com.netease.bae.message.impl.vchat.msg.holder

import com.netease.bae.message.databinding.GiftMessageBinding
import com.netease.bae.message.impl.message.GiftMessage
import unnamed.ItemClickListener
import unnamed.StringResources3

class VChatGiftHolder(private val binding: GiftMessageBinding) :
    VChatMsgHolder<GiftMessage>(binding) {
    override fun render(
        item: GiftMessage,
        url: String,
        position: Int,
        clickListener: ItemClickListener<GiftMessage>?
    ) {
        // The caption and count text are skipped when the shared view model is null; the message
        // and avatar are still bound.
        viewModel?.apply {
            val str = (if (item.isReceivedMsg()) {
                context.getString(
                    StringResources3.message_otherSendGift,
                    getProfile()?.nickName.orEmpty()
                )

            } else {
                context.getString(
                    StringResources3.message_sendGiftToOther,
                    getProfile()?.nickName.orEmpty()
                )
            })
            binding.setContent(str)
            binding.setNickname("${item.attachment?.count} ${item.gift.name}")
        }
        binding.setGiftMessage(item)
        binding.setAvatarUrl(url)
    }
}
