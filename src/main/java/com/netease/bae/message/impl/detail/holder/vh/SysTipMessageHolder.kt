/*
 * Shows a system tip as template text inside the shared message container. The inner layout is
 * inflated once and attached in init, so render only rebinds the span and the message.
 */
package com.netease.bae.message.impl.detail.holder.vh

import android.view.LayoutInflater
import com.netease.bae.message.databinding.MessageContainerBinding
import com.netease.bae.message.databinding.SysMessageDetailBinding
import com.netease.bae.message.impl.message.SysTipMessage
import unnamed.ItemClickListener

class SysTipMessageHolder(val binding: MessageContainerBinding) : MsgDetailBaseHolder<SysTipMessage>(binding) {

    private val sysBinding = SysMessageDetailBinding.inflate(LayoutInflater.from(context))

    init {
        binding.container.addView(sysBinding.root)
    }

    override fun render(
        item: SysTipMessage,
        position: Int, listener: ItemClickListener<SysTipMessage>?
    ) {
        super.render(item, position, listener)
        sysBinding.spannableText = item.templateSpan
        binding.message = item
        // Inner bindings are run first, then the container's, both at once, so recycled rows do
        // not show stale text.
        sysBinding.executePendingBindings()
        binding.executePendingBindings()
    }

}
