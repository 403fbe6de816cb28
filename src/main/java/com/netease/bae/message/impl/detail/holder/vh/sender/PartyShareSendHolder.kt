/*
 * Shows a sent party-share message inside the shared avatar row layout. A share layout is inflated
 * once and placed in the row's bubble, and each render binds the base row, then routes taps on the
 * share root to the item listener.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.databinding.MessageShareSendItemBinding
import com.netease.bae.message.impl.message.PartyShareMessage
import unnamed.ItemClickListener

internal class PartyShareSendHolder(binding: MessageAvatarItemBinding) :
    MsgDetailSendBaseHolder<PartyShareMessage>(
        binding
    ) {
    /**
     * Inflated without a parent, so it only appears once the init block adds it to the bubble.
     */
    private var rootBinding = MessageShareSendItemBinding.inflate(
        LayoutInflater.from(
            binding.root.context
        )
    )

    init {
        binding.bubble.addView(rootBinding.root)
    }

    override fun render(
        item: PartyShareMessage,
        position: Int,
        listener: ItemClickListener<PartyShareMessage>?
    ) {
        super.render(item, position, listener)
        // Replaced on each render so a recycled holder reports the item it now shows; the bound
        // position is passed as the fallback argument.
        rootBinding.rootLayout.setOnClickListener {
            listener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
    }
}
