/*
 * Shows a sent plain text message in the bubble. The text view is added and configured once, and
 * each render binds the base row, runs the content through the emoji service, sets the result and
 * hands the message to the data-bound layout.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.appcommon.ui.IEmoji
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.databinding.MessageDetailTextBinding
import com.netease.bae.message.impl.message.TextMessage
import unnamed.ItemClickListener
import unnamed.ServiceLocator

internal class TextSendHolder(binding: MessageAvatarItemBinding) :
    MsgDetailSendBaseHolder<TextMessage>(binding) {
    private var textBinding = MessageDetailTextBinding.inflate(
        LayoutInflater.from(binding.root.context)
    )

    init {
        binding.bubble.addView(textBinding.root)
        configTextView(textBinding.msgDetailTextTv)
    }

    override fun render(item: TextMessage, position: Int, listener: ItemClickListener<TextMessage>?) {
        super.render(item, position, listener)
        // Rebound each render so the handler gets the current item; returning true consumes the
        // long press.
        textBinding.msgDetailTextTv.setOnLongClickListener {
            onLongClick(it, item)
            true
        }
        // Null content becomes an empty string before emoji processing.
        textBinding.msgDetailTextTv.text =
            ServiceLocator.getService(IEmoji::class.java).emojiProcess(item.content ?: "")
        textBinding.message = item
    }
}
