/*
 * Renders a template message as rich text, binding the message and its prepared span and then
 * running the bindings at once so a recycled row shows no stale content.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.netease.bae.message.databinding.RichMessageBinding
import com.netease.bae.message.impl.message.TemplateMessage
import unnamed.ItemClickListener

class TemplateHolder(val binding: RichMessageBinding) : MsgDetailBaseHolder<TemplateMessage>(binding) {

    override fun render(
        item: TemplateMessage,
        position: Int, listener: ItemClickListener<TemplateMessage>?
    ) {
        super.render(item, position, listener)
        binding.setMessage(item)
        binding.setRichText(item.templateSpan)
        binding.executePendingBindings()
    }

}
