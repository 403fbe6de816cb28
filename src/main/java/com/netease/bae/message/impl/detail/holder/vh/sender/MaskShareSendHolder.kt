/*
 * Renders a sent MaskCharacterShareMessage card. The share layout is added to the avatar item's
 * bubble once in init. Each render binds the message, routes clicks to the list listener with the
 * position from getAdapterPositionOr, and flushes the bindings.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MaskShareSendItemBinding
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.impl.message.MaskCharacterShareMessage
import unnamed.ItemClickListener

/**
 * 人格分享
 * */
class MaskShareSendHolder(binding: MessageAvatarItemBinding) : MsgDetailSendBaseHolder<MaskCharacterShareMessage>(binding) {


    private val rootBinding: MaskShareSendItemBinding = MaskShareSendItemBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(rootBinding.root)
    }

    override fun render(item: MaskCharacterShareMessage, position: Int, clickListener: ItemClickListener<MaskCharacterShareMessage>?) {
        super.render(item, position, clickListener)
        rootBinding.setShareMessage(item)
        rootBinding.setClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
        // executePendingBindings applies the new message at once instead of waiting for the next
        // scheduled binding pass.
        rootBinding.executePendingBindings()
    }


}
