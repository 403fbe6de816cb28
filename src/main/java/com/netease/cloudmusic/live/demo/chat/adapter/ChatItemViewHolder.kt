/*
 * Binds one chat message into a text row: the message builds its own styled text, and every tap on
 * the row or inside that text goes to one ItemClickListener. Plain clicks pass the adapter
 * position unchanged, long presses pass it encoded, and callbacks raised from inside the text pass
 * the message's own payload instead of the message.
 */
package com.netease.cloudmusic.live.demo.chat.adapter

import android.view.View
import com.netease.cloudmusic.im.AbsMessage
import com.netease.cloudmusic.live.demo.chat.adapter.holder.ChatRoomBaseViewHolder
import com.netease.cloudmusic.live.demo.chat.message.BaseChatMessage
import com.netease.cloudmusic.live.demo.databinding.ChatItemBinding
import unnamed.ItemClickListener
import unnamed.MessageCallback2
import java.io.Serializable

class ChatItemViewHolder(private val binding: ChatItemBinding) : ChatRoomBaseViewHolder(binding.root) {
    fun getBinding() = binding

    override fun bindMessage(
        position: Int,
        message: BaseChatMessage,
        itemClick: ItemClickListener<Serializable>
    ) {
        // Taps on parts of the styled text report msgArray, which may be null, at this row's
        // position rather than the whole message.
        val spanText = message.getFullContent(context, 0x80FFFFFF.toInt(), object : MessageCallback2 {
            override fun onMessage(msg: AbsMessage, msgArray: Serializable?) {
                itemClick.onItemClick(binding.chatText, position, msgArray)
            }
        })
        binding.chatText.text = spanText
        // Listeners are cleared when not needed so that rebinding this holder to another message
        // does not keep the earlier message's handler.
        if (message.needClick()) {
            binding.chatText.setOnClickListener {
                invokeClick(itemClick, position, message, it)
            }
        } else {
            binding.chatText.setOnClickListener(null)
        }
        if (message.needLongClick()) {
            binding.chatText.setOnLongClickListener {
                invokeLongClick(itemClick, position, message, it)
            }
        } else {
            binding.chatText.setOnLongClickListener(null)
        }
        // Applies the pending data binding changes at once rather than on the next frame.
        binding.executePendingBindings()
    }

    private fun invokeClick(
        itemClick: ItemClickListener<Serializable>,
        i: Int,
        message: BaseChatMessage,
        view: View
    ) {
        itemClick.onItemClick(view, i, message)
    }

    // Long clicks are reported with the position encoded as -position - 1
    private fun invokeLongClick(
        itemClick: ItemClickListener<Serializable>,
        i: Int,
        message: BaseChatMessage,
        view: View
    ): Boolean {
        // For example, position 0 becomes -1 and position 4 becomes -5, so non-negative click
        // positions never collide with long-press ones.
        itemClick.onItemClick(view, -i - 1, message)
        // Returning true consumes the long press, so no plain click is delivered after it.
        return true
    }
}
