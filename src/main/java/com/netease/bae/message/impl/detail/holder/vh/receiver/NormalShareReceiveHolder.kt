/*
 * Shows a received link share card beside the peer's avatar, binding the message into a card
 * layout that is added to rootLayout once per holder.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.databinding.NormalShareReceiveBinding
import com.netease.bae.message.impl.message.NormalShareMessage
import unnamed.ItemClickListener

/**
 * Shared link card (received).
 */
class NormalShareReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<NormalShareMessage>(binding) {

    private val rootBinding: NormalShareReceiveBinding = NormalShareReceiveBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(rootBinding.root)
    }

    override fun render(item: NormalShareMessage, position: Int, clickListener: ItemClickListener<NormalShareMessage>?) {
        super.render(item, position, clickListener)
        rootBinding.setMessage(item)
        // Clicks are taken on the container view directly rather than through a binding variable,
        // and the listener is replaced on each render so that it refers to the current item.
        rootBinding.container.setOnClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        rootBinding.executePendingBindings()
    }
}
