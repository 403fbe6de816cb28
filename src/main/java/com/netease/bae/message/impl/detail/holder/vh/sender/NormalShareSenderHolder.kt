/*
 * Renders a sent like-share message. The share layout goes into the bubble once at construction,
 * and each render binds the message and makes only the share text clickable.
 */
package com.netease.bae.message.impl.detail.holder.vh.sender

import android.view.LayoutInflater
import com.netease.appcommon.utils.getAdapterPositionOr
import com.netease.bae.message.databinding.MessageAvatarItemBinding
import com.netease.bae.message.databinding.NormalShareMessageSendBinding
import com.netease.bae.message.impl.message.NormalShareMessage
import unnamed.ItemClickListener

/**
 * 点赞分享
* */
class NormalShareSenderHolder(binding: MessageAvatarItemBinding) : MsgDetailSendBaseHolder<NormalShareMessage>(binding) {

    private val rootBinding: NormalShareMessageSendBinding = NormalShareMessageSendBinding.inflate(LayoutInflater.from(binding.root.context))

    init {
        binding.bubble.addView(rootBinding.root)
    }

    override fun render(item: NormalShareMessage, position: Int, clickListener: ItemClickListener<NormalShareMessage>?) {
        super.render(item, position, clickListener)
        rootBinding.message = item
        // The listener is set on this view directly, so taps elsewhere on the card are not
        // forwarded.
        rootBinding.shareText.setOnClickListener {
            clickListener?.onItemClick(it, getAdapterPositionOr(position), item)
        }
    }

}
