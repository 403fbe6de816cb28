/*
 * Shows a received template message: the constructor adds an inflated text layout to the avatar
 * row's root layout once. Each render first lets the base holder bind its shared views, then
 * writes the message's template span into that text view.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.databinding.MessageDetailTextBinding
import com.netease.bae.message.impl.message.TemplateMessage
import unnamed.ItemClickListener
import unnamed.setTemplateText

class TemplateReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<TemplateMessage>(binding) {

    private val textBinding = MessageDetailTextBinding.inflate(LayoutInflater.from(binding.root.context))

    /**
     * Runs once per holder, so a recycled row reuses this text view rather than adding another.
     */
    init {
        binding.rootLayout.addView(textBinding.root)
        configTextView(textBinding.msgDetailTextTv)
    }

    override fun render(item: TemplateMessage, position: Int, clickListener: ItemClickListener<TemplateMessage>?) {
        super.render(item, position, clickListener)
        setTemplateText(textBinding.msgDetailTextTv, item.templateSpan)
    }

}
