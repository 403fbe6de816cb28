/*
 * Shows the message sent when a sticker eject ends, inside the user-info row. bindMessage
 * delegates to the parent and then sets the online flag, and bindContent fills the
 * ItemNewChatRoomStickerEjectEndBinding from createContentBinding with the sticker's static image
 * URL and a count label.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import android.view.LayoutInflater
import androidx.databinding.ViewDataBinding
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.chat.message.StickerEjectEndMessage
import com.netease.cloudmusic.live.demo.databinding.ChatRoomUserInfoItemBinding
import com.netease.cloudmusic.live.demo.databinding.ItemNewChatRoomStickerEjectEndBinding
import unnamed.ItemClickListener
import java.io.Serializable

class NewChatRoomStickerEjectEndHolder(binding: ChatRoomUserInfoItemBinding) :
    ChatRoomWithUserInfoViewHolder(binding) {

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        super.bindMessage(position, message, itemClick)
        // Set to true on every bind, after the parent has bound the row, so it replaces any value
        // the parent set.
        this.binding.online = true
    }

    override fun bindContent(binding: ViewDataBinding, message: BaseChatMessage, position: Int) {
        (binding as? ItemNewChatRoomStickerEjectEndBinding)?.also { b ->
            (message as? StickerEjectEndMessage)?.also {
                val sticker = it.sticker
                // The binding gets null when the message carries no sticker.
                b.text = sticker?.staticUrl
                // Formats the count after an "x ", so a count of 3 shows "x 3".
                b.label.text = "x %s".format(it.count)
            }
        }
    }

    override fun createContentBinding(): ViewDataBinding {
        return ItemNewChatRoomStickerEjectEndBinding.inflate(LayoutInflater.from(itemView.context))
    }
}
