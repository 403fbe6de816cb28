/*
 * Renders a sent text message row by binding the base class's avatar URL through setText, the
 * message itself, and a click listener that forwards view, position and message to any item
 * listener.
 */
package com.netease.bae.message.impl.vchat.msg.holder

import android.view.View
import com.netease.bae.message.databinding.TextMessageItemBinding
import com.netease.bae.message.impl.message.TextMessage
import unnamed.ItemClickListener

class VChatSendTextHolder(private val binding: TextMessageItemBinding) :
    VChatMsgHolder<TextMessage>(binding) {

    override fun render(
        item: TextMessage,
        url: String,
        position: Int,
        clickListener: ItemClickListener<TextMessage>?
    ) {
        binding.setText(url)
        binding.setMessage(item)
        binding.setClickListener(View.OnClickListener { view ->
            clickListener?.onItemClick(view, position, item)
        })
    }
}
