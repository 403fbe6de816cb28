/*
 * Shows a received mask character share card beside the peer's avatar. The card layout is added to
 * rootLayout once, and each render binds the message and sends card clicks to the screen's item
 * listener with the row's current position.
 */
package com.netease.bae.message.impl.detail.holder.vh.receiver

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MaskShareReceiveItemBinding
import com.netease.bae.message.databinding.MessageAvatarBinding
import com.netease.bae.message.impl.message.MaskCharacterShareMessage
import unnamed.ItemClickListener

/**
 * Shared mask character card (received).
 */
class MaskShareReceiveHolder(binding: MessageAvatarBinding) : MsgDetailReceiveBaseHolder<MaskCharacterShareMessage>(binding) {

    private val rootBinding: MaskShareReceiveItemBinding = MaskShareReceiveItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.rootLayout.addView(rootBinding.root)
    }

    override fun render(item: MaskCharacterShareMessage, position: Int, clickListener: ItemClickListener<MaskCharacterShareMessage>?) {
        super.render(item, position, clickListener)
        // setShareMessage takes the whole message, so the layout reads its fields itself.
        rootBinding.setShareMessage(item)
        rootBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        rootBinding.executePendingBindings()
    }
}
