/*
 * Shows a received party share card beside the peer's avatar; the card layout is added to
 * rootLayout once per holder.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.databinding.ShareReceiveItemBinding
import com.netease.bae.message.impl.message.PartyShareMessage
import unnamed.ItemClickListener

/**
 * Shared party room card (received).
 */
class PartyShareReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<PartyShareMessage>(binding) {

    private val rootBinding = ShareReceiveItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(rootBinding.root)
    }

    override fun render(item: PartyShareMessage, position: Int, clickListener: ItemClickListener<PartyShareMessage>?) {
        super.render(item, position, clickListener)
        // The only per-item step here is the click route; the message itself reaches the row
        // through super.render, which sets it on the avatar binding.
        rootBinding.rootLayout.setOnClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
    }
}
