/*
 * Shows a sent template message as styled text in the bubble. The text view is added and
 * configured once at construction, and each render binds the base row before applying the
 * message's template span.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.databinding.MessageDetailTextBinding
import com.netease.bae.message.impl.message.TemplateMessage
import unnamed.ItemClickListener
import unnamed.setTemplateText

internal class TemplateSendHolder(binding: MessageAvatarItemBinding) :
    MsgDetailSendBaseHolder<TemplateMessage>(binding) {
    private var textBinding = MessageDetailTextBinding.inflate(
        LayoutInflater.from(binding.root.context)
    )

    init {
        binding.bubble.addView(textBinding.root)
        // Configured once here, not per render, so a recycled row keeps this setup.
        configTextView(textBinding.msgDetailTextTv)
    }

    override fun render(item: TemplateMessage, position: Int, listener: ItemClickListener<TemplateMessage>?) {
        super.render(item, position, listener)
        // The text comes from the message's template span, not a plain content string.
        setTemplateText(textBinding.msgDetailTextTv, item.templateSpan)
    }
}
