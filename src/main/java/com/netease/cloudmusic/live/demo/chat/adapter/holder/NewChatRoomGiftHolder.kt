/*
 * Shows gift and mystery box messages in the user-info row. After the base bind it shows the giver
 * for a mystery box instead of the sender. Its content binding shows the gift, which is the real
 * gift for a mystery box, the gift name in the message's normal color, and the message text.
 * Tapping an attachment span in that text opens the detail dialog of the user the attachment
 * points to.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentActivity
import com.netease.appcommon.attachment.Attachment
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.ChatRoomGiftItemBinding
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.gift.meta.ChatGiftMessage
import com.netease.cloudmusic.live.demo.gift.meta.MysteryBoxMessage
import com.netease.cloudmusic.live.demo.room.info.UserDetailDialog
import java.io.Serializable
import unnamed.ItemClickListener
import unnamed.MessageCallback2

class NewChatRoomGiftHolder(binding: ChatRoomUserInfoItemBinding) : ChatRoomWithUserInfoViewHolder(binding) {

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        super.bindMessage(position, message, itemClick)
        // Runs after the base bind and replaces the profile set there: a MysteryBoxMessage shows
        // presentUser, and other types keep the base value.
        when (message) {
            is ChatGiftMessage -> {
                binding.profile = message.user
            }
            is MysteryBoxMessage -> {
                binding.profile = message.presentUser
            }
            else -> {}
        }
    }

    override fun bindContent(binding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        if (binding is ChatRoomGiftItemBinding) {
            when (message) {
                is ChatGiftMessage -> {
                    binding.gift = message.gift
                }
                is MysteryBoxMessage -> {
                    binding.gift = message.real
                }
                else -> {}
            }
            binding.giftName.setTextColor(message.normalTextColor())
            binding.text =
                message.getShowingContent(itemView.context, object : MessageCallback2 {
                    // Only callbacks whose extra is an Attachment react; its resourceId is passed
                    // as the user id, and nothing opens outside a FragmentActivity.
                    override fun onMessage(msg: AbsMessage, extra: Serializable?) {
                        if (extra is Attachment) {
                            val activity = itemView.context as? FragmentActivity
                            activity?.let {
                                UserDetailDialog.show(it, extra.resourceId)
                            }
                        }
                    }
                })
        }
    }

    override fun createContentBinding(): ViewDataBinding {
        return ChatRoomGiftItemBinding.inflate(LayoutInflater.from(itemView.context))
    }
}
