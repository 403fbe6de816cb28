/*
 * Fills a system chat row: the message text, built with the row's context, is set on the binding
 * and applied at once so a reused row never shows stale text.
 */
package com.netease.cloudmusic.live.demo.chat.adapter.holder

import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.SystemChatItemBinding
import java.io.Serializable
import unnamed.ItemClickListener

class ChatRoomSystemHolder(
    private val binding: SystemChatItemBinding
) : ChatRoomBaseViewHolder(binding.root) {

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        binding.text = message.getShowingContent(itemView.context)
        binding.executePendingBindings()
    }

}
