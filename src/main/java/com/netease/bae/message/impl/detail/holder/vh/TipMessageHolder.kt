/*
 * Binds a tip message to its layout and runs the binding at once, so a recycled row does not
 * briefly show the previous tip.
 */
package com.netease.bae.message.impl.detail.holder.vh

import com.netease.bae.message.databinding.TipMessageBinding
import com.netease.bae.message.impl.message.TipMessage
import unnamed.ItemClickListener

class TipMessageHolder(val binding: TipMessageBinding) : MsgDetailBaseHolder<TipMessage>(binding) {

    override fun render(
        item: TipMessage,
        position: Int, listener: ItemClickListener<TipMessage>?
    ) {
        super.render(item, position, listener)
        binding.tipMessage = item
        binding.executePendingBindings()
    }

}
